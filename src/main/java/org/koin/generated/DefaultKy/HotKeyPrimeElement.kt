/*
 * Represents one ELK element of the HotkeyPrime type: display data, a click action, load links and
 * nested widgets. Widgets are swapped through replaceWidgets, which builds a new instance with
 * every other field copied and leaves this one unchanged.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class HotKeyPrimeElement(
    private val title: String?,
    private val icon: String?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val elementName: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData?>?
) : ELKData, ELKClickable {

    /**
     * True when title, icon or load is set, or when the widget list has at least one entry. Click,
     * loadLite and the two names alone never make it filled.
     */
    override val isFill: Boolean
        get() = title != null || icon != null || load != null || !widgets.isNullOrEmpty()

    override fun replaceWidgets(rebuiltWidgets: List<ELKData?>?): ELKData {
        return HotKeyPrimeElement(
            title = this.title,
            icon = this.icon,
            click = this.click,
            load = this.load,
            loadLite = this.loadLite,
            elementName = this.elementName,
            widgetName = this.widgetName,
            isLiteELK = this.isLiteELK,
            widgets = rebuiltWidgets
        )
    }

    override val type: String
        get() = "HotkeyPrime"

    /**
     * The printed name is ELKHotKeyPrime, not the class name.
     */
    override fun toString(): String =
        "ELKHotKeyPrime(title=$title, icon=$icon, click=$click, load=$load, loadLite=$loadLite, " +
            "elementName=$elementName, widgetName=$widgetName, isLiteELK=$isLiteELK, widgets=$widgets)"
}
