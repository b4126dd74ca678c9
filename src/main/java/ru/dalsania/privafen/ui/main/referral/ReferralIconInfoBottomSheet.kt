/*
 * Bottom sheet whose get-icon button opens the referral info screen through ScreenRouter, using
 * this sheet's child fragment manager.
 */
package ru.dalsania.privafen.ui.main.referral

import android.os.Bundle
import android.view.View
import ui.binding.ReferralIconInfoBinding
import clicks.onClick
import app.profile.UserSession
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog

class ReferralIconInfoBottomSheet :
    NavAwareBottomSheetDialog<ReferralIconInfoBinding>(ReferralIconInfoBinding::inflate) {

    override fun setupView(view: View, savedInstanceState: Bundle?) = requireBinding().run {
        getIconButton.onClick {
            // Without a personal promocode in the current user info, the tap does nothing.
            UserSession().getUserInfo().personalPromocode?.let {
                ScreenRouter.showReferralInfo(childFragmentManager)
            }
        }
    }
}
