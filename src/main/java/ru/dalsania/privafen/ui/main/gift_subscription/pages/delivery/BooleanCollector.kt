/*
 * Reloads the fragment's gift list each time the observed Boolean flow emits, whatever the emitted
 * value.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(private val fragment: DeliveryGiftFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.loadGifts()
    }
}
