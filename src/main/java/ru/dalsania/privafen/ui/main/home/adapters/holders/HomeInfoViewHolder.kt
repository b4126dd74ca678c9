/*
 * Binds a server-styled info card with a title, text and an optional action button, all coloured
 * from HomeBlockInfo attributes. The block is hidden when attributes are missing. The button
 * appears only when both its text and link are present, and a click reports analytics and then
 * passes the link to the openLink callback.
 */
package ru.dalsania.privafen.ui.main.home.adapters.holders

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.InfoBlockItemBinding as HomeBlocksItemInfoBlockBinding
import app.ui.helpers.ImageColorUtils as CategoryColorResolver
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockInfo
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.hide
import ru.privafen.ui.show

/**
 * openLink is supplied by whoever creates the holder and receives the button's link on click.
 */
class HomeInfoViewHolder(val view: View, root: ViewGroup, private val openLink: (link: String) -> Unit) : ItemHolder<Any?>(view, root) {

    val binding by lazy { viewBinding as HomeBlocksItemInfoBlockBinding }

    override fun onBindData(data: Any?) {
        bindInfo(data as HomeBlockInfo)
    }

    fun bindInfo(data: HomeBlockInfo) {
        super.onBindData(data)
        // Shown first so a recycled holder hidden by an earlier bind becomes visible again.
        showBlock()

        val attrs = data.attributes
        if (attrs == null) {
            hideBlock()
            return
        }

        // Each colour is parsed from an attribute string; the second argument is the theme or
        // resource colour given for that element.
        binding.vBackground.backgroundTintList = ColorStateList.valueOf(CategoryColorResolver.parseColor(attrs.bg_color, itemView.context.getColor(R.color.new_grey)))
        binding.tvTitle.text = attrs.title
        binding.tvTitle.setTextColor(CategoryColorResolver.parseColor(attrs.title_color, ThemeColors.primaryTextColor(itemView.context)))

        binding.tvText.text = attrs.text
        binding.tvText.setTextColor(CategoryColorResolver.parseColor(attrs.text_color, ThemeColors.primaryTextColor(itemView.context)))

        // A button without both text and link is hidden. The early return skips the rest of the
        // button setup.
        if (attrs.button_text.isNullOrEmpty() || attrs.button_link.isNullOrEmpty()) {
            binding.btnAction.hide()
            return
        }

        // The check above guarantees button_link is non-empty, which the later !! relies on.
        val buttonLink = attrs.button_link
        binding.btnAction.text = attrs.button_text
        binding.btnAction.setTextColor(CategoryColorResolver.parseColor(attrs.button_text_color, ThemeColors.primaryTextColor(itemView.context)))
        binding.btnAction.backgroundTintList = ColorStateList.valueOf(CategoryColorResolver.parseColor(attrs.button_bg_color, ThemeColors.accentColor(itemView.context)))

        // The debounced listener logs the click with the card title before opening the link.
        binding.btnAction.setOnClickListenerWithDebounce {
            AnalyticWrapper.trackInfoBlockButtonClick(attrs.title)
            openLink(buttonLink!!)
        }

        binding.btnAction.show()
    }
}
