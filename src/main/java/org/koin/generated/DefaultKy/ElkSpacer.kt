/*
 * Spacer widget model for ELKData whose optional height and width both default to 0. Its type and
 * isFill are fixed values.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Задает отступ между виджетами
 */
data class ELKSpacer(
    val height: Int? = 0,
    val width: Int? = 0,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val elementName: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData>? = null,
) : ELKData {
    /**
     * Returns a copy in which only widgets differs, leaving this instance unchanged.
     */
    override fun replaceWidgets(newWidgets: List<ELKData>?): ELKData = copy(widgets = newWidgets)

    override val type: String = "Spacer"

    override val isFill: Boolean = true
}
