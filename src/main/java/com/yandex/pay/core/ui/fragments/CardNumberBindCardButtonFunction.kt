/*
 * Forwards a zero-argument call to the fragment's bind-card button handler.
 */
package com.yandex.pay.core.ui.fragments

internal class CardNumberBindCardButtonFunction(
    private val fragment: BindCardFragment,
) : () -> Unit {
    override fun invoke() = fragment.bindCardButtonTapped()
}
