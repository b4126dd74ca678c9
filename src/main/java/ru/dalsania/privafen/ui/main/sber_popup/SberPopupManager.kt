/*
 * Decides whether to show a Sber screen, using the extended features saved in the user profile. It
 * shows at most one screen per process. If the success activation has not been shown yet, it opens
 * the success-payment screen. Otherwise it opens the offer sheet.
 */
package ru.dalsania.privafen.ui.main.sber_popup

import androidx.fragment.app.FragmentManager
import app.ui.common.showIfNotShown
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.features.SberPackage
import ru.privafen.mobile.network.api.models.features.SberPopup
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

object SberPopupManager {

    // The popup is offered at most once per process
    private var shown: Boolean = false

    /**
     * A class with no studio counts as not a Sber popup studio.
     */
    fun isSberPopupStudio(classModel: ClassModel) = classModel.studio?.isSberPopupStudio ?: false

    val isShown: Boolean
        get() = shown

    private fun FragmentManager.showOfferDialog(popup: SberPopup) {
        SberConciergeOfferBottomDialog.newInstance(data = popup).showIfNotShown(this, null)
    }

    fun showIfNeeded(
        fragmentManager: FragmentManager,
        userProfileStorage: IUserProfileStorage,
    ) {
        val sberPopup = userProfileStorage
            .getFeaturesExtended()
            ?.sberPopup ?: return
        // The flag is set only when a package exists and nothing was shown yet. A popup without a
        // package returns early and leaves the flag false, so a later call can still show it.
        val sberPackage = sberPopup
            .sberPackage
            ?.takeIf { !shown }
            ?.also {
                shown = true
            } ?: return
        // Success activation not yet shown → success screen with the package's credits; already
        // shown → offer sheet with the whole popup.
        if (!userProfileStorage.isSberSuccessActivationShowed()) {
            fragmentManager.showSuccessScreen(sberPackage = sberPackage)
        } else {
            fragmentManager.showOfferDialog(popup = sberPopup)
        }
    }

    private fun FragmentManager.showSuccessScreen(sberPackage: SberPackage) {
        // The package's credits and expiry are passed into the success dialog's SberPopup state.
        ScreenRouter.showSuccessPayment(
            fragmentManager = this,
            successPaymentScreenParam = SuccessPaymentScreenParam(
                SuccessPaymentBottomDialog.Companion.State
                    .SberPopup(credits = sberPackage.credits, expiringAt = sberPackage.expiringAt)
            )
        )
    }
}
