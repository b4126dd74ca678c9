/*
 * Immutable ELKData variant for a slider section that adds offersUrl, autoScroll and showTime to
 * the shared widget fields.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKSliderSection(

    override val load: String?,

    override val loadLite: String?,

    override val elementName: String?,

    override val widgetName: String?,

    override val isLiteELK: Boolean,

    override val widgets: List<ELKWidget>?,

    val offersUrl: String?,

    val autoScroll: Boolean?,

    val showTime: Float?

) : ELKData {

    override val type: String
        get() = "SliderSection"

    /**
     * Returns a new copy with only widgets swapped, leaving this instance unchanged.
     */
    override fun replaceWidgets(widgetList: List<ELKWidget>?): ELKData {
        return copy(widgets = widgetList)
    }

    override fun isFill(): Boolean {
        // Null and empty widget lists both count as not filled.
        return widgets?.isNotEmpty() ?: false
    }
}
