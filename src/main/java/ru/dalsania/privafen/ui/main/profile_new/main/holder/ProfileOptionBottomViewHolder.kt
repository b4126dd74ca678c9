/*
 * Binds one row of the profile's bottom option group: it sets the title and arrow icon for the
 * option and sends debounced row clicks to clickListener. It then styles the row by its position
 * in ProfileOptionBottom.bottomOptions(). Position decides the rounded background, the top margin
 * and the minimum height.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionBottom
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.ui.dpToPx
import ru.privafen.ui.setMargins
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.utils.FmIcons
import app.ui.helpers.ImageHelper
import databinding.ProfileOptionBottomBinding

class ProfileOptionBottomViewHolder(
    itemView: View,
    root: ViewGroup,
    var clickListener: (ProfileOptionBottom) -> Unit,
) : ItemHolder<Any>(itemView, root) {

    private val binding: ProfileOptionBottomBinding by lazy { viewBinding as ProfileOptionBottomBinding }
    /**
     * Reference order for first/last detection; a bound option that is not in this list is styled
     * as a middle row.
     */
    private var options: List<ProfileOptionBottom> = ProfileOptionBottom.bottomOptions()

    override fun onBindData(model: Any) {
        bindOption(model as ProfileOptionBottom)
    }

    fun bindOption(data: ProfileOptionBottom) {
        binding.run {
            // The listener is replaced on each bind so that it reports the option now shown.
            itemView.setOnClickListenerWithDebounce { clickListener(data) }
            val context = root.context
            when (data) {
                ProfileOptionBottom.OFFER -> {
                    title.text = context.getString(R.string.profile_item_offer)
                    ImageHelper.setIcon(imageView,FmIcons.ARROW_UP_RIGHT)
                }
                ProfileOptionBottom.CONFIDENTIALITY -> {
                    title.text = context.getString(R.string.profile_item_confidentiality)
                    ImageHelper.setIcon(imageView,FmIcons.ARROW_UP_RIGHT)
                }
                ProfileOptionBottom.RECOMMENDATION_TECH -> {
                    title.text = context.getString(R.string.profile_item_recommendation_technologies)
                    ImageHelper.setIcon(imageView,FmIcons.ARROW_UP_RIGHT)
                }
                ProfileOptionBottom.CORP_USER -> {
                    title.text = context.getString(R.string.profile_item_corp_user)
                    ImageHelper.setIcon(imageView,FmIcons.ARROW_UP_RIGHT)
                }
                ProfileOptionBottom.DEVELOP -> {
                    title.text = itemView.context.getString(R.string.frm_developer)
                    // DEVELOP gets a simple right arrow, while the other listed options get an
                    // up-right arrow.
                    ImageHelper.setIcon(imageView,FmIcons.ARROW_SIMPLE_RIGHT_24)
                }
                else -> {}
            }
            // Styling runs after the content branches, including for options that have no branch.
            updateBackground(context, data)
        }
    }

    private fun updateBackground(context: Context, bottom: ProfileOptionBottom) {
        val isFirst = bottom == options.firstOrNull()
        val isLast = bottom == options.lastOrNull()
        // The first check wins, so if bottomOptions() holds a single option, that row gets the
        // top-rounded background, not the bottom one.
        val background = when {
            isFirst -> FmBackgrounds.BG_RIPPLE_TOP_GREY_16
            isLast -> FmBackgrounds.BG_RIPPLE_BOTTOM_GREY_16
            else -> FmBackgrounds.BG_RIPPLE_GREY_16
        }

        binding.container.background = ImageHelper.getBackgroundDrawable(background)

        // Half-dp gap above every row except a first row that is not also the last
        binding.container.setMargins(
            top = (if (!isLast && isFirst) 0 else 1).dpToPx(context) / 2
        )

        // First and last rows get a minimum height of 60 dp. For a middle row takeIf yields null,
        // and the elvis operator falls back to 56 dp.
        binding.container.minHeight = 60.dpToPx(context).takeIf {
            isFirst || isLast
        } ?: 56.dpToPx(context)
    }
}
