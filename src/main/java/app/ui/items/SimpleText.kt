/*
 * Holds a text with its size and vertical margins, a Diffable keyed by that text.
 */
package app.ui.items

import ru.privafen.mobile.network.api.models.Diffable

/**
 * Простая текстовая единица
 */
data class SimpleText(
    val text: String,
    val textSize: Float = 15f,
    val marginTopDp: Int = 0,
    val marginBottomDp: Int = 0
) : Diffable<String> {

    /**
     * Equal texts share an id.
     */
    override val diffId: String
        get() = text
}
