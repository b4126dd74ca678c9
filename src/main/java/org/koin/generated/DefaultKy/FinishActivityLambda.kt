/*
 * Finishes the held SIDWebAuthActivity each time this no-argument callback is invoked.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

/**
 * Закрывает переданную активити.
 */
class FinishActivityLambda(
    val activity: SIDWebAuthActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
