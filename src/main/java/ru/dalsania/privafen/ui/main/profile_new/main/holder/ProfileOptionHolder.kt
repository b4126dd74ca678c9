/*
 * Binds one row of the profile options menu from a ProfileOptionTop value: icon, title, optional
 * trailing text and click. showOption fills the content for each option and then calls applyStyle.
 * applyStyle shapes the row's background, top padding and minimum height from whether the option
 * is the first or last enum constant. Each bind resets the trailing text and the listener, so a
 * recycled row carries nothing over from its previous option.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import clicks.onClick
import ui.binding.ProfileOptionTopBinding as ItemProfileOptionTopBinding
import app.ui.helpers.ImageHelper
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionTop
import ru.dalsania.privafen.util.getCityTitle
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.utils.FmIcons
import app.profile.UserSession
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import androidx.core.view.updatePadding
import ru.privafen.ui.show

class ProfileOptionHolder(
    itemView: View,
    root: ViewGroup,
    var clickListener: (ProfileOptionTop) -> Unit
) : ItemHolder<Any>(itemView, root) {

    override fun onBindData(data: Any) {
        // The cast throws ClassCastException for any other type and smart-casts data for
        // showOption.
        data as ProfileOptionTop

        showOption(data)
    }

    private fun applyStyle(context: Context, option: ProfileOptionTop) {
        // First and last are decided by declaration order in the enum, not by the row's position
        // in the adapter, so a list that omits the first or last constant gets no rounded end on
        // that side.
        val isFirst = option == ProfileOptionTop.values().first()
        val isLast = option == ProfileOptionTop.values().last()
        val backgroundRes = when {
            isFirst -> FmBackgrounds.BG_RIPPLE_TOP_GREY_16
            isLast -> FmBackgrounds.BG_RIPPLE_BOTTOM_GREY_16
            else -> FmBackgrounds.BG_RIPPLE_GREY_16
        }

        binding.container.background = ImageHelper.getBackgroundDrawable(backgroundRes)

        // Every row except the first gets half of 1dp as top padding, halved by integer division
        // after conversion: at density 3, 1dp becomes 3px and the padding is 1px, while the first
        // row gets 0. The isLast check only matters if the enum has a single constant. Other
        // paddings are kept.
        binding.container.updatePadding(
            top = (1.takeIf {
                    isLast || !isFirst
                } ?: 0).dpToPx(context) / 2
        )
        // End rows are at least 60dp tall, middle rows at least 56dp.
        binding.container.setMinHeight(
            (60.takeIf { isFirst || isLast }
                    ?: 56).dpToPx(context)
        )
    }

    val binding: ItemProfileOptionTopBinding by lazy {
        viewBinding as ItemProfileOptionTopBinding
    }

    fun showOption(data: ProfileOptionTop) {
        // The listener passes the option bound now, replacing the one set by any earlier bind.
        binding.container.onClick { clickListener(data) }
        // Hidden on every bind so that only the CITY branch shows the trailing text.
        binding.tvEndText.hide()
        val context = binding.root.context
        when (data) {
            ProfileOptionTop.PURSE -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.CARD)
                binding.profileOptionTitle.text = context.getString(R.string.profile_menu_payment_data)
            }
            ProfileOptionTop.MY_ADDRESSES -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.LOCATION)
                binding.profileOptionTitle.text = context.getString(R.string.profile_my_addresses)
            }
            ProfileOptionTop.COURSES -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.VIDEO)
                binding.profileOptionTitle.text = context.getString(R.string.item_profile_video_course)
            }
            ProfileOptionTop.CERTIFICATES -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.GIFT)

                binding.profileOptionTitle.text = context.getString(R.string.item_profile_section_present)
            }
            ProfileOptionTop.CITY -> {
                // The city title is read from the user session at bind time, so a city change
                // shows only after the row is bound again.
                binding.tvEndText.apply { show() }
                    .apply { text = UserSession().getUserInfo().getCityTitle() }

                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.PIN)

                binding.profileOptionTitle.text = context.getString(R.string.profile_menu_city)
            }
            ProfileOptionTop.HELP -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.HELP)
                binding.profileOptionTitle.text = context.getString(R.string.profile_item_help)
            }
            ProfileOptionTop.FAQ -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.INFO)
                binding.profileOptionTitle.text = context.getString(R.string.profile_item_faq)
            }
            ProfileOptionTop.SETTINGS -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.FILTER)
                binding.profileOptionTitle.text = context.getString(R.string.profile_item_settings)
            }
            ProfileOptionTop.PRIVACY -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.SHIELD)
                binding.profileOptionTitle.text = context.getString(R.string.profile_item_privacy)
            }
            ProfileOptionTop.CHALLENGE -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.HOBBY)
                binding.profileOptionTitle.text = context.getString(R.string.profile_item_challenge)
            }
            ProfileOptionTop.EXIT -> {
                ImageHelper.setIcon(binding.profileOptionIcon, FmIcons.LOG_OUT)
                binding.profileOptionTitle.text = context.getString(R.string.profile_item_exit)
            }
        }

        // Styling runs after the content, so every bind, including a recycled one, sets
        // background, padding and height afresh.
        applyStyle(context, data)
    }
}
