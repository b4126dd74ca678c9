/*
 * Maps each element in a nullable list through the close-button filler, keeping null entries and
 * returning null for a null list.
 */
package ui.snackbar

import dto.Element

internal class ElementListDataFiller(private val closeButtonDataFiller: CloseButtonSnackbarElementDtoDataFiller) {

    fun fillElements(elements: List<Element?>?) = elements?.map { element ->
        when (element) {
            is Element.CloseButton -> closeButtonDataFiller.fill(element)
            null -> null
        }
    }
}
