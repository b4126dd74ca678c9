package app.theme

import android.view.View

/**
 * VISIBLE when the condition is true, GONE otherwise (null counts as false). Returns the view.
 */
fun <T : View> T.setVisibleIf(visible: Boolean?): T {
    visibility = if (visible == true) View.VISIBLE else View.GONE
    return this
}

/**
 * INVISIBLE when the condition is true, VISIBLE otherwise; the view keeps its space.
 */
fun View.setInvisibleIf(invisible: Boolean?) {
    visibility = if (invisible == true) View.INVISIBLE else View.VISIBLE
}
