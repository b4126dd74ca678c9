/*
 * Binds one row of the profile's top option group: it picks the icon and label by ProfileOptionTop
 * value, and the CITY row also shows the city name read from UserSession. Row clicks go through a
 * debounced listener to clickListener with the bound option. After the content is set,
 * updateBackground styles the row by its place in the ProfileOptionTop declaration order. The
 * first and last rows get a rounded top or bottom background and a taller minimum height.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.R
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionTop
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.setMargins
import ru.privafen.ui.show
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.utils.FmIcons
import app.ui.helpers.ImageHelper
import ui.binding.ProfileOptionTopBinding

class ProfileOptionTopViewHolder(
    itemView: View,
    root: ViewGroup,
    var clickListener: (ProfileOptionTop) -> Unit,
) : ItemHolder<Any>(itemView, root) {

    /**
     * Cast on first access; if the holder's inflated binding is of another type this throws
     * ClassCastException.
     */
    private val binding: ProfileOptionTopBinding by lazy {
        viewBinding as ProfileOptionTopBinding
    }

    override fun onBindData(model: Any) {
        // The model must be a ProfileOptionTop; any other type fails the cast with
        // ClassCastException.
        bindOption(model as ProfileOptionTop)
    }

    fun bindOption(data: ProfileOptionTop) {
        binding.run {
            // The listener is replaced on each bind so that it reports the option now shown.
            itemView.setOnClickListenerWithDebounce { clickListener(data) }
            // Hidden on every bind and shown only in the CITY branch, so a recycled view that last
            // showed the city name does not carry it into another row.
            cityText.hide()

            val context = root.context
            when (data) {
                ProfileOptionTop.PURSE -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.CARD)
                    profileOptionText.text = context.getString(R.string.profile_menu_payment_data)
                }
                ProfileOptionTop.MY_ADDRESSES -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.LOCATION)
                    profileOptionText.text = context.getString(R.string.profile_my_addresses)
                }
                ProfileOptionTop.COURSES -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.VIDEO)
                    profileOptionText.text = context.getString(R.string.item_profile_video_course)
                }
                ProfileOptionTop.CERTIFICATES -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.GIFT)
                    profileOptionText.text = context.getString(R.string.item_profile_section_present)
                }
                ProfileOptionTop.CITY -> {
                    // A new UserSession is created on each bind, so the name shown is whatever the
                    // session returns at bind time.
                    cityText.show().text = UserSession().getCityName()
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.PIN)
                    profileOptionText.text = context.getString(R.string.profile_menu_city)
                }
                ProfileOptionTop.HELP -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.HELP)
                    profileOptionText.text = context.getString(R.string.profile_item_help)
                }
                ProfileOptionTop.FAQ -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.INFO)
                    profileOptionText.text = context.getString(R.string.profile_item_faq)
                }
                ProfileOptionTop.SETTINGS -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.FILTER)
                    profileOptionText.text = context.getString(R.string.profile_item_settings)
                }
                ProfileOptionTop.PRIVACY -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.SHIELD)
                    profileOptionText.text = context.getString(R.string.profile_item_privacy)
                }
                ProfileOptionTop.CHALLENGE -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.HOBBY)
                    profileOptionText.text = context.getString(R.string.profile_item_challenge)
                }
                ProfileOptionTop.EXIT -> {
                    ImageHelper.setIcon(profileOptionIcon,FmIcons.LOG_OUT)
                    profileOptionText.text = context.getString(R.string.profile_item_exit)
                }
                else -> {}
            }
            // Styling runs after the content branches, including for values that have no branch.
            updateBackground(context, data)

        }
    }

    private fun updateBackground(context: Context, top: ProfileOptionTop) {
        // First and last are judged by the declaration order of all ProfileOptionTop constants,
        // whichever of them the list actually displays.
        val isFirst = top == ProfileOptionTop.values().firstOrNull()
        val isLast = top == ProfileOptionTop.values().lastOrNull()
        // The first check wins: if the enum had a single constant, both flags would be true and
        // the row would get the top-rounded background.
        val background = when {
            isFirst -> FmBackgrounds.BG_RIPPLE_TOP_GREY_16
            isLast -> FmBackgrounds.BG_RIPPLE_BOTTOM_GREY_16
            else -> FmBackgrounds.BG_RIPPLE_GREY_16
        }

        binding.container.background = ImageHelper.getBackground(background)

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
