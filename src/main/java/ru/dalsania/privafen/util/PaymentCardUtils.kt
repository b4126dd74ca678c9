package ru.dalsania.privafen.util

import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo

/**
 * The card a payment starts with: the one pickAutoPaymentCard chooses for this payment, else the
 * first card; null when there are no cards.
 */
internal fun List<PaymentCardInfo>.findSelectedCard(data: AbstractPaymentData?): PaymentCardInfo? =
    map { PaymentCardWrapper(it) }.pickAutoPaymentCard(data)?.paymentCardInfo ?: firstOrNull()
