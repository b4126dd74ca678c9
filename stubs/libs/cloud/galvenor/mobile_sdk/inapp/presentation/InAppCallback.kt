// Stand-in for the Galvenor SDK's in-app callback type (not in the tree): the stand-in SDK shows no
// in-app messages, so these are never called by it.
package cloud.galvenor.mobile_sdk.inapp.presentation

interface InAppCallback {
    fun onInAppClick(id: String, redirectUrl: String, payload: String) {}

    fun onInAppDismissed(id: String) {}
}
