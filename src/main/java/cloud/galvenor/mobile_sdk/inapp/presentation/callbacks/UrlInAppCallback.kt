/*
 * Handles in-app message callbacks: a dismissal does nothing, and a click opens the redirect URL
 * through the activity manager, ignoring the id and payload.
 */
package cloud.galvenor.mobile_sdk.inapp.presentation.callbacks

import cloud.galvenor.mobile_sdk.inapp.presentation.ActivityManager
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppCallback

import injection.mindboxInject

public open class UrlInAppCallback : InAppCallback {

    private val activityManagerDelegate = mindboxInject { activityManager }
    /**
     * The manager comes from the injection delegate, not from the constructor.
     */
    private val activityManager: ActivityManager by activityManagerDelegate

    override fun onInAppDismissed(id: String): Unit = Unit

    override fun onInAppClick(id: String, redirectUrl: String, payload: String): Unit =
        activityManager.openUrl(redirectUrl)
}
