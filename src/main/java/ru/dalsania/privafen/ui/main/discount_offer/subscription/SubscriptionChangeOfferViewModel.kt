/*
 * Switches the user's subscription to a given service. The backend call runs inside
 * tryCatchViewStateFlow, whose flow the activity collects. A localized default message is supplied
 * for failures.
 */
package ru.dalsania.privafen.ui.main.discount_offer.subscription

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawType

class SubscriptionChangeOfferViewModel : BaseViewModel() {

    fun switchSubscription(
        service: Service,
        eventData: ChangeRecurrentEventData,
        drawType: SubDrawType
    ) = tryCatchViewStateFlow(
        defaultErrorMessage = PrivafenApp.instance
            .getString(R.string.change_subscription_error_message)
    ) {
        // The service id and the draw type's name are sent. The subscribe action is tracked only
        // after the call returns without throwing.
        privafenService.switchSubscription(service.id, drawType.name, eventData, true).also {
            Analytic.trackAction(NewAnalyticActions.SUBSCRIBE)
        }

    }

}
