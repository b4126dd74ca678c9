/*
 * Wraps the activity's default ViewModel factory as a zero-argument function that reads it from
 * the activity on each call.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0),
	Function0<ViewModelProvider.Factory> {

	override fun invoke() = activity.defaultViewModelProviderFactory
}
