// Stand-in for the Galvenor SDK's ActivityManager (not in the tree): opens an in-app message's link.
package cloud.galvenor.mobile_sdk.inapp.presentation

interface ActivityManager {
    fun openUrl(url: String)
}
