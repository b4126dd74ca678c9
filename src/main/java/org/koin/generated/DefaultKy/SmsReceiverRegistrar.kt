/*
 * Marks the shared launcher as ready, then unregisters the shared receiver from the activity;
 * runCatching swallows any failure.
 */
package org.koin.generated.DefaultKy

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

internal class SmsReceiverRegistrar(private val activity: SIDWebAuthActivity) : () -> Unit {
    override fun invoke() {
        SharedLaunchers.launcher
        // Failures while unregistering the SMS receiver are ignored
        runCatching {
            // Set before unregistering, so it stays true even when unregisterReceiver throws.
            SharedLaunchers.launcherReady = true
            activity.unregisterReceiver(SharedLaunchers.lazyDispatcher.value)
        }
    }
}
