package ru.privafen.mobile.network.api.models.payment.history

/**
 * Ответ API со списком платежей
 */
data class PaymentHistoryResponse(
    val data: List<PaymentHistoryAttributeItem>
)
