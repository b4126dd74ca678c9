/*
 * A ViewModel factory that ignores modelClass and extras and returns whatever
 * DependencyContainer.get yields for the KClass fixed at construction. One factory therefore
 * serves a single ViewModel type.
 */
package org.koin.generated.DefaultKy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class KClassViewModelFactory(
    val kClass: KClass<*>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(
        modelClass: Class<VM>,
        extras: CreationExtras,
    ): VM {
        return DependencyContainer.get(kClass) as VM
    }
}
