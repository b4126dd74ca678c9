/*
 * Supplies the activity's ViewModelStore as a function object, reading it from the activity each
 * time it is invoked.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
