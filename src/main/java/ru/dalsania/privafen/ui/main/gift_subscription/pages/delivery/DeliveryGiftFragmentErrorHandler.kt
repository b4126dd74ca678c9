/*
 * Forwards every error state to the fragment's showErrorState, always passing false as the second
 * argument.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ErrorState

class DeliveryGiftFragmentErrorHandler(private val fragment: DeliveryGiftFragment) {
    suspend fun onErrorState(state: ErrorState) {
        fragment.showErrorState(state, false)
    }
}
