/*
 * Handles the last cancellation step: removing auto-payment or disabling Plus through the service,
 * and reading the cancel reason value from remote config, each wrapped in tryCatchViewStateFlow.
 * The screen must assign reason before calling cancelSubscription, because the analytics event
 * reads it at that moment.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step5

import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel

class CancelSubscriptionStep5ViewModel : BaseViewModel() {

    private val remoteConfigRepository: FirebaseRemoteConfigRepository =
        FirebaseRemoteConfigRepositoryImpl()
    /**
     * Read once when the view model is built, so later changes in the helper are not picked up.
     */
    val personalCredits: Int = userDataHelper().getPersonalActualCredits()
    /**
     * Null when there is no recurrent data or it has no service.
     */
    val serviceId: Int? = userDataHelper().getPersonalDataRecurrent()?.service?.id
    /**
     * Starts empty; whatever it holds when cancelSubscription runs is sent with the analytics
     * event.
     */
    var reason: String = ""

    fun cancelSubscription() = tryCatchViewStateFlow {
        // If this call throws, the popup reset and the analytics log below never run.
        val result = privafenService.removeAutoPayment()
        PopupManager.reset()
        val personalData = userDataHelper().getPersonalDataRecurrent()
        AnalyticWrapper.logCancelSubscription(
            personalData?.amount?.toFloat(),
            personalData?.service?.credits,
            personalData?.service?.duration,
            personalData?.nextPaymentDate,
            reason
        )
        result
    }

    fun disablePlus() = tryCatchViewStateFlow {
        val result = privafenService.disablePlus()
        PopupManager.reset()
        userDataHelper().getPersonalDataRecurrent()
        result
    }

    fun loadReason() = tryCatchViewStateFlow {
        // Fetched before the property is read, and the value read becomes the flow's result.
        remoteConfigRepository.fetchData()
        remoteConfigRepository.cancelRecurentReason
    }
}
