/*
 * Receives Firebase pushes and tokens for Galvenor. The data map of each incoming message goes to
 * GalvenorNotificationConstructor for display, and each new token is registered with Galvenor
 * through its Firebase adapter. The companion forwards a push item's title, message and click URL
 * to analytics, and passes nulls when the item itself is null.
 */
package ru.dalsania.privafen.data.galvenor

import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.Galvenor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.dalsania.privafen.data.galvenor.model.GalvenorPushItem
import ru.privafen.analytics.api.AnalyticWrapper

class GalvenorFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        GalvenorNotificationConstructor.showNotification(applicationContext, message.data)
    }

    /**
     * Every refreshed token is handed to Galvenor, or pushes keep targeting the old one.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Galvenor.updatePushToken(applicationContext, token, GalvenorFirebase)
    }

    companion object {
        fun prepareGalvenorPushInfoToAnalytics(galveNorPushItem: GalvenorPushItem?) {
            AnalyticWrapper.sendGalvenorPushInfo(
                galveNorPushItem?.title,
                galveNorPushItem?.message,
                galveNorPushItem?.clickUrl
            )
        }
    }
}
