/*
 * Suspends while collecting the button's loading flow, handing each value to
 * ButtonEnabledCollector.
 */
package org.koin.generated.DefaultKy

import sid.sdk.auth.view.SIDButton

class ButtonClickCollector(val button: SIDButton) {
    suspend fun collectLoading() {
        button.crs.loading.collect(ButtonEnabledCollector(button))
    }
}
