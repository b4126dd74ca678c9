/*
 * Invoking it hands the clicked class model unchanged to the fragment's itemClickInAdapter
 * handler.
 */
package ru.dalsania.privafen.ui.main.class_item

import ru.privafen.mobile.network.api.models.classes.ClassModel

internal class ItemClickAction(
  private val receiver: ClassItemFragment,
) {
  operator fun invoke(clickedModel: ClassModel) {
    receiver.itemClickInAdapter(clickedModel = clickedModel)
  }
}
