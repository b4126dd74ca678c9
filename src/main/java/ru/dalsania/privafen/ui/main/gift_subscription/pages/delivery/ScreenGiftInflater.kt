/*
 * Inflates the gift screen's view binding from a LayoutInflater as a one-argument function; the
 * class holds no state and is shared through INSTANCE.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.view.LayoutInflater
import ui.binding.ScreenGiftBinding

// Вспомогательная обёртка для инфлейта ScreenGiftBinding
internal class ScreenGiftInflater :
	Function1<LayoutInflater, ScreenGiftBinding> {

	override fun invoke(inflater: LayoutInflater) = ScreenGiftBinding.inflate(inflater)

	companion object {
		val INSTANCE = ScreenGiftInflater()
	}
}
