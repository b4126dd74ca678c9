package com.yandex.pay.core.data

import android.os.Parcelable
import com.yandex.xplat.yandex.pay.XplatOrderItem
import kotlinx.parcelize.Parcelize

/**
 * An object that represents an order item.
 *
 * @param label The orderItem label.
 * @param amount The orderItem amount.
 * @param type Describes an orderItem type.
 * @param quantity Describes an orderItem quantity.
 */
@Parcelize
class OrderItem(
    val label: String,
    val amount: Amount,
    val type: OrderItemType?,
    val quantity: OrderItemQuantity?,
) : Parcelable {
    fun toXplat(): XplatOrderItem {
        // Only the amount's value is passed as total. A null type or quantity stays null in the
        // converted item.
        return XplatOrderItem(
            label = label,
            total = amount.value,
            type = type?.toXplat(),
            quantity = quantity?.toXplat(),
        )
    }
}
