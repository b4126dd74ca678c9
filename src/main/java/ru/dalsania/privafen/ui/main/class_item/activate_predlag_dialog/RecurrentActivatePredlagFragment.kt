/*
 * Bottom sheet offering a recurrent subscription for the Service it receives as an argument. It
 * builds a title with an accent-coloured suffix and fills in the credits and prices from that
 * service. It then reports the user's choice to the parent fragment manager under one request key.
 * A tap on the card sends a checkout flag, and a tap on the button sends the service itself; both
 * then dismiss. Build it through newInstance so the argument is present.
 */
package ru.dalsania.privafen.ui.main.class_item.activate_predlag_dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import clicks.onClick
import androidx.core.content.ContextCompat
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ui.binding.RecurrentActivateBottomDialogBinding as RecurrentActivatePredlagBottomDialogBinding
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.services.Service

class RecurrentActivatePredlagFragment :
    BaseBottomSheetDialog<RecurrentActivatePredlagBottomDialogBinding>(RecurrentActivatePredlagBottomDialogBinding::inflate) {

    /**
     * The argument is read lazily on first use in setupView; a missing bundle or service makes the
     * require calls throw.
     */
    private val serviceItem: Service by lazy {
        requireNotNull(requireArguments().getParcelable<Service>(ARG_SERVICE))
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The flags value 0 gives the appended suffix the accent colour span.
        val specSubscriptionName = SpannableStringBuilder(getString(R.string.recurrent_activate_predlag_title_prefix))
            .append(
                getString(
                    R.string.recurrent_activate_predlag_title_suffix
                ),
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                0
            )

        // The SPANNABLE buffer type keeps the colour span on the title.
        requireBinding().tvTitle.setText(specSubscriptionName, TextView.BufferType.SPANNABLE)

        with(serviceItem) {
            // The resource text is a format template whose placeholder receives the formatted
            // credits.
            requireBinding().tvSubscriptionCreditsTitle.text =
                resources.getString(R.string.recurrent_activate_subscription_credits)
                    .format(PriceFormatter.formatCredits(credits))

            requireBinding().tvPrice.text =
                resources.getString(R.string.subscription_rub_per_month_int, actualPrice)
        }

        requireBinding().cardSubscriptionInfo.onClick { publishShowCheckoutResult() }

        requireBinding().btnBook.setStartText(getString(R.string.recurrent_activate_predlag_btn_text))
        // The button's end text uses FormatUtils, while tvPrice puts the same actualPrice into a
        // per-month string resource.
        requireBinding().btnBook.setEndText(
            FormatUtils.formatPrice(serviceItem.actualPrice)
        )
        requireBinding().btnBook.onClick { publishActivateResult() }

        requireBinding().ivClose.setOnClickListener { dismiss() }
    }

    /**
     * A listener for REQUEST_KEY_RECURRENT_ACTIVATE must check which result key the bundle holds
     * to tell the two choices apart.
     */
    private fun publishShowCheckoutResult() {
        parentFragmentManager.setFragmentResult(REQUEST_KEY_RECURRENT_ACTIVATE, bundleOf(KEY_RESULT_SHOW_CHECKOUT to true))
        dismiss()
    }

    private fun publishActivateResult() {
        parentFragmentManager.setFragmentResult(REQUEST_KEY_RECURRENT_ACTIVATE, bundleOf(KEY_RESULT_ACTIVATE to serviceItem))
        dismiss()
    }

    companion object {

        /**
         * Callers register for this key on the fragment manager that shows this dialog, because
         * results are set on parentFragmentManager.
         */
        const val REQUEST_KEY_RECURRENT_ACTIVATE = "REQUEST_KEY_RECURRENT_ACTIVATE_PREDLAG"
        const val KEY_RESULT_ACTIVATE = "RESULT_ACTIVATE"
        const val KEY_RESULT_SHOW_CHECKOUT = "RESULT_SHOW_CHECKOUT"

        private const val ARG_SERVICE = "param_service_item"

        fun newInstance(serviceItem: Service): RecurrentActivatePredlagFragment {
            return RecurrentActivatePredlagFragment().apply {
                arguments = bundleOf(ARG_SERVICE to serviceItem)
            }
        }
    }
}
