package ru.privafen.mobile.network.api.models.payment.history

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

/**
 * Элемен списка платежей, присутсвует в ответе [PaymentHistoryResponse]
 *
 * @param id идентификатор платежа
 * @param paydate дата платежа
 * @param amount сумма платежа
 * @param formattedAmount форматированная сумма
 * @param purpose цель платежа
 */
data class PaymentHistoryAttributeItem(
    val id: String,
    val paydate: String,
    val amount: Double,
    @Json(name = "formatted-amount") val formattedAmount: String,
    val purpose: String
) : Diffable<String> {
    /**
     * The payment id serves as diffId, so items with equal ids share one diff identity even if
     * their other fields differ.
     */
    override val diffId: String
        get() = id
}
