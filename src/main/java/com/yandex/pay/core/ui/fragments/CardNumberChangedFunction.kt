/*
 * Forwards a zero-argument call to the fragment's card-number change handler.
 */
package com.yandex.pay.core.ui.fragments

internal class CardNumberChangedFunction(
    private val fragment: BindCardFragment,
) : () -> Unit {
    override fun invoke() = fragment.onCardNumberChanged()
}
