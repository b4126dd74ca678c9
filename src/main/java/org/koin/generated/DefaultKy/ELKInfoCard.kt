/*
 * Info card model that exposes title, logos, value and widgets through the ELK interfaces;
 * replaceWidgets derives new cards, while four mutable value slots sit outside the constructor.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKInfoCard(
    val title: String?,
    val titleIcon: String?,
    val logos: List<Logo>?,
    val currency: String?,
    val valueCurrency: String?,
    val isSingleLine: Boolean?,
    val isIconTint: Boolean?,
    val isShowClickable: Boolean?,
    val description: String?,
    val value: String?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val elementName: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<WidgetElement>?
) : ELKData, ELKClickable, ELKValueHolder {
    /**
     * These slots are not constructor parameters, so equals, hashCode and copy ignore them.
     */
    override var importValue: String? = null
    override var nativeValue: String? = null
    override var publicValue: String? = null
    override var returnValue: String? = null

    override val type: String
        get() = "InfoCard"

    /**
     * The card has content unless every text field, the logos and the widgets are absent.
     */
    override fun isFill(): Boolean {
        // Example: a card whose only set field is an empty widgets list gives false; titleIcon,
        // the flags and click never count.
        return (!(title==null && description==null && logos==null && value==null && currency==null && valueCurrency==null&&(widgets==null||widgets.isEmpty())))
    }

    override fun replaceWidgets(widgets: List<WidgetElement>?): ELKData {
        // The returned copy starts with all four value slots null.
        return copy(widgets = widgets)
    }
}
