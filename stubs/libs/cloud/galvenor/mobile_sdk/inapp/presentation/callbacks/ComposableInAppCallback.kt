// Stand-in for the Galvenor SDK's ComposableInAppCallback (not in the tree): hands each event to
// every callback given, in order.
package cloud.galvenor.mobile_sdk.inapp.presentation.callbacks

import cloud.galvenor.mobile_sdk.inapp.presentation.InAppCallback

class ComposableInAppCallback(private vararg val callbacks: InAppCallback) : InAppCallback {
    override fun onInAppClick(id: String, redirectUrl: String, payload: String) {
        callbacks.forEach { it.onInAppClick(id, redirectUrl, payload) }
    }

    override fun onInAppDismissed(id: String) {
        callbacks.forEach { it.onInAppDismissed(id) }
    }
}
