/*
 * Bottom sheet whose content depends on whether UltraManager reports an Ultra user. Ultra users
 * see a title, an optional activation description and a button leading to Ultra places in the
 * studios tab. Other users see conditions priced from minUltraCredits and a button that opens the
 * Privafen tab. The condition and button texts switch on PriceFormatter.isFm3(). When opened by
 * PopupManager, the sheet marks the activated popup as shown and reports its closing from
 * onDestroy.
 */
package ru.dalsania.privafen.ui.main.ultra

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import clicks.onClick
import app.ui.common.PluralResources
import app.ui.helpers.ImageHelper
import app.home.UltraManager
import pricing.PriceFormatter
import app.profile.UserSession
import app.theme.setVisibleIf

import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudiosFilter
import ui.binding.UltraInformationBottomSheetBinding as BottomSheetUltraInformationBinding
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.common.api.ui.base.bottom_sheet.SheetNavMode
import ru.privafen.mobile.network.api.models.features.Ultra
import ru.privafen.ui.utils.FmIcons

class UltraInformationBottomSheet : NavAwareBottomSheetDialog<BottomSheetUltraInformationBinding>(BottomSheetUltraInformationBinding::inflate) {
    companion object {
        private const val FROM_POPUP_MANAGER = "from_popup_manager"

        /**
         * The flag lives in arguments so it survives the fragment being recreated from saved
         * state.
         */
        fun newInstance(fromPopupManager: Boolean): UltraInformationBottomSheet {
            return UltraInformationBottomSheet().apply {
                arguments = bundleOf(
                    FROM_POPUP_MANAGER to fromPopupManager,
                )
            }
        }
    }

    /**
     * Read once on first use; missing arguments or a missing key give false.
     */
    private val fromPopupManager by lazy { arguments?.getBoolean(FROM_POPUP_MANAGER) == true }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            tvTitle.setVisibleIf(UltraManager.isUltraUser())
            val activationDescription = UltraManager.getUltra()?.activationDescription
            // The description shows only for Ultra users with non-blank text, though its text is
            // set in every case.
            tvDescription.setVisibleIf(
                !activationDescription.isNullOrBlank() && UltraManager.isUltraUser(),
            )
            tvDescription.text = activationDescription
            tvConditionTitle.setVisibleIf(UltraManager.isUltraUser().not())
            svConditions.setVisibleIf(UltraManager.isUltraUser().not())

            ImageHelper.setIcon(ivLogo, if (UltraManager.isUltraUser()) FmIcons.ULTRA_WHITE else FmIcons.ULTRA_ONLY_IS)

            // Button text follows the same split as the click handler: Ultra users get the places
            // text, others an fm3 or standard recurrent text.
            btnSelectRecurrent.text = getString(
                if (UltraManager.isUltraUser()) {
                    R.string.ultra_activated_see_ultra_places
                } else {
                    if (PriceFormatter.isFm3()) {
                        R.string.ultra_only_select_recurrent_fm3
                    } else {
                        R.string.ultra_only_select_recurrent
                    }
                },
            )

            btnSelectRecurrent.onClick {
                onSeePlacesClicked()
            }

            btnMoreInformation.onClick {
                onMoreInfoClicked()
            }

            // Falls back to Ultra.SCHEDULE_AVAILABLE_DAYS_COUNT when there is no Ultra data, so
            // the plural always has a count.
            tvTitleEarlierBooking.text =
                getString(
                    R.string.ultra_only_earlier_booking,
                    PluralResources.formatWithCount(
                        R.plurals.days,
                        UltraManager.getUltra()?.scheduleAvailableDaysCount ?: Ultra.SCHEDULE_AVAILABLE_DAYS_COUNT,
                    ),
                )

            // One formatted price feeds all three condition lines in either text variant.
            val priceString = PriceFormatter.formatPrice(UltraManager.minUltraCredits, true)
            if (PriceFormatter.isFm3()) {
                tvCondition1.text = getString(R.string.ultra_only_condition_fm3_1, priceString)
                tvCondition2.text = getString(R.string.ultra_only_condition_fm3_2, priceString)
                tvCondition3.text = getString(R.string.ultra_only_condition_fm3_3, priceString)
            } else {
                tvCondition1.text = getString(R.string.ultra_only_condition_1, priceString)
                tvCondition2.text = getString(R.string.ultra_only_condition_2, priceString)
                tvCondition3.text = getString(R.string.ultra_only_condition_3, priceString)
            }

            // With no Ultra data the format argument here is null.
            tvPremiumPlacesDescription.text = getString(R.string.ultra_only_premium_places_description, UltraManager.getUltra()?.placesCount)

            // Only the PopupManager path records the popup as shown, so opening the sheet
            // elsewhere leaves that flag alone.
            if (fromPopupManager) {
                UserSession().setUltraActivatedPopupShowed(true)
            }

            // expand the sheet once the view has been laid out
            root.post { onPostLayout() }
        }
    }

    override fun getNavMode(): SheetNavMode {
        return SheetNavMode.DrawUnderNav
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reporting from onDestroy covers closing by either button or by dismissing the sheet, not
        // just one button path.
        if (fromPopupManager) {
            PopupManager.onPopupClosed(PopupManager.PopupData.PopupUltraActivated)
        }
    }

    private fun onSeePlacesClicked() {
        if (UltraManager.isUltraUser()) {
            (requireActivity() as? PrivafenActivity)?.selectTab(R.id.action_studios)
            // Clearing first keeps earlier filter options from carrying over, and the emit comes
            // last so it signals the finished Ultra-only state.
            StudiosFilter.clear(false)
            StudiosFilter.isStudiosUltra = true
            StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(isActivated = true))
        } else {
            // Non-Ultra users are sent to the Privafen tab instead of filtered studios.
            ScreenRouter.openPrivafenTab(requireActivity(), false)
        }
        dismiss()
    }

    private fun onMoreInfoClicked() {
        // The tap is ignored if there is no Ultra data or it has no stories link.
        val storiesLink = UltraManager.getUltra()?.storiesLink ?: return
        // The sheet is dismissed only when a link exists and has been opened.
        ScreenRouter.openUri(requireContext(), storiesLink)
        dismiss()
    }

    private fun onPostLayout() {
        expandSheet()
    }
}
