/*
 * Forwards a zero-argument call to expandCardNumber on the held fragment.
 */
package com.yandex.pay.core.ui.fragments

internal class ExpandCardNumberFunction(
    private val receiver: BindCardFragment
) : () -> Unit {
    override fun invoke() = receiver.expandCardNumber()
}
