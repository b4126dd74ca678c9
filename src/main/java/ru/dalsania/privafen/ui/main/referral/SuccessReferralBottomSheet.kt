/*
 * Bottom sheet that shows the rewards of one step of the user's referral program, read from
 * UserSession's extended features. setupView picks the step from the current friends count. It
 * shows each reward card only when that step holds a reward of its type, fills in the balance and
 * ultra titles, and sets the balance icon by step. The cool button closes the sheet.
 */
package ru.dalsania.privafen.ui.main.referral

import android.os.Bundle
import android.view.View
import ui.binding.SuccessReferralBottomSheetBinding
import clicks.onClick
import app.ui.helpers.ImageHelper
import app.profile.UserSession
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.features.ReferralProgram
import ru.privafen.mobile.network.api.models.referral.RewardType
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf

class SuccessReferralBottomSheet :
    NavAwareBottomSheetDialog<SuccessReferralBottomSheetBinding>(SuccessReferralBottomSheetBinding::inflate) {

    /**
     * Resolved lazily on first access in setupView; throws IllegalStateException when the features
     * or their referral program are absent.
     */
    private val referralProgram : ReferralProgram by lazy {
        UserSession().getFeaturesExtended()?.referralProgram ?: error("missing param referralBonus")
    }

    companion object {}

    override fun setupView(view: View, bundle: Bundle?) = requireBinding().run {
        // Past the last step the last one is shown, otherwise the step reached by the current friends count
        val rewardIndex = if (referralProgram.currentFriendsCount > referralProgram.rewardSteps.size) {
            referralProgram.rewardSteps.lastIndex
        } else {
            (referralProgram.currentFriendsCount - 1).takeIf { it != -1 } ?: 0
        }
        val selectedRewardStep = referralProgram.rewardSteps[rewardIndex]
        val isBalanceVisible = selectedRewardStep.rewards.find { it.type == RewardType.BALANCE  } != null
        layoutBalance.balanceCard.setVisibleIf(isBalanceVisible)
        val isUltraVisible = selectedRewardStep.rewards.find { it.type == RewardType.ULTRA  } != null
        layoutUltra.mcv2.setVisibleIf(isUltraVisible)
        val isNewIconVisible = selectedRewardStep.rewards.find { it.type == RewardType.NEW_ICON  } != null
        layoutNewIcon.container.setVisibleIf(isNewIconVisible)
        // The balance block gets a bottom margin of 52 only when the ultra or new-icon card is
        // visible; otherwise it gets 0.
        flBalance.setMargins(bottom = if (layoutUltra.mcv2.isVisible || layoutNewIcon.container.isVisible) 52 else 0)

        for (reward in selectedRewardStep.rewards) {
            when (reward.type) {
                RewardType.BALANCE -> {
                    layoutBalance.tvBalance.text = reward.title
                    ImageHelper.setImage(
                        layoutBalance.ivBalance,
                        ImageHelper.getIconDrawable(
                            when (rewardIndex) {
                                0 -> FmIcons.REFERRAL_BONUS_MIN
                                1 -> FmIcons.REFERRAL_BONUS_MID
                                else -> FmIcons.REFERRAL_BONUS_MAX
                            }
                        )
                    )
                }
                RewardType.ULTRA -> {
                    layoutUltra.tvBonusUltra.text = reward.title
                }
                // The new-icon card needs only the visibility set above.
                RewardType.NEW_ICON -> Unit
            }
        }

        btnCool.onClick { dismiss() }
    }
}
