/*
 * Sizes a full-width spacer row from SpaceSeparator.height in dp and can paint it with the
 * secondary background color.
 */
package ui.onboarding.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.theme.ThemeAttrs
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.mobile.network.api.models.galvenor.Utils

open class SpaceSeparatorViewHolder(view: View, root: ViewGroup, val coloredBackground: Boolean = false) :
        ItemHolder<Any?>(view, root) {
    /**
     * The inflated view must contain space_separator_layout, or the lookup fails.
     */
    private val spaceLayout: LinearLayout = view.findViewById(R.id.space_separator_layout)

    override fun onBindData(data: Any?) {
        bindSpace(data as SpaceSeparator)
    }

    private fun bindSpace(data: SpaceSeparator) {
        super.onBindData(data)

        // A positive height becomes the row's pixel height. A height of zero or below gives a
        // zero-height row whose top margin is Utils.dp of that value.
        val params = if (data.height > 0) {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Utils.convertDpToPixels(data.height.toFloat(), itemView.context))
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.convertDpToPixels(0.0f, itemView.context)
            ).apply { topMargin = Utils.dp(data.height.toFloat(), itemView.context) }
        }

        // When the flag is false, the color is left as the layout already has it.
        if (coloredBackground) {
            spaceLayout.setBackgroundColor(ThemeAttrs.backgroundSecondaryColor(spaceLayout.context))
        }
        // Assigning the params replaces any size or margin left from an earlier bind.
        spaceLayout.layoutParams = params
    }
}
