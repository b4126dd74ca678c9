/*
 * Binds one row of the profile's bottom option list. It picks the title and trailing icon for the
 * option and sends a debounced click to clickListener. It then styles the row by where the option
 * sits in ProfileOptionBottom.getOptions(): first and last entries get rounded ripple backgrounds
 * and a taller minimum height.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ui.binding.ProfileOptionBinding
import app.ui.helpers.ImageHelper
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionBottom
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.dpToPx
import androidx.core.view.updatePadding

class ProfileOptionBottomHolder(
    itemView: View,
    root: ViewGroup,
    var clickListener: (ProfileOptionBottom) -> Unit
) : ItemHolder<Any>(itemView, root) {

    private val binding by lazy { castBinding() }

    /**
     * Position styling compares each option with this list's first and last entries, not with the
     * adapter's list, so replacing it changes which rows get rounded ends.
     */
    var options = ProfileOptionBottom.getOptions()

    private fun castBinding() = viewBinding as ProfileOptionBinding

    private fun notifyOptionClick(data: ProfileOptionBottom) {
        clickListener.invoke(data)
    }

    override fun onBindData(data: Any) {
        bindOption(data as ProfileOptionBottom)
    }

    private fun bindOption(data: ProfileOptionBottom) = binding.apply {
        // Set again on every bind, so a recycled row reports the option it shows now.
        container.setOnClickListenerWithDebounce { notifyOptionClick(data) }

        val context = root.context

        // DEVELOP gets a plain right arrow; every other option gets the up-right arrow.
        when (data) {
            ProfileOptionBottom.OFFER -> {
                profileOptionTitle.text = context.getString(R.string.profile_item_offer)
                ImageHelper.setIcon(imageView, FmIcons.ARROW_UP_RIGHT)
            }
            ProfileOptionBottom.CONFIDENTIALITY -> {
                profileOptionTitle.text = context.getString(R.string.profile_item_confidentiality)
                ImageHelper.setIcon(imageView, FmIcons.ARROW_UP_RIGHT)
            }
            ProfileOptionBottom.RECOMMENDATION_TECH -> {
                profileOptionTitle.text = context.getString(R.string.profile_item_recommendation_technologies)
                ImageHelper.setIcon(imageView, FmIcons.ARROW_UP_RIGHT)
            }
            ProfileOptionBottom.CORP_USER -> {
                profileOptionTitle.text = context.getString(R.string.profile_item_corp_user)
                ImageHelper.setIcon(imageView, FmIcons.ARROW_UP_RIGHT)
            }
            ProfileOptionBottom.DEVELOP -> {
                profileOptionTitle.text = itemView.context.getString(R.string.frm_developer)
                ImageHelper.setIcon(imageView, FmIcons.ARROW_SIMPLE_RIGHT_24)
            }
        }

        applyBackground(context, data)
    }

    private fun applyBackground(context: Context, data: ProfileOptionBottom) = binding.apply {
        val isTop = data == options.first()
        val isBottom = data == options.last()
        // When the list holds one option it is both top and bottom, and isTop is checked first, so
        // it gets the top background.
        val backgroundRes =
            if (isTop) FmBackgrounds.BG_RIPPLE_TOP_GREY_16
            else if (isBottom) FmBackgrounds.BG_RIPPLE_BOTTOM_GREY_16
            else FmBackgrounds.BG_RIPPLE_GREY_16

        container.background = ImageHelper.getBackgroundDrawable(backgroundRes)

        // The top row gets 0 padding unless it is also the bottom row. Every other row gets 1dp in
        // pixels halved by integer division: at a density where 1dp is 3px, that is 3 / 2 = 1px.
        container.updatePadding(top = (if (isTop && !isBottom) 0 else 1).dpToPx(context) / 2)

        // The first and last rows are 60dp tall at minimum, and middle rows 56dp.
        container.minHeight = (if (isTop || isBottom) 60 else 56).dpToPx(context)
    }

}
