// Stand-in for the Galvenor push/in-app SDK's entry object (not in the tree; its server can't be
// had). It keeps the configuration, the in-app callback and the push token, reports a device UUID,
// and sends nothing: push delivery and clicks are only kept as the last ones reported.
package cloud.galvenor.mobile_sdk

import android.content.Context
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppCallback
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import java.util.UUID

object Galvenor {
    var context: Context? = null
        private set
    var configuration: GalvenorConfiguration? = null
        private set
    var pushServices: List<GalvenorPushService> = emptyList()
        private set
    var inAppCallback: InAppCallback? = null
        private set
    var pushToken: String? = null
        private set
    var pushTokenService: GalvenorPushService? = null
        private set
    var lastReceivedPushKey: String? = null
        private set
    var lastClickedPush: Pair<String, String?>? = null
        private set

    private val deviceUuidSubscribers = mutableListOf<(String) -> Unit>()
    private var deviceUuid: String? = null

    fun init(context: Context, configuration: GalvenorConfiguration, pushServices: List<GalvenorPushService>) {
        this.context = context.applicationContext
        this.configuration = configuration
        this.pushServices = pushServices
        // The device UUID is the one given in the configuration, else one made on this device and kept.
        val prefs = context.getSharedPreferences("galvenor_sdk", Context.MODE_PRIVATE)
        val uuid = configuration.deviceUuid.ifEmpty {
            prefs.getString("device_uuid", null) ?: UUID.randomUUID().toString()
        }
        prefs.edit().putString("device_uuid", uuid).apply()
        deviceUuid = uuid
        deviceUuidSubscribers.forEach { it(uuid) }
    }

    /** Calls [subscription] with the device UUID once it is known. */
    fun subscribeDeviceUuid(subscription: (String) -> Unit) {
        deviceUuid?.let(subscription) ?: deviceUuidSubscribers.add(subscription)
    }

    fun registerInAppCallback(callback: InAppCallback) {
        inAppCallback = callback
    }

    fun updatePushToken(context: Context, token: String, pushService: GalvenorPushService) {
        pushToken = token
        pushTokenService = pushService
    }

    /** Reports that the push with [uniqKey] was shown. */
    fun onPushReceived(context: Context, uniqKey: String) {
        lastReceivedPushKey = uniqKey
    }

    /** [buttonUniqKey] is null for a tap on the push itself (the intent has no button key). */
    fun onPushClicked(context: Context, uniqKey: String, buttonUniqKey: String?) {
        lastClickedPush = uniqKey to buttonUniqKey
    }
}
