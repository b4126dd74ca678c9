/*
 * Stateless collector that hands each emitted ClassModel to ClassesStore.update, so the same
 * object can serve several collections.
 */
package ru.dalsania.privafen.ui.main.class_bookmark

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.privafen.mobile.network.api.models.classes.ClassModel

internal object ClassStoreUpdateCollector : FlowCollector<ClassModel> {
    override suspend fun emit(model: ClassModel) {
        ClassesStore.update(model)
    }
}
