/*
 * Returns the activity's default view model factory each time it is invoked, so the factory is
 * looked up on demand.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultFactoryLambda(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
