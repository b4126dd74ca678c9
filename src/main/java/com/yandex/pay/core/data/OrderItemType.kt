/*
 * Lists the order item types and maps each to the xplat constant of the same name.
 */
package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.OrderItemTypes

/**
 * Determines the type of orderItem.
 */
enum class OrderItemType {
    Pickup,
    Shipping,
    Discount,
    Promocode;

    /**
     * An exhaustive when, so a new constant fails to compile until mapped.
     */
    internal fun toXplat(): OrderItemTypes = when (this) {
        Pickup -> OrderItemTypes.Pickup
        Shipping -> OrderItemTypes.Shipping
        Discount -> OrderItemTypes.Discount
        Promocode -> OrderItemTypes.Promocode
    }
}
