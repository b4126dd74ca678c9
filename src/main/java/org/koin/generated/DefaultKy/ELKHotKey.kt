/*
 * Models a hotkey element with a title, icon and click action as ELKData; the short constructor
 * leaves the loading and widget fields null.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKHotKey(
    val title: String?,
    val icon: String?,
    override val click: Action?,
    override val load: String?,
    override val loadLite: String?,
    override val elementName: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData, ELKClickable {

    constructor(title: String?, icon: String?, click: Action?) : this(title, icon, click, null, null, null, null, false, null)

    override val type: String
        get() = "Hotkey"

    /**
     * Filled if title, icon or load is set or widgets is non-empty; a click alone does not count.
     */
    override fun isFill(): Boolean {
        return !(title == null && icon == null && load == null && widgets.isNullOrEmpty())
    }

    override fun replaceWidgets(list: List<ELKData>?) = copy(widgets = list)

}
