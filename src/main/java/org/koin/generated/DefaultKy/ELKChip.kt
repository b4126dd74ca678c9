/*
 * Chip element of ELK data with title, icon, colors, click and child widgets; its type is always
 * ChipMedium.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.ELKColorModel
import sid.sdk.ui.models.root.ELKData

internal data class ELKChip(
    val title: String?,
    val icon: String?,
    val titleColor: ELKColorModel?,
    val backgroundColor: ELKColorModel?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val elementName: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?,
) : ELKData, ELKClickable {

    /**
     * Counts as filled only with a non-empty title, both colors and at least one widget; the icon
     * is not checked.
     */
    override fun isFill() = !title.isNullOrEmpty() && titleColor != null &&
            backgroundColor != null && !widgets.isNullOrEmpty()

    override val type: String
        get() = "ChipMedium"

    override fun replaceWidgets(widgets: List<ELKData>?): ELKData = this.copy(widgets = widgets)
}
