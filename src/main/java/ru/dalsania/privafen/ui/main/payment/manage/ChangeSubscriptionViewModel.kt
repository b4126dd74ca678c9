/*
 * Loads the services that offer a subscription for the user's city, orders them by price and picks
 * which plan to preselect relative to the user's current recurrent plan, and switches the
 * recurrent subscription to a chosen service. The getServices block fills three properties that
 * the UI reads afterwards. selectedService is only computed while it is null, so a choice already
 * made survives a reload. Both methods run their work inside tryCatchViewStateFlow with a fallback
 * error message.
 */
package ru.dalsania.privafen.ui.main.payment.manage

import payment.PaymentConfig
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawType

class ChangeSubscriptionViewModel : BaseViewModel() {
    var currentService: Service? = null
        private set
    var services: List<Service>? = null
        private set
    var selectedService: Service? = null
        set(value) {
            field = value
        }

    fun getServices() = tryCatchViewStateFlow(defaultErrorMessage = PaymentConfig.ERROR_MESSAGE) {

        val response = privafenService.getServices(cityId = userProfileStorage.getUserInfo().getCityId())

        // Only entries with hasSubscription == true are kept, sorted by ascending price; if the
        // response has no data, services stays null.
        services = response.data
            ?.filter { it.hasSubscription == true }
            ?.sortedWith { s1, s2 -> compareValues(s1.price, s2.price) }

        currentService = userDataHelper().getPersonalDataRecurrent()?.asService()

        // Example with sorted credits [10, 20, 30]: a current plan with 20 selects 30, one with 30
        // (the last index) selects 20, and one with 15 (not found) selects the first service.
        if (selectedService == null) {
            selectedService = if (currentService != null) {
                val total = services?.size ?: 0
                // With zero or one service there is nothing else to suggest, so the current plan
                // is kept.
                if (total <= 1) {
                    currentService
                } else {
                    // Suggest the next plan by credits, or the previous one when the current plan is the last
                    val index = services!!
                        .map { it.credits }
                        .indexOf(currentService!!.credits)
                    when (index) {
                        -1 -> services?.first()
                        total - 1 -> services?.get(index - 1)
                        else -> services?.get(index + 1)
                    }
                }
            } else {
                // Here currentService is null, so selectedService stays null.
                currentService
            }
        }
    }

    fun switchSubscription(
        service: Service,
        eventData: ChangeRecurrentEventData,
        drawType: SubDrawType
    ) =
        tryCatchViewStateFlow(defaultErrorMessage = PrivafenApp.context.getString(R.string.change_subscription_error_message)) {
            val info = privafenService.switchSubscription(
                serviceId = service.id, drawType = drawType.name, eventData = eventData
            )
            // Tracked only after switchSubscription returns without throwing; info becomes the
            // block's result.
            Analytic.trackAction(NewAnalyticActions.SUBSCRIBE)
            info
        }
}
