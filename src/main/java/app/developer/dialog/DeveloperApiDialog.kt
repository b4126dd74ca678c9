/*
 * Shows a developer dialog for editing one of four settings: a device UUID, an API URL suffix, an
 * API ID suffix or an access token. The caller picks the setting with newInstance, which stores
 * the type in the fragment arguments. onCreateDialog reads the type back, prefills the text field
 * with the current value and wires the buttons to the matching handlers. Each confirm handler
 * saves the trimmed input to DeveloperPreferences and then restarts the app, while each cancel
 * handler does nothing beyond letting the dialog close.
 */
package app.developer.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences

class DeveloperApiDialog : DialogFragment() {

    /**
     * Read lazily on first use in onCreateDialog, and a dialog with no arguments fails here. If
     * the bundle exists but lacks the key, getInt returns 0, which then reaches the else branch in
     * onCreateDialog and throws.
     */
    private val paramType by lazy {
        arguments?.getInt(PARAM_TYPE) ?: throw IllegalStateException("unknown param")
    }

    /**
     * Assigned in onCreateDialog, and the button handlers read it, so they rely on the dialog
     * having been built first.
     */
    private lateinit var edText: EditText

    private lateinit var customView: View

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Keeps the soft keyboard open so the field can be edited as soon as the dialog window
        // appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because the AlertDialog, not a container, hosts the view.
        customView = layoutInflater.inflate(R.layout.developer_api_change, null)
        edText = customView.findViewById(R.id.edText)

        return when (paramType) {
            TYPE_UUID -> {
                // A stored custom UUID takes precedence, and otherwise the field shows the app's
                // device UUID.
                val apiUuidSuffix = DeveloperPreferences.customUuid ?: PrivafenApp.galvenorDeviceUuid
                // Prefill only non-empty values and move the cursor to the end, so a 36-character
                // UUID puts the cursor at index 36.
                if (apiUuidSuffix.isNotEmpty()) {
                    edText.setText(apiUuidSuffix)
                    edText.setSelection(apiUuidSuffix.length)
                }

                AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                        .setTitle(null)
                        .setMessage(R.string.frm_developer_uuid_change_dialog_message)
                        .setView(customView)
                        .setPositiveButton(R.string.dialog_confirm, this::onUuidConfirm)
                        .setNegativeButton(R.string.dialog_cancel, this::onUuidCancel)
                        .show()
            }

            TYPE_URL -> {
                // A missing suffix becomes an empty string, so the field starts blank.
                val apiUrlSuffix = DeveloperPreferences.apiUrlSuffix ?: ""
                if (apiUrlSuffix.isNotEmpty()) {
                    edText.setText(apiUrlSuffix)
                    edText.setSelection(apiUrlSuffix.length)
                }

                AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                        .setTitle(null)
                        .setMessage(R.string.frm_developer_api_change_dialog_message)
                        .setView(customView)
                        .setPositiveButton(R.string.dialog_confirm, this::onApiChangeConfirm)
                        .setNegativeButton(R.string.dialog_cancel, this::onApiChangeCancel)
                        .show()
            }

            TYPE_API_ID -> {
                val apiIdUrlSuffix = DeveloperPreferences.apiIdUrlSuffix ?: ""
                if (apiIdUrlSuffix.isNotEmpty()) {
                    edText.setText(apiIdUrlSuffix)
                    edText.setSelection(apiIdUrlSuffix.length)
                }

                AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                        .setTitle(null)
                        .setMessage(R.string.frm_developer_api_id_change_dialog_message)
                        .setView(customView)
                        .setPositiveButton(R.string.dialog_confirm, this::onApiIdConfirm)
                        .setNegativeButton(R.string.dialog_cancel, this::onApiIdCancel)
                        .show()
            }

            TYPE_ACCESS_TOKEN -> {
                // Prefills with the token AccountService reports, not with the stored override
                // read directly.
                val accessToken = AccountService.getUserToken()
                if (accessToken.isNotEmpty()) {
                    edText.setText(accessToken)
                    edText.setSelection(accessToken.length)
                }

                AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                        .setTitle(null)
                        .setMessage(R.string.frm_developer_access_token_change_dialog_message)
                        .setView(customView)
                        .setPositiveButton(R.string.dialog_confirm, this::onAccessTokenConfirm)
                        .setNegativeButton(R.string.dialog_cancel, this::onAccessTokenCancel)
                        .show()
            }
            else -> throw IllegalStateException("unknown type")
        }
    }

    /**
     * Cancel handlers are no-ops because the AlertDialog dismisses itself after a button click.
     */
    private fun onUuidCancel(di: DialogInterface, which: Int) {
    }

    private fun onAccessTokenConfirm(di: DialogInterface, which: Int) {
        // Trimmed so that whitespace-only input counts as empty.
        val accessToken = edText.text.toString().trim()

        // An empty entry stores null, which clears the override instead of saving a blank token.
        DeveloperPreferences.customAccessToken = if (accessToken.isNotEmpty()) {
            accessToken
        } else {
            null
        }

        restartApp(requireContext())
    }

    private fun onAccessTokenCancel(di: DialogInterface, which: Int) {
    }

    private fun onApiChangeConfirm(di: DialogInterface, which: Int) {
         // Unlike the UUID and token handlers, this passes the trimmed text on as it is, even when
         // empty, and leaves an empty suffix to DeveloperPreferences.
         DeveloperPreferences.setApiUrlSuffix(edText.text.toString().trim())
         restartApp(requireContext())
    }

    private fun onApiChangeCancel(di: DialogInterface, which: Int) {
    }

    private fun onApiIdConfirm(di: DialogInterface, which: Int) {
        // Same pattern as the URL handler, applied to the API ID suffix.
        DeveloperPreferences.setApiIdUrlSuffix(edText.text.toString().trim())
        restartApp(requireContext())
    }

    private fun onApiIdCancel(di: DialogInterface, which: Int) {
    }

    private fun onUuidConfirm(di: DialogInterface, which: Int) {
        val uuid = edText.text.toString().trim()

        // Empty input stores null, so on the next start the field and the app fall back to the
        // device UUID, as in onCreateDialog.
        DeveloperPreferences.customUuid = if (uuid.isNotEmpty()) {
            uuid
        } else {
            null
        }

        restartApp(requireContext())
    }

    companion object {

        /**
         * Bundle key under which newInstance stores the type and from which paramType reads it.
         */
        private const val PARAM_TYPE = "param_type"

        /**
         * Type codes that onCreateDialog understands, and any other value passed to newInstance
         * makes onCreateDialog throw.
         */
        const val TYPE_URL = 1
        const val TYPE_UUID = 2
        const val TYPE_ACCESS_TOKEN = 3
        const val TYPE_API_ID = 4

        /**
         * Passing the type through arguments lets the fragment framework restore it when it
         * recreates the dialog.
         */
        fun newInstance(paramType: Int) = DeveloperApiDialog().apply {
            arguments = bundleOf().apply {
                putInt(PARAM_TYPE, paramType)
            }
        }

        /**
         * Relaunches the app's launcher activity in a fresh task and ends the current process, so
         * new preference values are used from a clean start.
         */
        fun restartApp(context: Context) {
            // create the restart intent
            val packageManager = context.packageManager
            // Throws if the package has no launcher activity.
            val intent = packageManager.getLaunchIntentForPackage(context.packageName)!!
            // Builds an intent that clears the existing task and starts the launcher activity as
            // its root.
            val mainIntent = Intent.makeRestartActivityTask(intent.component)
            // required starting a new Activity
            context.startActivity(mainIntent)
            // Ends the process right after queuing the start, and the system then launches the
            // activity in a new process.
            Runtime.getRuntime().exit(0)
        }
    }
}
