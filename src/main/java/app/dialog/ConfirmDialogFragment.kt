/*
 * Builds an AlertDialog whose title, message, button labels and flags come from the fragment's
 * arguments. Button actions and callbacks come from setters that keep them in fields, so those
 * setters must run before the dialog is shown. One flag keeps the dialog open when the positive or
 * negative button is clicked. An optional neutral button runs the support callback, dismisses the
 * dialog and initializes the application.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import app.init.ContextInitializer
import ru.privafen.ui.dpToPx

/**
 * Alert dialog built from its arguments, with an optional support button.
 */
class ConfirmDialogFragment : DialogFragment() {


    /**
     * Only these buttons' actions are used, because the labels are read from the arguments.
     */
    private var positiveButton: DialogButton? = null
    private var negativeButton: DialogButton? = null

    private var dismissCallback: (() -> Unit)? = null

    private var supportCallback: (() -> Unit)? = null

    private fun onPositiveClick(dialog: ConfirmDialogFragment, di: DialogInterface, which: Int) {
        dialog.positiveButton?.action?.invoke()
    }

    private fun onNegativeClick(dialog: ConfirmDialogFragment, di: DialogInterface, which: Int) {
        dialog.negativeButton?.action?.invoke()
    }

    /**
     * Runs the callback, then dismisses, then initializes the application with the context taken
     * before dismissing. Initialization happens only if the application instance implements
     * ContextInitializer.
     */
    private fun onSupportClick(dialog: ConfirmDialogFragment, dialogInterface: DialogInterface, which: Int) {
        val context = dialog.requireContext()
        dialog.supportCallback?.invoke()
        dialog.dismiss()

        val application = PrivafenApp.instance
        if (application is ContextInitializer) {
            application.initialize(context)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fragment without arguments fails here. A missing positive label falls back to the
        // confirm string, while a missing negative label leaves that button out.
        val args = arguments ?: throw IllegalArgumentException("no valid arguments found")
        val title = args.getString("title")
        val message = args.getCharSequence("message")

        val positiveButtonName = args.getString("positive_btn_name") ?: context?.getString(R.string.confirm)
        val negativeButtonName = args.getString("negative_btn_name")
        val noNeedHideWhenClickedBtn = args.getBoolean("no_need_hide_when_clicked_button", false)

        val showSupportButton = args.getBoolean("show_support_button", false)


        val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
            .setMessage(message)
            .setPositiveButton(positiveButtonName) { di, which -> onPositiveClick(this, di, which) }

        if (negativeButtonName != null) {
            builder.setNegativeButton(negativeButtonName) { di, which -> onNegativeClick(this, di, which) }
        }

        if (showSupportButton) {
            builder.setNeutralButton(context?.getString(R.string.support)) { di, which -> onSupportClick(this, di, which) }
        }

        // A custom title view is used only when a title is given: 24dp padding on the left, top
        // and right, none at the bottom, and 24sp text.
        title?.let {
            val titleView = TextView(requireContext())
            titleView.setText(it)
            titleView.setTextColor(titleView.resources.getColor(R.color.font_primary_default))
            titleView.setPadding(24.dpToPx(requireContext()),
                    24.dpToPx(requireContext()),
                    24.dpToPx(requireContext()),
                    0)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            builder.setCustomTitle(titleView)
        }
        val dialog = builder.create()
        // Default AlertDialog buttons close the dialog after their handler runs. Replacing the
        // button view listeners keeps it open. getButton returns the buttons only once the dialog
        // is shown, hence the show listener.
        if (noNeedHideWhenClickedBtn) {
            // Replace BUTTON_NEGATIVE/POSITIVE's onclick
            dialog.setOnShowListener { bindButtonListeners(dialog) }
        }
        return dialog
    }

    fun bindButtonListeners(dialog: AlertDialog) {
        // A button whose DialogButton or action is null keeps its default listener, so clicking it
        // still closes the dialog.
        positiveButton?.action?.let {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(invokePositiveClick(it))
        }

        negativeButton?.action?.let {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(invokeNegativeClick(it))
        }
    }

    /**
     * Runs the dismiss callback on every dismissal, including the one after a support click.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    private fun invokePositiveClick(it: () -> Unit): View.OnClickListener {
        return View.OnClickListener { it() }
    }

    private fun invokeNegativeClick(it: () -> Unit): View.OnClickListener {
        return View.OnClickListener { it() }
    }

    fun setNegativeButton(negativeButton: DialogButton?) {
        this.negativeButton = negativeButton
    }

    fun setDismissCallback(action: (() -> Unit)?) {
        dismissCallback = action
    }

    fun setSupportCallback(action: (() -> Unit)?) {
        supportCallback = action
    }

    fun setPositiveButton(positiveButton: DialogButton?) {
        this.positiveButton = positiveButton
    }

    companion object
}
