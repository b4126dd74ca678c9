/*
 * Holds two optional icon values and four margins with defaults, a Diffable whose id never varies.
 */
package app.ui.items

import ru.privafen.mobile.network.api.models.Diffable

/**
 * Простая строковая единица
 */
class LineItem(
    val leadingIcon: Int? = null,
    val trailingIcon: Int? = null,
    val startMarginDp: Int = 16,
    val topMarginDp: Int = 0,
    val endMarginDp: Int = 16,
    val bottomMarginDp: Int = 0
) : Diffable<String> {

    /**
     * Every instance returns this same id.
     */
    override val diffId: String
        get() = "line"
}
