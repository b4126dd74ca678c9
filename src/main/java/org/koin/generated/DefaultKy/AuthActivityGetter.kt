/*
 * Exposes the activity's launchTag as a no-argument function, reading it afresh on every invoke.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

internal class AuthActivityGetter(private val activity: SIDWebAuthActivity) : () -> Any? {
    override fun invoke() = activity.launchTag
}
