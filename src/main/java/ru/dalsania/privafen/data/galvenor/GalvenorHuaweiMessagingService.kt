/*
 * Huawei push counterpart of the Firebase service: it logs each delivery, shows a notification
 * from the message's data map, and registers new tokens with Galvenor through the Huawei adapter.
 */
package ru.dalsania.privafen.data.galvenor

import cloud.galvenor.galvenor_huawei.GalvenorHuawei
import cloud.galvenor.mobile_sdk.Galvenor
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import logging.Logger

class GalvenorHuaweiMessagingService : HmsMessageService() {
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        Logger.i("received huawei push")
        message?.let {
            GalvenorNotificationConstructor.showNotification(applicationContext, it.dataOfMap)
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // A null token is ignored rather than registered.
        token?.also {
            Galvenor.updatePushToken(applicationContext, it, GalvenorHuawei)
        }
    }
}
