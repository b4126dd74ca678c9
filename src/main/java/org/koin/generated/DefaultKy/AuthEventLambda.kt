/*
 * Reports a log-UID auth analytics event when a stored log UID exists. It combines that UID with
 * the current session id and the handler's general analytics settings, then passes the event to
 * the analytics collector.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

internal class AuthEventLambda(
  val handler: AuthAnalyticProducer,
) {
  val block: suspend CoroutineScope.() -> kotlin.Unit = {
          val storedUid = handler.authSharedPreferencesStorage.readLogUid()
          if (storedUid != null) {
              val sessionId = handler.authRamStorage.sessionId
              val event = LogUIDAuth(
                  `system` = "SID",
                  `platform` = "app",
                  `section` = "AUTH",
                  `stand` = handler.authAnalytic.general.oidcStand,
                  `appVersion` = AppInfo.appVersion,
                  `sdkVersion` = "android_1.8.5",
                  `partnerId` = handler.authAnalytic.general.partnerId,
                  `sessionId` = sessionId,
                  `logUid` = storedUid
              )
              handler.authAnalytic.analyticCollector.reportLogUidEvent(event)
          }
      }
  }
