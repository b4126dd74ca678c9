package ru.dalsania.privafen.ui.main.notification.settings

import androidx.lifecycle.viewModelScope
import errors.ErrorData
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
            tryCatchViewStateFlow(onError = { mapError(onErrorAction, it) }) {

                // Only the field matching the given type is sent, the others stay null
                val request = UpdateSubscribesRequest(
                    isSubscribeBook = if (type is SubscriptionTypeThird) value else null,
                    isSubscribeAdvices = if (type is SubscriptionTypeFirst) value else null,
                    isSubscribeNotifications = if (type is SubscriptionTypeSecond) value else null
                )

                privafenService.updateSubscribes(request)
                // Runs only after updateSubscribes returns without throwing; a failure goes to
                // mapError instead.
                onSuccess()
            }.collect { viewState -> uiState.value = viewState.state }
        }
    }

    private fun mapError(
        onErrorAction: (String?) -> Unit,
        it: Throwable
    ): ErrorState {
        // Only the first extracted error is used; with none, the message falls back to
        // UNKNOWN_ERROR_MSG and extra stays null.
        val errorObject = it.extractErrorList()?.firstOrNull()

        errorObject?.detail?.let { detailMsg -> Analytic.reportOldAction(OldAnalyticsAction.BOOK, detailMsg) }
        // Runs even when no error object was extracted, and then receives null.
        onErrorAction(errorObject?.code)

        return ErrorState(
            message = errorObject?.detail ?: UNKNOWN_ERROR_MSG,
            extra = errorObject?.code?.let { ErrorData(it) }
        )
    }

    object SubscriptionTypeFirst : SubscriptionType()

    object SubscriptionTypeSecond : SubscriptionType()

    object SubscriptionTypeThird : SubscriptionType()

    /**
     * Sealed, so the three objects above are its only subtypes, each setting one request field.
     */
    sealed class SubscriptionType
}
