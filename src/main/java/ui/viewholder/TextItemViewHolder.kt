/*
 * Binds a SimpleText into a text view inside a layout, setting its text, its size in sp and its
 * top and bottom margins. When tintEnabled is set, it also gives the layout the theme's background
 * colour.
 */
package ui.viewholder

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.ThemeAttrs
import ru.privafen.ui.setMargins
import app.ui.items.SimpleText
import recycler.ItemHolder
import ru.dalsania.privafen.R

class TextItemViewHolder(
    itemView: View,
    root: ViewGroup,
    var tintEnabled: Boolean = false
) : ItemHolder<Any>(itemView, root) {
    private val textLayout: LinearLayout = itemView.findViewById(R.id.simple_text_layout)
    /**
     * The text view id comes from ru.telvolin.sso.R, not the app's R.
     */
    private val textView: TextView = itemView.findViewById(ru.telvolin.sso.R.id.text)

    override fun onBindData(data: Any) {
        // Any data that is not a SimpleText throws ClassCastException.
        bindTextData(data as SimpleText)
    }

    fun bindTextData(data: SimpleText) {
        super.onBindData(data)

        textView.text = data.text
        // textSize is read as scaled pixels, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.textSize)
        textView.setMargins(top = data.marginTopDp, bottom = data.marginBottomDp)

        // When tinting is off, the background is left as it is, so a holder that was tinted
        // earlier keeps its colour.
        if (tintEnabled) {
            textLayout.setBackgroundColor(ThemeAttrs.backgroundColor(textLayout.context))
        }
    }
}
