/*
 * Binds an info card whose background, text colours and optional button come from server
 * attributes. Missing attributes hide the card. Each colour falls back to a theme or resource
 * colour when ImageColorUtils cannot parse it. The button tracks its click and then opens its link
 * through the openLink callback.
 */
package app.home.blocks

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.show
import clicks.onClick
import app.ui.helpers.ImageColorUtils
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ui.binding.InfoBlockItemBinding as HomeBlocksItemInfoBlockBinding
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockInfo

class HomeInfoBlockHolder(
    private val view: View,
    root: ViewGroup,
    private val openLink: (link: String) -> Unit
) : ItemHolder<HomeBlockInfo>(view, root) {

    val binding by lazy { viewBinding as HomeBlocksItemInfoBlockBinding }

    override fun onBindData(data: HomeBlockInfo) {
        super.onBindData(data)

        // Shown first so a holder hidden on an earlier bind becomes visible again when attributes
        // exist.
        show()

        val item = data.attributes
        if (item == null) {
            hide()
            return
        }

        val context = itemView.context
        with(binding) {
            // An unparsable or missing background colour falls back to the new_grey resource
            // colour.
            cardView.backgroundTintList = ColorStateList.valueOf(
                ImageColorUtils.parseColorOrDefault(item.bg_color, context.getColor(R.color.new_grey))
            )

            tvTitle.text = item.title
            tvTitle.setTextColor(ImageColorUtils.parseColorOrDefault(item.title_color, ThemeAttrs.getTextColor(context)))

            tvText.text = item.text
            tvText.setTextColor(ImageColorUtils.parseColorOrDefault(item.text_color, ThemeAttrs.getTextColor(context)))

            // The button appears only when both its text and its link are non-empty; otherwise it
            // is hidden.
            if (!item.button_text.isNullOrEmpty() && !item.button_link.isNullOrEmpty()) {
                // Read once here, so the click uses the link checked above, which is why the !!
                // below holds.
                val link = item.button_link
                btnAction.text = item.button_text
                btnAction.setTextColor(
                    ImageColorUtils.parseColorOrDefault(item.button_text_color, ThemeAttrs.getTextColor(context))
                )
                btnAction.backgroundTintList = ColorStateList.valueOf(
                    ImageColorUtils.parseColorOrDefault(item.button_bg_color, ThemeAttrs.getAccentColor(context))
                )
                btnAction.onClick {
                    // The click is tracked with the block title before the link opens.
                    AnalyticWrapper.trackInfoBlockButtonClick(item.title)
                    openLink(link!!)
                }
                btnAction.show()
            } else {
                btnAction.hide()
            }
        }
    }
}
