/*
 * Stores the caller's regular and bold fonts in the UI preferences kept by the custom-font use
 * case's storage.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ElkDependencies
import sid.sdk.global.models.CustomFonts
import sid.sdk.global.models.SIDFonts

internal class SetCustomFontsAction(
    private val customFonts: CustomFonts
) : () -> Unit {
    override fun invoke() {
        val setCustomFontUseCase = ElkDependencies.elkDataHandler()
            .setCustomFontUseCase
        // Reads the stored state and writes back a copy whose preferences hold the new fonts. All
        // other state fields keep their values.
        val uiState = setCustomFontUseCase.storage.getUiState()
        setCustomFontUseCase.storage.setUiState(
            uiState.copy(
                preferences = uiState.preferences.copyNotNull(
                    fonts = SIDFonts(customFonts.regularFont, customFonts.boldFont)
                )
            )
        )
    }
}
