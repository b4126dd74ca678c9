/*
 * Holds what step 3 needs: credits read once when the view model is created, and the current
 * recurrent service rebuilt from stored data on every read. switchSubscription wraps the service
 * call in a view-state flow that falls back to a localized error message on failure.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step3

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeEndOfPeriod

class CancelSubscriptionStep3ViewModel : BaseViewModel() {
    val actualCredits: Int = userDataHelper().getPersonalActualCredits()
    val currentService get() = userDataHelper().getPersonalDataRecurrent()?.asService()

    fun switchSubscription(serviceId: Int, eventData: ChangeRecurrentEventData) = tryCatchViewStateFlow(
        defaultErrorMessage = PrivafenApp.context.getString(R.string.cancel_sub_change_sub_error_message)
    ) {
        // The switch is sent with the end-of-period draw type, passed by its name.
        privafenService.switchSubscription(
            serviceId = serviceId,
            drawType = SubDrawTypeEndOfPeriod.name,
            eventData = eventData
        )
    }
}
