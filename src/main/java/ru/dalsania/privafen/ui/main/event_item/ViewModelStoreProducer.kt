/*
 * Returns the activity's ViewModelStore, read from the activity each time the function is invoked.
 */
package ru.dalsania.privafen.ui.main.event_item

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
