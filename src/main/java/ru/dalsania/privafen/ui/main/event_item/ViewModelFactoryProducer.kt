/*
 * Returns the activity's default ViewModel factory, reading it from the activity at each call
 * rather than at construction.
 */
package ru.dalsania.privafen.ui.main.event_item

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
