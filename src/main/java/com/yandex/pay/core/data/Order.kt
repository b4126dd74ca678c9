/*
 * Holds an order's ID, total amount, optional label and items, and converts them into the xplat
 * order model, where the label travels with the total.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import com.yandex.xplat.yandex.pay.XplatOrder
import com.yandex.xplat.yandex.pay.XplatOrderTotal
import kotlinx.parcelize.Parcelize

@Parcelize
class Order(
     val id: OrderID,

     val amount: Amount,

     val label: String? = null,

     val items: List<OrderItem>? = null,
) : Parcelable {
    fun toXplat(): XplatOrder {
        val orderTotal = XplatOrderTotal(amount.toXplat(), label)
        // A null item list becomes an empty mutable list, so the xplat order always gets a list.
        val orderItems = items?.map { it.toXplat() }?.toMutableList() ?: mutableListOf()

        return XplatOrder(
            orderId = id.value,
            total = orderTotal,
            items = orderItems,
        )
    }
}
