package org.koin.generated.DefaultKy

import kotlinx.coroutines.delay
import sid.sdk.auth.utils.events.AuthEvents
import kotlin.math.abs

suspend fun webAuthTimeoutCheck(startTime: Long) {
    // Ждем 500 мс, затем сверяем время старта с меткой времени хранилища
    delay(500L)
    val authTimestamp =
        CustomTabsServiceConnector.authRamStorage.value.timestamp

    // Rejects when the stored timestamp differs from startTime by more than 5000 in either
    // direction; e.g. 10000 vs 16000 gives 6000, so it rejects, while exactly 5000 does not.
    if (abs(startTime - authTimestamp) > 5000L)
        CustomTabsServiceConnector.authRamStorage.value
            .sendAuthEvent(AuthEvents.WebAuthReject)
}
