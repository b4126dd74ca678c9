/*
 * Shows a bottom-anchored confirmation dialog naming an account and runs a delete or cancel
 * callback before dismissing itself. Factory.newInstance stores the title in the arguments bundle
 * and attaches both callbacks through the setters. onCreateView reads that title, configures the
 * window and wires both buttons. The callbacks are kept only in fields, so a dialog rebuilt from
 * its arguments has none until the setters run again.
 */
package ru.telvolin.sso.view.bottomdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import ru.telvolin.sso.R
import ru.telvolin.sso.utils.SsoUtils

internal class DeleteAccountDialog : DialogFragment() {

    private var onDelete: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Configure dialog window
        dialog?.setCanceledOnTouchOutside(false)
        // The window is configured before inflation; on tablets or in landscape its width is
        // limited to the form width from SsoUtils.
        with(dialog?.window) {
            this?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                attributes?.gravity = Gravity.BOTTOM

                if (SsoUtils.isTablet(requireActivity()) || SsoUtils.isLandscape(requireActivity())) {
                    setLayout(SsoUtils.getFormWidthPx(), LayoutParams.MATCH_PARENT)
                }
            }
        }
        // Inflate resource
        val rootView = inflater.inflate(R.layout.sdk_sso_dialog_delete, container)

        // Set dialog title
        var msisdn = arguments?.getString("msisdn").orEmpty()
        // A title longer than 14 characters gets a leading newline so it starts on its own line;
        // for example, a 15-character value becomes "\n" followed by the value.
        if (msisdn.length > 14) msisdn = "\n$msisdn"
        val title = rootView.findViewById<AppCompatTextView>(R.id.sdkSsoDialogHeader)
        title.text = getString(R.string.sdk_sso_remove_account_dialog_message, msisdn)

        // Attach button click listeners
        rootView.findViewById<AppCompatButton>(R.id.btnSdkSsoDelete).setOnClickListener(::onDeleteClick)
        rootView.findViewById<AppCompatButton>(R.id.btnSdkSsoCancel).setOnClickListener(::onCancelClick)

        return rootView
    }

    /**
     * Clearing the callbacks releases the caller's lambdas with the view; after this, button
     * clicks only dismiss the dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDelete = null
        onCancel = null
    }

    private fun onDeleteClick(view: View) {
        onDelete?.invoke()
        // The callback runs first, then dismissAllowingStateLoss closes the dialog without
        // throwing if its state is already saved.
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        onCancel?.invoke()
        dismissAllowingStateLoss()
    }

    fun setOnDelete(block: () -> Unit) {
        onDelete = block
    }

    fun setOnCancel(block: () -> Unit) {
        onCancel = block
    }

    /**
     * Only the title goes into the arguments bundle, so it survives recreation; the callbacks do
     * not.
     */
    object Factory {
        fun newInstance(title: String, onDelete: DeleteCallback, onCancel: ActionCallback): DeleteAccountDialog {
            val dialog = DeleteAccountDialog()
            val args = Bundle()
            args.putString("msisdn", title)
            dialog.arguments = args
            dialog.setOnCancel { onCancel() }
            // The delete callback is wrapped in CancelAction, which simply invokes it when Delete
            // is pressed.
            dialog.setOnDelete(CancelAction(onDelete))
            return dialog
        }
    }
}
