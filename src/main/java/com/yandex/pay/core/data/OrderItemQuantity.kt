package com.yandex.pay.core.data

import android.os.Parcelable
import com.yandex.xplat.yandex.pay.XplatOrderItemQuantity
import kotlinx.parcelize.Parcelize

/**
 * Quantity of an order item.
 *
 * @param count Items count.
 * @param label Items quantity label.
 */
@Parcelize
class OrderItemQuantity(
    val count: Int,
    val label: String?,
) : Parcelable {
    fun toXplat(): XplatOrderItemQuantity {
        // The count is sent as its decimal string, so 3 becomes "3" and -1 becomes "-1".
        return XplatOrderItemQuantity(
            count = "$count",
            label = label,
        )
    }
}
