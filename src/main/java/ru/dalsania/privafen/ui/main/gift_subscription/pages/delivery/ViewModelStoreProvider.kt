/*
 * Exposes the activity's ViewModelStore as a zero-argument function that reads it from the
 * activity on each call.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

// маленькие helper-лямбды (StoreProducer/FactoryProducer)
class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
	Function0<ViewModelStore> {

	override fun invoke() = activity.viewModelStore
}
