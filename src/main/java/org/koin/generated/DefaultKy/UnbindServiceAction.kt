/*
 * Unbinds a connected custom-tabs service through the button's application context.
 */
package org.koin.generated.DefaultKy

import sid.sdk.auth.view.SIDButton

class UnbindServiceAction(
    val movie: CustomTabsServiceConnector,
    val button: SIDButton,
) : () -> Unit {
    override fun invoke() {
        if (movie.isConnected) {
            // Clearing the flag first makes repeated calls do nothing until the flag is set again.
            movie.isConnected = false
            button.context.applicationContext.unbindService(movie)
        }
    }
}
