/*
 * Collects refresh signals: every emitted value, true or false, rebinds the view model's current
 * class if one exists, then refreshes the class item.
 */
package ru.dalsania.privafen.ui.main.class_item

import kotlinx.coroutines.flow.FlowCollector

internal class ModelRefreshCollector(
  private val fragment: ClassItemFragment,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    fragment.run {
      viewModelOf().currentClass()?.let { classModel ->
        updateClassModel(classModel = classModel)
      }
      refreshClassItem()
    }
  }
}
