/*
 * View model that changes one notification subscription (SMS, email or push) on the server.
 * updateSubscribes builds a request for the chosen type and sends it inside tryCatchViewStateFlow.
 * Each state that flow emits is copied into viewState. On failure, mapError reports the error
 * detail to analytics, passes the error code to the caller and turns the error into an ErrorState.
 */
package ru.dalsania.privafen.ui.main.notification.settings

import androidx.lifecycle.viewModelScope
import ru.privafen.mobile.network.api.models.errors.ErrorData
import kotlinx.coroutines.launch
import ru.dalsania.privafen.util.extractErrorList
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.subscribes.UpdateSubscribesRequest

class NotificationSettingsViewModel : BaseComposeViewModel() {

    fun updateSubscribes(
        type: SubscriptionType,
        value: Boolean,
        onSuccess: () -> Unit,
        onErrorAction: (String?) -> Unit
    ) {
        viewModelScope.launch {
            tryCatchViewStateFlow(errorAction = { mapError(onErrorAction, it) }) {

                // Only the field matching the given type is sent, the others stay null
                val request = UpdateSubscribesRequest(
                    sms = if (type is SmsSubscription) value else null,
                    email = if (type is EmailSubscription) value else null,
                    push = if (type is PushSubscription) value else null
                )

                privafenService.updateSubscribes(request)
                // Runs only if updateSubscribes returned without throwing.
                onSuccess()
            }.collect { state -> viewState.value = state }
        }
    }

    private fun mapError(
        onErrorAction: (String?) -> Unit,
        it: Throwable
    ): ErrorState {
        val errorObject = it.extractErrorList?.firstOrNull()

        errorObject?.detail?.let { detailMsg -> Analytic.reportOldAction(OldAnalyticsAction.BOOK, detailMsg) }
        // Called even when no error object was extracted, in which case the code is null.
        onErrorAction(errorObject?.code)

        // With no error object, message falls back to UNKNOWN_ERROR_MSG and data is null.
        return ErrorState(
            message = errorObject?.detail ?: UNKNOWN_ERROR_MSG,
            data = errorObject?.code?.let { ErrorData(it) }
        )
    }

    object EmailSubscription : SubscriptionType()

    object PushSubscription : SubscriptionType()

    object SmsSubscription : SubscriptionType()

    /**
     * Sealed, so within this code type can only be one of the three objects above.
     */
    sealed class SubscriptionType
}
