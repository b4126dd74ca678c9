/*
 * Writes the given color mode into the storage behind the UI-mode color use case, which is fetched
 * on each call.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ElkDependencies
import sid.sdk.ui.models.root.UIColorMode

internal class SetUiModeAction(
    private val uiColorMode: UIColorMode
) : () -> Unit {
    override fun invoke() {
        ElkDependencies.elkDataHandler()
            .setUiModeColorUseCase
            .storage
            .setUiMode(uiColorMode)
    }
}
