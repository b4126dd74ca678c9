/*
 * Shows the closing sheet of the cancellation flow, with texts chosen by whether the user had Plus
 * and whether the pricing flag is on. The Plus data arrives through newInstance, which packs it
 * into a screen param in the arguments. readScreenParam unpacks it lazily, and isPlusUser is
 * derived from it. For Plus users, the main button also sends a fragment result to the parent
 * fragment manager asking it to offer renewal, and then the sheet closes.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.dalsania.privafen.R
import ui.binding.CancelSubscriptionSuccessBinding as CancelSubscriptionSuccessBottomDialogContainerBinding
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.plus.PrivafenPlusUserData
import pricing.PriceFormatter

/**
 * Финальная часть процесса отмены подписки.
 */
class CancelSubscriptionSuccessBottomDialog :
    BaseBottomSheetDialog<CancelSubscriptionSuccessBottomDialogContainerBinding>(
        CancelSubscriptionSuccessBottomDialogContainerBinding::inflate
    ) {
    private val screenParam: CancelSubscriptionScreenParam by lazy { readScreenParam() }
    /**
     * True exactly when newInstance got non-null data; the first read triggers the argument lookup
     * and can throw.
     */
    val isPlusUser: Boolean by lazy { screenParam.privafenPlus != null }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // When the flag is off, the layout's default texts stay as they are, but for the button of
        // a plain subscription, which only closes the sheet.
        if (PriceFormatter.isFm3Enabled()) {
            if (isPlusUser) {
                requireBinding().titleText.text =
                    getString(R.string.cancel_subscription_success_title_plus)

                // A cashback-type Plus gets a fixed subtitle; any other type shows a discount
                // built from cashback. For example, cashback 15 fills the string's placeholder
                // with 15, and a null cashback shows 0.
                if (screenParam.privafenPlus?.type?.isCashbackType == true) {
                    requireBinding().subtitleText.text =
                        getString(R.string.cancel_subscription_success_subtitle_plus_cashback)
                } else {
                    requireBinding().subtitleText.text =
                        getString(
                            R.string.cancel_subscription_success_subtitle_plus_booking_discount,
                            screenParam.privafenPlus?.cashback ?: 0
                        )
                }
            } else {
                requireBinding().titleText.text =
                    getString(R.string.cancel_subscription_success_title_fm3)

                requireBinding().subtitleText.text =
                    getString(R.string.cancel_subscription_success_subtitle_fm3)

                requireBinding().createSubButton.text =
                    getString(R.string.cancel_subscription_success_btn_create_sub_fm3)
            }
        } else if (!isPlusUser) {
            requireBinding().createSubButton.text = getString(R.string.dialog_close)
        }

        requireBinding().createSubButton.setOnClickListener {
            if (isPlusUser) {
                AnalyticWrapper.logRenewPlusClick()
                // The result carries an empty bundle; only a listener registered on the parent
                // fragment manager under the same key reacts to it, and non-Plus users send
                // nothing.
                parentFragmentManager.setFragmentResult("request_renew_plus", bundleOf())
            }
            dismiss()
        }
        requireBinding().okButton.setOnClickListener {
            dismiss()
        }
    }

    private fun readScreenParam(): CancelSubscriptionScreenParam {
        // Uses the same key that newInstance writes; absent arguments throw IllegalStateException.
        return arguments?.getParcelable<CancelSubscriptionScreenParam>("screen_param")
            ?: error("Missing arguments!")
    }

    companion object {
        /** Создаёт диалог с данными о текущем Плюс'е. */
        fun newInstance(data: PrivafenPlusUserData?): CancelSubscriptionSuccessBottomDialog {
            return CancelSubscriptionSuccessBottomDialog().apply {
                arguments = bundleOf(
                    "screen_param" to CancelSubscriptionScreenParam(data)
                )
            }
        }
    }
}
