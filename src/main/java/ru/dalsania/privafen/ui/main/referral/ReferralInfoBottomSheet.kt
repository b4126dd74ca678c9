/*
 * Shows the referral program in a bottom sheet, using the promo code and program settings read
 * from the view model's profile storage, and lets the user copy the code or share a generated
 * referral link. setupView fills the static texts, wires both buttons, then calls
 * renderReferralProgram. That method builds one card per reward step through bindRewardStep,
 * scrolls to the card matching the invited-friend count and fills the summary texts. Sharing runs
 * through generateReferralDeeplink, which collects the view model's flow and either opens a share
 * chooser or shows the error in a snackbar.
 */
package ru.dalsania.privafen.ui.main.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import clicks.onClick
import ui.binding.BottomSheetReferralInfoBinding
import ui.binding.ReferralBonusItemBinding
import pricing.PriceFormatter
import app.ui.common.PluralResources
import app.ui.common.SnackbarHelper
import app.ui.common.createShareChooser
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ShareIntentHelper
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorResponse
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.common.api.ui.base.bottom_sheet.SheetNavMode
import ru.privafen.mobile.network.api.models.features.ReferralProgram
import ru.privafen.mobile.network.api.models.referral.RewardStep
import ru.privafen.mobile.network.api.models.referral.RewardType
import ru.privafen.ui.utils.FmIcons
import app.theme.ThemeAttrs
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.dpToPx
import app.theme.setVisibleIf

class ReferralInfoBottomSheet : NavAwareBottomSheetDialog<BottomSheetReferralInfoBinding>(
    BottomSheetReferralInfoBinding::inflate
) {
    val referralViewModel: ReferralLinkViewModel by viewModels()
    /**
     * Computed once, on first access. Falls back to an empty string when the profile has no
     * personal promo code.
     */
    val promoCode: String by lazy {
        referralViewModel.userProfileStorage.getUserInfo().personalPromocode.orEmpty()
    }
    /**
     * Throws IllegalStateException through error() when the extended features or their referral
     * program are absent. setupView reads it first, so that is where the sheet would fail.
     */
    val referralProgram: ReferralProgram by lazy {
        referralViewModel.userProfileStorage.getFeaturesExtended()?.referralProgram
            ?: error("missing param referralBonus")
    }

    override fun getNavMode(): SheetNavMode = SheetNavMode.DrawUnderNav

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.tvSubtitle1.text =
            getString(R.string.referral_info_subtitle_1, referralProgram.friendsWillGet)
        binding.tvSubtitle2.text = getString(R.string.referral_info_subtitle_2, referralProgram.minReferralSpend)
        binding.root.applyRoundedClipTop(32.dpToPx(requireContext()))
        binding.btnCopyPromoCode.text = promoCode
        binding.btnCopyPromoCode.onClick {
            // The code copied to the clipboard is read back from the button label rather than from
            // promoCode, so both always match.
            val text = binding.btnCopyPromoCode.text
            if (text != null) {
                val clipboardManager =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("", text.toString()))
                SnackbarHelper.showSnackbar(
                    binding.promocodeBottomSheet,
                    getString(R.string.promocode_copied)
                )
                AnalyticWrapper.trackPromocodeAction(text.toString(), "COPY")
            }
        }
        binding.btnShare.onClick {
            Analytic.reportOldAction(OldAnalyticsAction.PROMOCODE_SHARE)
            generateReferralDeeplink()
        }

        renderReferralProgram(referralProgram)

        // Posting defers the expansion until after the pending layout pass, so the sheet expands
        // with its content already measured.
        binding.root.post {
            expandSheet()
        }
    }

    fun renderReferralProgram(referralProgram: ReferralProgram) {
        // Clearing first means calling this again replaces the reward cards instead of adding
        // duplicates.
        binding.bonusesContainer.removeAllViews()

        // Keeps the last inflated card, whose width sizes the dotted line and the scroll step. It
        // stays null when there are no reward steps.
        var lastBonusView: View? = null
        referralProgram.rewardSteps.forEachIndexed { index, reward ->
            val itemBinding = ReferralBonusItemBinding.inflate(
                LayoutInflater.from(binding.bonusesContainer.context),
                binding.root,
                false
            )
            val bonusView = itemBinding.bindRewardStep(index, reward, referralProgram)
            lastBonusView = bonusView
            binding.bonusesContainer.addView(bonusView)
        }

        // An unconstrained measure gives the container and its cards a measured width before
        // layout, which the dotted-line width below depends on.
        binding.bonusesContainer.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Example: container 1000 px, last card 200 px, 32 dp = 96 px at 3x density, giving a
        // minimum width of 704 px.
        binding.ivDotted.minimumWidth = binding.bonusesContainer.measuredWidth - (lastBonusView?.measuredWidth ?: 0) - 32.dpToPx(requireContext())

        // The scroll is posted so that it runs after the cards are laid out inside the scroll
        // view.
        binding.svBonuses.post {
            val itemWidth = lastBonusView?.measuredWidth ?: 0
            // With 3 friends, 200 px cards and 16 dp = 48 px, the offset is 48 + 2 × 200 + 100 =
            // 548, the middle of the third card. With no friends the list stays at the start.
            val scroll = if (referralProgram.currentFriendsCount > 0) {
                16.dpToPx(requireContext()) + (referralProgram.currentFriendsCount - 1) * itemWidth + itemWidth / 2
            } else {
                0
            }

            binding.svBonuses.smoothScrollTo(scroll, 0)
        }

        // For a count of zero or more exactly one of the two layouts is visible. A negative count
        // hides both.
        binding.llHaveFriends.setVisibleIf(referralProgram.currentFriendsCount > 0)
        binding.llNoHaveFriends.setVisibleIf(referralProgram.currentFriendsCount == 0)

        // Always five values: missing ones repeat the last balance reward (0 when there is none)
        val exampleValues = referralProgram.rewardSteps.flatMap { it.rewards }
            .filter { it.type == RewardType.BALANCE }
            .map { it.amount ?: 0  }
            .takeLast(5)
            .let { if (it.size < 5) it + List(5 - it.size) { _ -> it.lastOrNull() ?: 0 } else it }

        // Example: balance amounts [100, 200] become [100, 200, 200, 200, 200], so the title shows
        // 900.
        binding.tvTitleExample.text = getString(R.string.referral_info_no_friends_title, exampleValues.sum())
        binding.tvSubTitleExample.text = getString(R.string.referral_info_no_friends_subtitle, )

        binding.tvFriendsCount.text = PluralResources.formatWithCount(
            pluralRes = R.plurals.person,
            number = referralProgram.currentFriendsCount
        )
        binding.tvFriendsCountDescription.text =
            getString(
                R.string.referral_info_with_friends_count_subtitle,
                PluralResources.formatCount(referralProgram.currentFriendsCount)
            )
        binding.tvAlreadyGetMoney.text =
            PriceFormatter.formatPrice(referralProgram.alreadyReceivedMoney, true, true)
    }

    /**
     * Styles one reward card by comparing its index with the friend count and returns the card's
     * root view. Step i counts as earned once at least i + 1 friends are invited.
     */
    fun ReferralBonusItemBinding.bindRewardStep(
        index: Int,
        reward: RewardStep,
        referralProgram: ReferralProgram,
    ): View = root.apply {
        val currentFriendsCount = referralProgram.currentFriendsCount
        val isGetBonus = currentFriendsCount >= index + 1
        val isHighlighted = when (index) {
            // The first card and the card at index currentFriendsCount are highlighted. With 2
            // friends, cards 0 and 1 are filled as earned, and cards 0 and 2 get the thicker
            // stroke in the button colour.
            0, currentFriendsCount -> true
            else -> false
        }

        // The last step is labelled with a plus, because friends beyond it all count toward that
        // step.
        tvFriendsCount.text = if (index == referralProgram.rewardSteps.lastIndex) "${index + 1}+" else "${index + 1}"
        mcInvitedFriend.strokeWidth = (if (isHighlighted) 2 else 1).dpToPx(context)
        mcInvitedFriend.strokeColor = if (isHighlighted) ThemeAttrs.buttonNormalColor(context) else ThemeAttrs.iconStrokeColor(context)
        llReceived.setVisibleIf(isGetBonus)
        llFriendsCount.setVisibleIf(!isGetBonus)
        mcInvitedFriend.setCardBackgroundColor(if (isGetBonus) ThemeAttrs.buttonNormalColor(context) else ThemeAttrs.cardBackgroundColor(context))
        // The multiplier shows only on the last card, when the friend count passes the step count.
        // With 5 steps and 7 friends it reads "× 3". The text is set on every card but stays
        // hidden otherwise.
        tvRevivedCount.setVisibleIf(currentFriendsCount > index + 1 && index == referralProgram.rewardSteps.lastIndex)
        tvRevivedCount.text = "× ${currentFriendsCount - index}"
        // Connectors link the earned cards and the next one. With 2 friends, card 0 shows a right
        // line, card 1 shows both lines and card 2 shows only a left line.
        lineRight.setVisibleIf(index != referralProgram.rewardSteps.lastIndex && currentFriendsCount > index)
        lineLeft.setVisibleIf(index != 0 && index <= currentFriendsCount)
        // Each reward sub-card is shown only if the step holds at least one reward of that type.
        balanceLayout.card.setVisibleIf(reward.rewards.firstOrNull { it.type == RewardType.BALANCE } != null)
        ultraLayout.card.setVisibleIf(reward.rewards.firstOrNull { it.type == RewardType.ULTRA } != null)
        newIconLayout.card.setVisibleIf(reward.rewards.firstOrNull { it.type == RewardType.NEW_ICON } != null)
        // If a step holds several rewards of the same type, the last one's title is what stays on
        // screen.
        reward.rewards.forEach {
            when (it.type) {
                RewardType.BALANCE -> {
                    balanceLayout.tvTitle.text = it.title
                    ImageHelper.setImage(
                        balanceLayout.ivBalance,
                        ImageHelper.getIconDrawable(
                            when (index) {
                                0 -> FmIcons.REFERRAL_BONUS_MIN
                                1 -> FmIcons.REFERRAL_BONUS_MID
                                else -> FmIcons.REFERRAL_BONUS_MAX
                            }
                        ),
                    )
                }

                RewardType.ULTRA -> {
                    ultraLayout.tvTitle.text = it.title
                }

                // Apart from the sub-card visibility set above, this reward type gets no extra
                // content.
                RewardType.NEW_ICON -> {
                }
            }
        }
    }

    fun generateReferralDeeplink() {
        // Launched in the view lifecycle scope, so collection stops when the sheet's view is
        // destroyed. Each emitted state goes to handleState with the callbacks below.
        viewLifecycleOwner.lifecycleScope.launch {
            // The link text comes from a string resource filled in with the promo code, and the
            // view model turns it into a deeplink.
            referralViewModel.generateDeeplink(
                getString(
                    R.string.promo_sharing_referral_promocode_link,
                    promoCode
                )
            ).collect {
                // On success, a referral share intent built from the code and the returned
                // deeplink is wrapped in a chooser and started at once. On failure, only the
                // message is shown in a snackbar inside the sheet.
                handleState(
                    viewState = it,
                    onSuccess = { response: DeeplinkGeneratorResponse ->
                        createShareChooser(
                            activity = requireActivity(),
                            intent = ShareIntentHelper.createReferralIntent(
                                activity = requireActivity(),
                                promocode = promoCode,
                                link = response.deeplink
                            ),
                            "REFERRAL",
                            response.deeplink
                        ).also { sharingIntent ->
                            startActivity(sharingIntent)
                        }
                    },
                    onError = { _, message ->
                        SnackbarHelper.showSnackbar(
                            container = binding.promocodeBottomSheet,
                            message = message
                        )
                    }
                )
            }
        }
    }
}
