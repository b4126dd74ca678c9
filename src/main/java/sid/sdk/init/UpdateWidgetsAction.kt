/*
 * Asks the ELK data handler to reload all roots. The handler is fetched on each call.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ElkDependencies

internal object UpdateWidgetsAction : () -> Unit {
    override fun invoke() {
        ElkDependencies.elkDataHandler()
            .reloadAllRoots()
    }
}
