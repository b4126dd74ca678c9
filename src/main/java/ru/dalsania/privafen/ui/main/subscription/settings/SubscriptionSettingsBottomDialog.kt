package ru.dalsania.privafen.ui.main.subscription.settings

import android.os.Bundle
import android.view.View
import clicks.onClick
import ui.binding.SubscriptionSettingsBinding
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.Analytic
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import app.profile.UserSession
import app.theme.getColorCompat
import app.theme.gone

class SubscriptionSettingsBottomDialog :
    BaseBottomSheetDialog<SubscriptionSettingsBinding>(SubscriptionSettingsBinding::inflate) {

    var userSession = UserSession()

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val userInfo = userSession.getUserInfo()
        // A freezing counts as active unless it is marked as deleted
        val hasActiveFreezings = userInfo.freezings?.any { it.is_deleted != 1 } ?: false

        // The freeze row stays visible when the feature is on or the user already has an active
        // freezing; otherwise it is hidden.
        if (userSession.getFeaturesVariants()?.freezingAvailable == true || hasActiveFreezings) {
            // Without a recurrent personal subscription and with no active freezing, the row is
            // greyed out and gets no click handler, so tapping it does nothing.
            if (!userSession.getUserDataHelper().havePersonalSubscriptionRecurrent() && !hasActiveFreezings) {
                binding.llFreeze.background = null
                binding.tvFreeze.setTextColor(
                    requireContext().getColorCompat(
                        R.color.greyColor
                    )
                )
            } else {
                binding.llFreeze.onClick { openFreezeSubscription() }
            }
        } else {
            binding.llFreeze.gone()
        }

        bindClickListeners()
    }

    /**
     * Close and payment history are bound whatever state the freeze row is in.
     */
    private fun bindClickListeners() {
        binding.ivClose.onClick { closeDialog() }
        binding.llPaymentHistory.onClick { openPaymentHistory() }
    }

    private fun openFreezeSubscription() {
        Analytic.sendModuleEvent("Click Freeze subscription in the settings")

        ScreenRouter.openFreezing(requireContext())

        dismiss()
    }

    private fun openPaymentHistory() {
        Analytic.sendModuleEvent("Click Credits details in the settings")

        ScreenRouter.openPaymentHistory(requireContext())

        dismiss()
    }

    private fun closeDialog() {
        dismiss()
    }
}
