/*
 * Forwards a zero-argument call to the fragment's onExpirationDateChanged handler.
 */
package com.yandex.pay.core.ui.fragments

internal class ExpirationDateChangedFunction(
    private val fragment: BindCardFragment,
) : () -> Unit {
    override fun invoke() = fragment.onExpirationDateChanged()
}
