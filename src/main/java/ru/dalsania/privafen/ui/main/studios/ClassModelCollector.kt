/*
 * Passes each ClassModel that the collected flow emits to the fragment's adapter through addClass,
 * one call per emission.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.classes.ClassModel

class ClassModelCollector(private val fragment: StudiosFragment): FlowCollector<ClassModel> {
    override suspend fun emit(value: ClassModel) {
        fragment.adapter.addClass(value)
    }
}
