/*
 * Collects class models from a flow and applies each one to both lists. It goes first to the
 * category adapter, when that adapter exists, and then to the by-time adapter.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.classes.ClassModel

internal class ClassModelCollector(
    private val screen: StudioClassesFragment,
) : FlowCollector<ClassModel> {
    override suspend fun emit(value: ClassModel) {
        addClass(value)
    }

    private suspend fun addClass(model: ClassModel) {
        screen.categoryAdapter?.replaceClass(model)
        screen.adapterByTime.replaceClass(model)
    }
}
