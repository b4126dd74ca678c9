/*
 * Asks for a secret key and, when the entered text matches, opens the developer screen through
 * ScreenRouter.
 */
package app.developer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter

class SecretKeyDialog : DialogFragment() {

    private lateinit var customView: View

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Shows the keyboard at once so the key can be typed without tapping the field first.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout must contain an EditText with id edit, which the confirm handler looks up.
        customView = layoutInflater.inflate(R.layout.developer_enter_secret_key, null)

        return AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                .setTitle(null)
                .setMessage(null)
                .setView(customView)
                .setPositiveButton(R.string.dialog_ok, this::onSecretConfirm)
                .setNegativeButton(R.string.dialog_cancel, this::onSecretCancel)
                .show()
    }

    private fun onSecretCancel(di: DialogInterface, which: Int) {
    }

    private fun onSecretConfirm(di: DialogInterface, which: Int) {
        // Compared exactly as typed, without trimming, so leading or trailing spaces make the
        // match fail.
        val secretKey = customView.findViewById<EditText>(R.id.edit).text.toString()

        // On a mismatch nothing happens and the dialog simply closes.
        if (secretKey == "3141592") {
            ScreenRouter.openDeveloper(requireContext())
        }
    }
}
