package app.theme

import ru.dalsania.privafen.R

/**
 * Color resource ids under the names the views read them by.
 */
object ColorRes {
    val DEFAULT_COLOR: Int = R.color.blackColor
    val textActive: Int = R.color.white
    val textInactive: Int = R.color.greyColor
}
