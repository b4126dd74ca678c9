/*
 * Supplies the activity's default ViewModel factory as a function object, reading it from the
 * activity on each invoke.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
