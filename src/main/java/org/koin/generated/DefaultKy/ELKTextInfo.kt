/*
 * Text widget model holding an optional title and description plus the shared ELK fields. It
 * counts as filled only when it has a description. Replacing its child widgets returns a modified
 * copy.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKTextInfo(
    val title: String?,
    val description: String?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val elementName: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData?>?
) : ELKData, ELKClickable {

    /**
     * Constructor for callers with no click action; click is passed as null and every other
     * argument is kept in order.
     */
    constructor(
        title: String?,
        description: String?,
        load: String?,
        loadLite: String?,
        elementName: String?,
        widgetName: String?,
        isLiteELK: Boolean,
        widgets: List<ELKData?>?
    ) : this(title, description, null, load, loadLite, elementName, widgetName, isLiteELK, widgets)

    override val type: String
        get() = "TextInfo"

    /**
     * Both a null and an empty description make the widget unfilled; the title is not checked.
     */
    override val isFill: Boolean
        get() = !description.isNullOrEmpty()

    override fun replaceWidgets(widgets: List<ELKData?>?): ELKData = copy(widgets = widgets)
}
