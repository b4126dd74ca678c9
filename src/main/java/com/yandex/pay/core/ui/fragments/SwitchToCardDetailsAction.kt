/*
 * Shows the card details held by the fragment's view model when called.
 */
package com.yandex.pay.core.ui.fragments

internal class SwitchToCardDetailsAction(
    private val fragment: BindCardFragment,
) : () -> Unit {
    override fun invoke() = fragment.viewModel.cardDetails.show()
}
