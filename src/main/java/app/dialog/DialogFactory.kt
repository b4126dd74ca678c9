/*
 * Builds a ConfirmDialogFragment: the texts, the button names and the outside-tap flag go into its
 * arguments, and the callbacks are set on the instance.
 */
package app.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Builds the app's alert dialog (ConfirmDialogFragment) from a title, a message and up to two
 * buttons.
 */
object DialogFactory {
    fun create(
        title: String?,
        message: CharSequence?,
        primaryBtn: DialogButton? = null,
        secondaryBtn: DialogButton? = null,
        cancelable: Boolean = false,
        onPrimary: (() -> Unit)? = null,
        closeOnOutside: Boolean = true,
        onDismiss: (() -> Unit)? = null,
    ): DialogFragment {
        val fragment = ConfirmDialogFragment()
        fragment.arguments = bundleOf(
            "title" to title,
            "message" to message,
            "positive_btn_name" to primaryBtn?.name,
            "negative_btn_name" to secondaryBtn?.name,
            "close_on_outside" to closeOnOutside,
        )
        // With onPrimary, the primary button becomes a new one with the same name (empty if no
        // button was passed) that runs the button's own action first and onPrimary after it.
        val positiveButton = if (onPrimary == null) primaryBtn else {
            DialogButton(primaryBtn?.name.orEmpty()) {
                primaryBtn?.action?.invoke()
                onPrimary()
            }
        }
        fragment.setPositiveButton(positiveButton)
        fragment.setNegativeButton(secondaryBtn)
        fragment.setDismissCallback(onDismiss)
        // The default false keeps a back press from cancelling the dialog.
        fragment.isCancelable = cancelable
        return fragment
    }
}
