/*
 * Returns the activity's view model store whenever it is invoked, looking it up on demand.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreLambda(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
