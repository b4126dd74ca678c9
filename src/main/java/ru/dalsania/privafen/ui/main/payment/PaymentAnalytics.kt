/*
 * Maps payment data and the chosen payment method to analytics categories and logs checkout
 * events. purchaseTypeOf picks a purchase type from the concrete class of the payment data.
 * paymentTypeOf and paymentTypeOfCard pick a payment type. logCheckoutWithCard chains both and
 * hands off to AnalyticWrapper through logCheckout. checkoutScreenTypeOf gives a screen category,
 * or null for data it does not cover.
 */
package ru.dalsania.privafen.ui.main.payment

import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.models.CheckoutScreenType
import ru.privafen.analytics.api.models.PaymentType
import ru.privafen.analytics.api.models.PurchaseType
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.payment.PaymentMethod
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.services.subscription.AddCardData
import ru.privafen.mobile.network.api.models.services.subscription.AddPaymentTypeData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeRecurrentData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData

fun PaymentCardWrapper.paymentTypeOfCard(purchaseType: PurchaseType): PaymentType {
    return paymentTypeOf(
        method = when {
            isPaymentMethodSbp -> PaymentMethod.SBP
            paymentCardInfo != null -> PaymentMethod.EXISTING_CARD
            else -> PaymentMethod.NEW_CARD
        },
        purchaseType = purchaseType
    )
}

// Adding a card is always reported as a new card, whatever the method.
fun paymentTypeOf(method: PaymentMethod?, purchaseType: PurchaseType?): PaymentType {
    return when {
        purchaseType == PurchaseType.ADD_CARD -> PaymentType.NewCard
        // A null method also falls back to NewCard. The inner when has no else, so it must name
        // every PaymentMethod constant, and a new constant will not compile until it is mapped
        // here.
        method == null -> PaymentType.NewCard
        else -> when (method) {
            PaymentMethod.SBP -> PaymentType.SBP
            PaymentMethod.ACCOUNT -> PaymentType.LINKED_ACCOUNT
            PaymentMethod.NEW_CARD -> PaymentType.NewCard
            PaymentMethod.EXISTING_CARD -> PaymentType.ExistingCard
        }
    }
}

fun AbstractPaymentData.purchaseTypeOf(): PurchaseType {
    // Matching uses the runtime class and the first matching branch wins. Any class not listed
    // gives EMPTY.
    return when (this) {
        is SchedulePayment ->
            PurchaseType.SCHEDULE
        is GiftSubscriptionData ->
            PurchaseType.GIFT
        is AddCardData, is AddPaymentTypeData ->
            PurchaseType.ADD_CARD
        is ChangeCardData ->
            PurchaseType.CHANGE_CARD
        is RecurentCardData ->
            PurchaseType.RECURRENT_SUBSCRIPTION
        is ChangeRecurrentData ->
            PurchaseType.SWITCH_SUBSCRIPTION
        is PrivafenPlusPayData ->
            PurchaseType.PRIVAFEN_PLUS
        is SubscriptionData -> if (paymentType == PaymentTypes.refill()) {
            PurchaseType.ADDITIONAL_CREDITS
        } else {
            PurchaseType.TERMINAL_SUBSCRIPTION
        }
        else ->
            PurchaseType.EMPTY
    }
}

fun AbstractPaymentData.checkoutScreenTypeOf(): CheckoutScreenType? {
    return when (this) {
        is PrivafenPlusPayData -> CheckoutScreenType.PLUS
        is GiftSubscriptionData -> CheckoutScreenType.GIFT
        is AddPaymentTypeData -> CheckoutScreenType.ATTACH_CARD
        is ChangeCardData -> if(isPlus) {
            CheckoutScreenType.CHANGE_PLUS_AUTOPAYMENT_CARD
        } else {
            CheckoutScreenType.CHANGE_AUTOPAYMENT_CARD
        }
        is SubscriptionData -> if (paymentType == PaymentTypes.refill() && refillEventData == null) {
            CheckoutScreenType.ADDITIONAL_CREDITS_POPUP
        } else {
            CheckoutScreenType.CHECKOUT
        }
        is SchedulePayment -> CheckoutScreenType.CHECKOUT
        else -> null
    }
}

fun logCheckout(
    checkoutScreenType: String,
    paymentData: AbstractPaymentData,
    paymentType: PaymentType
) {
    AnalyticWrapper.logEvent(
        checkoutScreenType,
        paymentData.purchaseTypeOf(),
        paymentType,
    )
}

fun logCheckoutWithCard(
    checkoutScreenType: String,
    paymentData: AbstractPaymentData,
    selectedCard: PaymentCardWrapper
) {
    // The card's payment type depends on the purchase type, so an add-card flow logs NewCard even
    // when SBP or a stored card is selected.
    logCheckout(
        checkoutScreenType = checkoutScreenType,
        paymentData = paymentData,
        paymentType = selectedCard.paymentTypeOfCard(paymentData.purchaseTypeOf())
    )
}
