/*
 * Shows a bottom sheet for the Privafen Plus subscription in one of two modes: an offer with a pay
 * button when the user profile has no Plus entry, or a management view when it has one.
 * onViewReady picks the data source and fills every text according to whether the type is cashback
 * or booking discount. It then sets up the button and asks the parent container to expand the
 * sheet once layout is done. The caller learns the outcome only through the fragment result sent
 * by sendResult, where success is true only for a pay click.
 */
package ru.dalsania.privafen.ui.plus

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.common.DateUtils
import app.theme.applyLinkButtonStyle
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show
import ru.dalsania.privafen.R
import ui.binding.PlusBottomDialogBinding as PrivafenPlusBottomDialogBinding
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootBottomDialogContainer
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootFragment
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData
import app.profile.UserSession

class PrivafenPlusFragment :
    PaymentRootFragment<PrivafenPlusBottomDialogBinding>(PrivafenPlusBottomDialogBinding::inflate) {
    companion object {}

    /**
     * Set only in onViewReady, and left unset when neither source has Plus data; in that case
     * onViewReady returns before anything reads it.
     */
    private lateinit var plusData: PrivafenPlusFeatureData
    private val appData = UserSession()

    override fun getScreenTitle(): String = ""

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // True means offer mode (no subscription in the user profile); false means manage mode.
        val withoutData = appData.getUserInfo().privafenPlus == null
        if (withoutData) {
            val plus = appData.getFeaturesExtended()?.privafenPlus
            // With no offer in the extended features either, the sheet reports failure and leaves
            // the views unfilled.
            if (plus == null) {
                sendResult(success = false)
                return
            }
            plusData = plus
        } else {
            // Maps the profile's subscription into the feature shape so both modes share the code
            // below; a missing nextPaymentDate becomes an empty string.
            val plus = requireNotNull(appData.getUserInfo().privafenPlus)
            plusData = PrivafenPlusFeatureData(
                firstMonthPrice = plus.currentPrice,
                price = plus.nextMonthPrice,
                cashback = plus.cashback,
                nextPaymentDate = plus.nextPaymentDate.orEmpty(),
                type = plus.type,
            )
        }

        with(binding) {
            // The subtitle is shown in offer mode, and in manage mode only for the
            // booking-discount type.
            tvSubtitle.setVisibleIf(withoutData || plusData.type.isBookingDiscountType)
            // Example: an existing subscriber with cashback type gets the fixed manage title;
            // every other case gets a type-specific title formatted with the cashback value.
            tvTitle.text = if (!withoutData && plusData.type.isCashbackType) {
                getString(R.string.privafen_plus_title_manage)
            } else {
                getString(
                    if (plusData.type.isCashbackType) R.string.privafen_plus_title_cashback
                    else R.string.privafen_plus_title_booking_discount,
                    plusData.cashback
                )
            }
            tvSubtitle.text = getString(
                if (plusData.type.isCashbackType) R.string.privafen_plus_subtitle_cashback
                else R.string.privafen_plus_subtitle_booking_discount,
            )
            tvPercentDescriptionTop.text = if (plusData.type.isCashbackType) {
                getString(R.string.privafen_plus_percent_description_cashback_top, plusData.cashback)
            } else {
                getString(R.string.privafen_plus_percent_description_booking_discount_top, plusData.cashback)
            }
            tvPercentDescriptionBottom.text = getString(
                if (plusData.type.isCashbackType) R.string.privafen_plus_percent_description_cashback_bottom
                else R.string.privafen_plus_percent_description_booking_discount_bottom
            )
            tvBottomDescription.text = getString(
                if (plusData.type.isCashbackType) R.string.privafen_plus_cashback_hint
                else R.string.privafen_plus_booking_discount_hint
            )

            // Manage mode restyles the button as a link, moves the logo by a dimension converted
            // with pxToDp and drops both descriptions.
            if (!withoutData) {
                btnApply.applyLinkButtonStyle()
                ivBannerLogo.setMargins(
                    top = resources.getDimensionPixelOffset(R.dimen.privafen_plus_bottom_dialog_logo_topMarginManage).pxToDp()
                )
                listOf(tvPayRepeatDescription, tvBottomDescription).hideAll()
            } else {
                // setVisibleIf returns the view, so the repeat-payment text is built only when it
                // is visible, which requires plusData.haveTrial().
                with(tvPayRepeatDescription.setVisibleIf(plusData.haveTrial())) {
                    if (isVisible) {
                        // nextPaymentDate is a server date-time reformatted as day and full month
                        // name.
                        val date = DateUtils.formatServerDateTime(plusData.nextPaymentDate, "d MMMM")
                        text = getString(R.string.privafen_plus_pay_repeat_description, date, plusData.price)
                    }
                }
            }

            with(btnApply) {
                // The button is shown first so that the manage branch can still hide it for an
                // inactive subscription.
                show()
                if (!withoutData) {
                    // The profile is read again here; a null result is treated like an active
                    // subscription and still gets the manage button.
                    val privafenPlus = appData.getUserInfo().privafenPlus
                    if (privafenPlus == null || privafenPlus.isActive) {
                        setMargins(top = 8)
                        text = getString(R.string.privafen_plus_button_manage)
                        setOnClickListener { onManageClick(it) }
                    } else {
                        hide()
                    }
                } else {
                    setMargins(top = 32)
                    // With a trial, the label shows the first-month price alone; otherwise it
                    // shows the regular price with the per-month suffix.
                    val price = if (plusData.haveTrial()) {
                        FormatUtils.formatPrice(plusData.firstMonthPrice)
                    } else {
                        getString(R.string.payment_type_dialog_cost_per_month_suffix, FormatUtils.formatPrice(plusData.price))
                    }
                    text = getString(R.string.privafen_plus_button_pay, price)
                    setOnClickListener { onPayClick(it) }
                }
            }

            setupInsets()

            // The parent sheet is expanded once the content has been laid out.
            if (!root.isLaidOut || root.isLayoutRequested) {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener before expanding makes the expansion run once, on
                        // the first layout pass only.
                        v.removeOnLayoutChangeListener(this)
                        (parentFragment as? PaymentRootBottomDialogContainer)?.expandSheet()
                    }
                })
            } else {
                (parentFragment as? PaymentRootBottomDialogContainer)?.expandSheet()
            }

            // The flag is true in manage mode and false in offer mode.
            AnalyticWrapper.logPlusScreenShown(!withoutData)
        }
    }

    /**
     * Clips the root to rounded top corners using 32 dp converted to pixels, and keeps a spacer
     * under the content as tall as the navigation bar.
     */
    private fun setupInsets() {
        val dp32 = 32.dpToPx(requireContext())
        binding.root.applyRoundedClipTop(dp32)

        ViewCompat.setOnApplyWindowInsetsListener(binding.plusContent) { _: View, insets: WindowInsetsCompat ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.navBarSpacer.apply {
                // Reassigning layoutParams makes the view request a new layout with the new
                // height.
                layoutParams = layoutParams.also { it.height = navigationBars.bottom }
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests an inset pass right away so the spacer is sized without waiting for the next
        // insets change.
        ViewCompat.requestApplyInsets(binding.plusContent)
    }

    /**
     * Posts the outcome to the parent fragment manager under a fixed request key; a listener
     * registered there for that key receives the boolean.
     */
    private fun sendResult(success: Boolean) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_RESULT_PLUS_START_PAY",
            bundleOf("REQUEST_RESULT_PLUS_SUCCESS" to success),
        )
    }

    private fun onPayClick(view: View) {
        AnalyticWrapper.logPlusPayClick(false)
        sendResult(true)
    }

    /**
     * Opens the manage screen and then reports false, since no payment was started.
     */
    private fun onManageClick(view: View) {
        AnalyticWrapper.logPlusManageClick()
        ScreenRouter.openManagePrivafenPlus(requireContext())
        sendResult(false)
    }
}
