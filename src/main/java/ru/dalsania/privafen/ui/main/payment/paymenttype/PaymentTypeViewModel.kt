/*
 * Builds the list of payment options and loads extra payment info for a purchase. loadData sends
 * cards from the stored profile first and then from a fresh server user, each time through
 * setCards, which replaces cards and rebuilds the list. buildCardList moves the auto-payment card,
 * chosen using selectedPaymentData, to the top. It then appends new-card and SBP entries and
 * publishes the result on cardsFlow, so selectedPaymentData should be set before the list is
 * built. getAdditionalPaymentInfo maps the payment data subclass to a request and returns a
 * view-state flow, or null for other types.
 */
package ru.dalsania.privafen.ui.main.payment.paymenttype

import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalsania.privafen.util.pickAutoPaymentCard
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentGift
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentRecurrent
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentRefill
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentService

class PaymentTypeViewModel : BaseViewModel() {
    /**
     * Holds the raw cards from the last setCards call. buildCardList reads this field, so direct
     * changes show only after it runs again.
     */
    var cards: MutableList<PaymentCardInfo> = mutableListOf()
    var selectedPaymentData: AbstractPaymentData? = null

    /**
     * replay = 1 hands the latest list to late collectors. DROP_OLDEST lets tryEmit succeed
     * without suspending by replacing any unconsumed list.
     */
    val cardsFlow = MutableSharedFlow<List<PaymentCardWrapper>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Up to two lists are published: the stored cards first, then the server's. A null card list
     * at either step leaves the previous list in place.
     */
    fun loadData() = tryCatchViewStateFlow {
        userProfileStorage.getUserInfo().paymentCards?.let { setCards(it) }
        privafenService.getUser().paymentCards?.let { setCards(it) }
    }

    /**
     * The JVM name avoids a signature clash with the generated setter of the cards property.
     */
    @JvmName("replaceCards")
    private fun setCards(cards: List<PaymentCardInfo>) {
        this.cards = cards.toMutableList()
        buildCardList()
    }

    fun buildCardList() {
        val cardsToDisplay = cards.map { PaymentCardWrapper(it) }.toMutableList()

        // For example, with cards [A, B, C] and B picked, the list becomes [B, A, C]. With no pick
        // the order is unchanged.
        cardsToDisplay.pickAutoPaymentCard(selectedPaymentData)?.let {
            cardsToDisplay.remove(it)
            cardsToDisplay.add(0, it)
        }

        // The new-card entry and then the SBP entry are added after the real cards, so they end
        // the list.
        cardsToDisplay.add(PaymentCardWrapper(null, isNewCard = true))
        cardsToDisplay.add(PaymentCardWrapper(null, isSbp = true))

        cardsFlow.tryEmit(cardsToDisplay)
    }

    fun getAdditionalPaymentInfo(paymentData: AbstractPaymentData): Flow<ViewState>? {
        val request = when (paymentData) {
            is SubscriptionData -> {
                // A refill request carries credits along with serviceId.
                if (paymentData.paymentType == PaymentTypes.refill()) {
                    AdditionalPaymentInfoRequest(
                            refill = AdditionalPaymentRefill(
                                    serviceId = paymentData.serviceId,
                                    credits = paymentData.credits,
                            )
                    )
                } else {
                    // Other subscriptions need a non-null serviceId, and requireNotNull throws
                    // IllegalArgumentException when it is missing.
                    AdditionalPaymentInfoRequest(
                            service = AdditionalPaymentService(
                                    serviceId = requireNotNull(paymentData.serviceId)
                            )
                    )
                }
            }
            is RecurentCardData -> {
                // serviceId is converted to Int for the recurrent request.
                AdditionalPaymentInfoRequest(
                        recurrent = AdditionalPaymentRecurrent(
                                serviceId = paymentData.serviceId.toInt()
                        )
                )
            }
            is GiftSubscriptionData -> {
                // A gift request needs a variantId, and a null one throws
                // IllegalArgumentException.
                AdditionalPaymentInfoRequest(
                        gift = AdditionalPaymentGift(variantId = requireNotNull(paymentData.variantId))
                )
            }
            else -> null
        } ?: return null // other payment data types have no additional info to load

        // The required-id checks above run when this method is called, not when the returned flow
        // is collected.
        return tryCatchViewStateFlow { privafenService.getAdditionalPaymentInfo(request) }
    }
}
