/*
 * Renders the profile header card. It shows counters for past bookings, next bookings and
 * favorites, plus the avatar and user name, and an Ultra section when UltraManager reports the
 * feature enabled. bindData fills the counters and click handlers, then calls updateUltraSection.
 * For non-Ultra users that method shows a spend-progress block; for Ultra users it applies the
 * Ultra or regular palette and hosts a Compose switch. Toggling the switch updates its Compose
 * state, notifies onUltraEnableStateChange and reapplies the palette directly, so the views change
 * without a rebind. Ultra and subscription state comes from UltraManager and a fresh UserSession
 * helper on each call, not from ProfileHeader.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import clicks.onClick
import app.ui.common.DateUtils
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileCounterType
import app.ui.common.slideVertically
import ui.binding.ProfileFullNameBinding as ItemProfileFullNameBinding
import ui.theme.PrivafenTheme
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import pricing.PriceFormatter
import app.ui.helpers.ImageHelper
import profile.ProfileHeader
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.common.api.ui.compose.components.FmSwitch
import ru.privafen.ui.utils.FmBackgrounds
import app.profile.UserSession
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import app.home.UltraManager

/**
 * Every tap on the card goes out through these callbacks. The holder itself only decides which
 * callback to call and with what arguments.
 */
class ProfileFullNameViewHolder(
    itemView: View,
    root: ViewGroup,
    private var onProfileClickListener: () -> Unit,
    private var onLessonClickListener: (type: ProfileCounterType, count: Int) -> Unit,
    val onUltraEnableStateChange: (isUltra: Boolean) -> Unit,
    private val onUltraMoreInfo: () -> Unit,
    private val onActivateSubscription: () -> Unit
) : ItemHolder<Any>(itemView, root) {

    val binding: ItemProfileFullNameBinding by lazy {
        viewBinding as ItemProfileFullNameBinding
    }

    /**
     * A tap on a counter reports a counter type with a count. Past bookings send visits with
     * previousCount, and next bookings send friends with futureCount, both read from the item
     * bound at that time.
     */
    private fun openPastBookings(item: ProfileHeader) {
        onLessonClickListener.invoke(ProfileCounterType.visits, item.groups.previousCount)
    }

    private fun openNextBookings(item: ProfileHeader) {
        onLessonClickListener.invoke(ProfileCounterType.friends, item.groups.futureCount)
    }

    /**
     * Favorites reports a fixed count of 0 rather than favoritesCount.
     */
    private fun openFavorites() {
        onLessonClickListener.invoke(ProfileCounterType.favorites, 0)
    }

    private fun onProfileClicked(view: View?) {
        onProfileClickListener.invoke()
    }

    /**
     * Both this handler and onMoreInfoClicked open the same callback. This one is attached to
     * tvUltraInfo, the other to tvUltraMoreInfo.
     */
    private fun onUltraInfoClicked() {
        onUltraMoreInfo.invoke()
    }

    private fun onActivateSubscriptionClicked() {
        onActivateSubscription.invoke()
    }

    private fun onMoreInfoClicked() {
        onUltraMoreInfo.invoke()
    }

    /**
     * Switches every themed view between the Ultra palette and the regular palette. Both branches
     * set each property explicitly, so a toggled or recycled card never keeps colours from its
     * previous state.
     */
    private fun applyUltraTheme(isUltra: Boolean) {
        val context = binding.root.context
        binding.clUltraUser.background = ImageHelper.getBackgroundDrawable(
            if (isUltra) FmBackgrounds.BG_ULTRA_PROFILE_ACTIVE else FmBackgrounds.BG_ULTRA_PROFILE_INACTIVE
        )
        val rippleBackground = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_RIPPLE_BOTTOM_GREY_24)
        // The ripple background is removed in Ultra mode and restored otherwise.
        binding.container.background = if (isUltra) null else rippleBackground
        binding.cardView.apply {
            setCardBackgroundColor(
                ColorStateList.valueOf(
                    if (isUltra) ThemeAttrs.getUltraPrimaryColor(context)
                    else ThemeAttrs.getCardBackgroundColor(context)
                )
            )
            // A stroke width of 0 hides the border in regular mode. The stroke colour is still
            // set, so it is ready when the stroke width becomes 2dp again.
            strokeWidth = if (isUltra) 2.dpToPx(context) else 0
            setStrokeColor(ThemeAttrs.getCardStrokeColor(context))
        }
        binding.mcStroke.apply {
            strokeWidth = if (isUltra) 2.dpToPx(context) else 0
            setStrokeColor(ThemeAttrs.getUltraStrokeColor(context))
        }
        val colorBookings = if (isUltra) ThemeAttrs.getUltraPrimaryColor(context)
        else ThemeAttrs.getCounterColor(context)
        binding.tvPastBookingsCount.setTextColor(colorBookings)
        binding.tvNextBookingsCount.setTextColor(colorBookings)
        binding.tvFavoritesCount.setTextColor(colorBookings)
        val colorBookingsTitle = if (isUltra) ThemeAttrs.getUltraSecondaryColor(context)
        else ThemeAttrs.getSecondaryTextColor(context)
        binding.tvPastBookings.setTextColor(colorBookingsTitle)
        binding.tvNextBookings.setTextColor(colorBookingsTitle)
        binding.tvFavorites.setTextColor(colorBookingsTitle)
        binding.tvPersonalData.setTextColor(
            if (isUltra) ThemeAttrs.getUltraTertiaryColor(context)
            else ThemeAttrs.getPersonalDataColor(context)
        )
        binding.tvUsername.setTextColor(
            if (isUltra) ThemeAttrs.getUltraPrimaryColor(context)
            else ThemeAttrs.getSecondaryTextColor(context)
        )
        binding.ivArrow.imageTintList = ColorStateList
            .valueOf(
                if (isUltra) ThemeAttrs.getUltraPrimaryColor(context)
                else ThemeAttrs.getArrowColor(context)
            )
        binding.ivUltra.imageTintList = ColorStateList
            .valueOf(
                if (isUltra) ThemeAttrs.getUltraPrimaryColor(context)
                else ThemeAttrs.getAccentColor(context)
            )

        val userDataHelper = UserSession().getUserDataHelper()

        // без даты окончания, если кредитов подписки хватает для Ultra
        val ultraInfoText = if (
            userDataHelper.havePersonalSubscriptionRecurrent() &&
            (userDataHelper.getPersonalDataRecurrent()?.service?.credits ?: 0) >=
            (UltraManager.getUltra()?.minUltraCredits ?: 0)
        ) {
            context.getString(R.string.screen_profile_ultra_info)
        } else {
            // Converts the end date from the "yyyy-MM-dd HH:mm:ss" pattern to "dd.MM.yyyy" before
            // inserting it into the string. It is null when Ultra has no endDate.
            val date = UltraManager.getUltra()?.endDate?.let {
                DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy")
            }

            context.getString(R.string.screen_profile_ultra_info_with_date, date)
        }

        // Builds two coloured spans: the info text followed by a space, then the "more" text. Each
        // span's colour depends on isUltra.
        binding.tvUltraInfo.text = buildSpannedText(
            arrayOf(
                ConcatSpannableParams(
                    text = ultraInfoText + " ",
                    textColor = if (isUltra) R.color.whiteEver else R.color.font_accent_default
                ),
                ConcatSpannableParams(
                    text = context.getString(R.string.screen_profile_ultra_info_more),
                    textColor = if (isUltra) R.color.font_transparent_secondary_reverse
                    else R.color.font_accent_secondary
                )
            ),
            context = context
        )

        binding.ivBrush.imageTintList = ColorStateList
            .valueOf(
                if (isUltra) ThemeAttrs.getUltraSecondaryColor(context)
                else ThemeAttrs.getBrushColor(context)
            )
        binding.tvUltraMode.setTextColor(
            if (isUltra) ThemeAttrs.getUltraPrimaryColor(context)
            else ThemeAttrs.getAccentColor(context)
        )
        // This listener is replaced each time the palette is applied, including on every switch
        // toggle, and always opens onUltraMoreInfo.
        binding.tvUltraInfo.onClick(::onUltraInfoClicked)
        binding.border1.setBackgroundColor(
            if (isUltra) ThemeAttrs.getUltraTertiaryColor(context)
            else ThemeAttrs.getBorderColor(context)
        )
        binding.border2.setBackgroundColor(
            if (isUltra) ThemeAttrs.getUltraTertiaryColor(context)
            else ThemeAttrs.getBorderColor(context)
        )
        binding.separator.setBackgroundColor(
            if (isUltra) ThemeAttrs.getUltraSeparatorColor(context)
            else ThemeAttrs.getSeparatorColor(context)
        )
        binding.mcUltraLetter.slideVertically(isUltra, context)
    }

    override fun onBindData(data: Any) {
        bindData(data as ProfileHeader)
    }

    /**
     * The spend-progress block is updated first because it applies only to non-Ultra users. The
     * early return then limits the palette and the switch to Ultra users.
     */
    fun updateUltraSection() {
        updateUltraSpendProgress()

        binding.mcUltraUser.setVisibleIf(UltraManager.isUltraUser())

        if (!UltraManager.isUltraUser()) return

        applyUltraTheme(UltraManager.isUltraUserEnabled2())

        // setContent replaces the composition on every call. The remembered state reads
        // isUltraUserEnabled2 only when the composition is created, so later external changes show
        // only after this method runs again.
        binding.composableSwitch.setContent {
            PrivafenTheme {
                var isUltra by remember {
                    mutableStateOf(UltraManager.isUltraUserEnabled2())
                }

                FmSwitch(
                    checked = isUltra,
                    checkedColor = FmComposeColors.greyScale050,
                    uncheckedColor = FmComposeColors.greyScale020,
                    action = {
                        isUltra = it
                        onUltraEnableStateChange.invoke(it)
                        applyUltraTheme(it)
                    }
                )
            }
        }
    }

    /**
     * Fills the Ultra spend-progress block shown to non-Ultra users. It uses the same visibility
     * condition as its guard, so a hidden block is not filled.
     */
    private fun updateUltraSpendProgress() {
        val context = binding.root.context

        val userDataHelper = UserSession().getUserDataHelper()
        val ultra = UltraManager.getUltra()

        binding.mcUltraUserProgress.setVisibleIf(
            !UltraManager.isUltraUser() && UltraManager.getUltra()?.spendProgress != null
        )

        if (!UltraManager.isUltraUser() && UltraManager.getUltra()?.spendProgress != null) {
            // The activate-subscription link appears only when havePersonal() is false.
            binding.tvActivateSubscription.setVisibleIf(!userDataHelper.havePersonal())
            binding.tvUltraDate.apply {
                // The deadline row is shown only after some progress exists, that is when
                // spendProgress is greater than 0. Its text is still set when the row is hidden.
                setVisibleIf((ultra?.spendProgress ?: 0) > 0)

                val endDate = ultra?.endDateOfSpend?.let {
                    DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "d MMMM")
                }

                text = context.getString(
                    R.string.screen_profile_ultra_spend_credits_before,
                    endDate
                )
            }

            // Credits still needed to reach the minimum. For example, a minimum of 100 with 30
            // already spent gives 70.
            val creditsCount = UltraManager.minUltraCredits - (ultra?.spendProgress ?: 0)
            // Chooses one of three texts. Without a personal subscription it uses the combined
            // subscribe-and-spend text. With one, progress of exactly 0 uses the per-period text,
            // and any other progress uses the plain spend text.
            binding.tvUltraDescription.text = if (!userDataHelper.havePersonal()) {
                context.getString(
                    R.string.screen_profile_ultra_and_spend_credits,
                    PriceFormatter.formatCredits(creditsCount, isShort = false, withWord = true)
                )
            } else {
                if (ultra?.spendProgress != null && ultra.spendProgress == 0) {
                    context.getString(
                        R.string.screen_profile_ultra_spend_credits_for_period,
                        PriceFormatter.formatCredits(creditsCount, isShort = false, withWord = true)
                    )
                } else {
                    context.getString(
                        R.string.screen_profile_ultra_spend_credits,
                        PriceFormatter.formatCredits(creditsCount, isShort = false, withWord = true)
                    )
                }

            }
            // The bar runs from 0 to minUltraCredits, so 30 spent out of 100 fills 30% of it. A
            // missing Ultra object shows an empty bar.
            binding.progressBar.max = UltraManager.minUltraCredits
            binding.progressBar.progress = ultra?.spendProgress ?: 0
            binding.tvUltraMoreInfo.onClick(::onMoreInfoClicked)
            binding.tvActivateSubscription.onClick(::onActivateSubscriptionClicked)
        }
    }

    /**
     * Handlers capture this data item, so taps after a rebind report the new counts.
     */
    fun bindData(data: ProfileHeader) {
        binding.tvPastBookingsCount.text = data.groups.previousCount.toString()
        binding.llPastBookings.onClick {
            openPastBookings(data)
        }
        binding.tvNextBookingsCount.text = data.groups.futureCount.toString()
        binding.llNextBookings.onClick {
            openNextBookings(data)
        }
        binding.tvFavoritesCount.text = data.groups.favoritesCount.toString()
        binding.llFavorites.onClick {
            openFavorites()
        }

        // With a null avatar URL, the image view is not touched by this bind.
        data.avatarUrl?.let { binding.imageView.loadImage(it, false) }
        binding.tvUsername.apply {
            text = data.userName
            // The text is set first so the check reads the new name. A name that is empty or made
            // only of whitespace hides the view.
            setVisibleIf(text.trim().isNotEmpty())
        }
        binding.profileContainer.setOnClickListener {
            onProfileClicked(it)
        }

        // When the Ultra feature is off, the Ultra views are not updated by this bind.
        if (UltraManager.isUltraFeatureEnabled()) updateUltraSection()
    }

}
