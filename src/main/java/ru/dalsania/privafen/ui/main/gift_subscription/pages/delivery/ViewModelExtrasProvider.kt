/*
 * Returns the creation extras from the given producer when it exists and returns non-null, and
 * otherwise the activity's default extras.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

	override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
