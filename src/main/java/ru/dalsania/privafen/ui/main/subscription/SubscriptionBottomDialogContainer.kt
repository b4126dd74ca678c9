/*
 * Shows the subscription screen as a child fragment inside a bottom sheet that expands on setup.
 * On a successful payment it sends a fragment result to the parent and closes the sheet.
 */
package ru.dalsania.privafen.ui.main.subscription

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import ru.dalsania.privafen.R
import ui.binding.SubscriptionBottomDialogContainerBinding
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class SubscriptionBottomDialogContainer : BaseBottomSheetDialog<SubscriptionBottomDialogContainerBinding>(
    SubscriptionBottomDialogContainerBinding::inflate
), ParentSubscriptionListener {

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        showSubscriptionFragment()
        expandSheet()

        // The debounced listener ignores rapid repeated taps, so a double tap does not call
        // dismiss twice.
        binding.btnCloseFilter.setOnClickListenerWithDebounce {
            dismiss()
        }
    }

    fun showSubscriptionFragment() {
        // Each call replaces whatever child is in the holder and pushes a new back-stack entry, so
        // repeated calls add an entry each time.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentHolder,
                SubscriptionFragment().apply {
                    arguments = bundleOf("inside_bottom_sheet" to true)
                }
            ).addToBackStack(null).commit()
    }

    override fun onPaymentSuccess() {
        // Notifies the parent screen that the payment went through
        parentFragmentManager.setFragmentResult(
            "req_success_payment",
            bundleOf()
        )
        // The result is set before dismissing, so it is posted under req_success_payment even
        // though the sheet closes right after.
        dismiss()
    }

    companion object
}
