package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.view.LayoutInflater
import ui.binding.ScreenGiftBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Вспомогательная обёртка для инфлейта ScreenGiftBinding
internal class ScreenGiftInflater :
	FunctionReferenceImpl(
		1,
		ScreenGiftBinding::class.java,
		"inflate",
		"inflate(Landroid/view/LayoutInflater;)Lru/dalsania/privafen/databinding/ScreenGiftBinding;",
		0
	),
	Function1<LayoutInflater, ScreenGiftBinding> {

	/**
	 * Calls ScreenGiftBinding.inflate directly, so this object works anywhere a
	 * LayoutInflater-to-binding function is expected.
	 */
	override fun invoke(p0: LayoutInflater) = ScreenGiftBinding.inflate(p0)

	companion object {
		// One shared instance is enough because it holds no state.
		val INSTANCE = ScreenGiftInflater()
	}
}
