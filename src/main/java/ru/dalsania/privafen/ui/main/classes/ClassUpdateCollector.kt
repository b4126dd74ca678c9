/*
 * Writes each updated class into ClassesStore, then asks the fragment to redraw the matching list
 * item.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

import ru.privafen.mobile.network.api.models.classes.ClassModel

internal class ClassUpdateCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<ClassModel> {

    override suspend fun emit(value: ClassModel) {
        ClassesStore.update(value)
        fragment.updateClassItem(value)
    }
}
