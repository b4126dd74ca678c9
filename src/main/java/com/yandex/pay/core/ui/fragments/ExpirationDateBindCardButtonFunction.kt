/*
 * Forwards a zero-argument call to bindCardButtonTapped, like the other button callbacks.
 */
package com.yandex.pay.core.ui.fragments

internal class ExpirationDateBindCardButtonFunction(
    private val fragment: BindCardFragment,
) : () -> Unit {
    override fun invoke() = fragment.bindCardButtonTapped()
}
