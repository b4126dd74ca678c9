/*
 * Developer dialog that edits one of three settings, chosen by an integer type passed through
 * newInstance: 1 is the API URL suffix, 2 a custom device UUID and 3 a custom access token.
 * onCreateDialog inflates a single EditText layout, pre-fills it with the current value and builds
 * an AlertDialog. Its confirm handler reads the trimmed text, writes it to DeveloperPreferences
 * and restarts the process so the new value takes effect from startup. Cancel does nothing.
 */
package ru.dalsania.privafen.ui.utils.dialog

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService

/**
 * Диалоговое окно для смены параметров для разработчика
 */
class DeveloperChangeSettingsDialog : DialogFragment() {

    companion object {

        /**
         * Рестарт приложения
         *
         * @param context Контекст приложения
         */
        fun restartApp(context: Context) {
            // Builds a task-clearing intent for the app's own launch activity, starts it, then
            // ends the current process with exit code 0 so the app starts again with fresh state.
            // The !! throws NullPointerException if the package has no launch intent.
            val packageManager: PackageManager = context.packageManager
            val intent: Intent = packageManager.getLaunchIntentForPackage(context.packageName)!!
            val componentName: ComponentName? = intent.component
            val restartIntent: Intent = Intent.makeRestartActivityTask(componentName)
            context.startActivity(restartIntent)
            Runtime.getRuntime().exit(0)
        }

        fun newInstance(type: Int): DeveloperChangeSettingsDialog {
            val fragment = DeveloperChangeSettingsDialog()
            // The type is kept in the arguments so it survives recreation of the fragment; the
            // lazy type property reads it back.
            fragment.arguments = bundleOf().apply {
                putInt("param_type", type)
            }
            return fragment
        }

        /**
         * The handlers are companion extensions on the dialog so they can read its edText field.
         */
        private fun DeveloperChangeSettingsDialog.onApiChangeConfirmed(di: DialogInterface, i: Int) {
            val api = this.edText.text.toString().trim()
            // Unlike the UUID and token handlers, an empty suffix is saved as an empty string
            // rather than null.
            ru.dalsania.privafen.ui.main.developer.DeveloperPreferences.setApiUrlSuffix(api)
            restartApp(requireContext())
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onApiChangeCancelled(di: DialogInterface, i: Int) = Unit

        private fun DeveloperChangeSettingsDialog.onUuidConfirmed(di: DialogInterface, i: Int) {
            val uuid: String = this.edText.text.toString().trim()
            // Empty input is stored as null, so the next time this dialog opens the field falls
            // back to PrivafenApp.galvenorDeviceUuid.
            ru.dalsania.privafen.ui.main.developer.DeveloperPreferences.customUuid = uuid.ifEmpty { null }
            restartApp(requireContext())
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onUuidCancelled(di: DialogInterface, i: Int) = Unit

        private fun DeveloperChangeSettingsDialog.onTokenConfirmed(di: DialogInterface, i: Int) {
            val token: String = this.edText.text.toString().trim()
            // As with the UUID, empty input clears the override by storing null.
            ru.dalsania.privafen.ui.main.developer.DeveloperPreferences.customAccessToken = token.ifEmpty { null }
            restartApp(requireContext())
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onTokenCancelled(di: DialogInterface, i: Int) = Unit
    }

    private lateinit var customView: View
    private lateinit var edText: EditText

    /**
     * Null arguments throw "unknown param". Arguments without the key give getInt's default of 0,
     * which reaches the else branch and throws "unknown type".
     */
    private val type by lazy { arguments?.getInt("param_type") ?: throw IllegalStateException("unknown param") }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requests that the keyboard be shown as soon as the dialog window exists, so the field
        // can be edited right away.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = layoutInflater
        // Inflated with a null parent because AlertDialog receives the view through setView.
        // customView and edText must be assigned here, before the branches below use them.
        customView = inflater.inflate(R.layout.developer_api_change, null)
        edText = customView.findViewById(R.id.edText)
        return when (type) {
            // API address
            1 -> {
                val text = ru.dalsania.privafen.ui.main.developer.DeveloperPreferences.apiUrlSuffix.orEmpty()
                // Text is set only when it is non-empty. setSelection places the cursor at the
                // end; for example, a 12-character value leaves the cursor at index 12.
                if (text.isNotEmpty()) {
                    edText.setText(text)
                    edText.setSelection(text.length)
                }
                AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                    .setTitle(null)
                    .setMessage(R.string.frm_developer_api_change_dialog_message)
                    .setView(customView)
                    .setPositiveButton(R.string.dialog_confirm, { di, which -> onApiChangeConfirmed(di, which) })
                    .setNegativeButton(R.string.dialog_cancel, { di, which -> onApiChangeCancelled(di, which) })
                    .show()
            }
            // UUID
            2 -> {
                // Falls back to the app's device UUID when no custom value has been saved.
                val text = ru.dalsania.privafen.ui.main.developer.DeveloperPreferences.customUuid
                    ?: PrivafenApp.galvenorDeviceUuid
                if (text.isNotEmpty()) {
                    edText.setText(text)
                    edText.setSelection(text.length)
                }
                AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                    .setTitle(null)
                    .setMessage(R.string.frm_developer_uuid_change_dialog_message)
                    .setView(customView)
                    .setPositiveButton(R.string.dialog_confirm, { di, which -> onUuidConfirmed(di, which) })
                    .setNegativeButton(R.string.dialog_cancel, { di, which -> onUuidCancelled(di, which) })
                    .show()
            }
            // Access token
            3 -> {
                // Pre-fills from AccountService.getUserToken() rather than reading
                // DeveloperPreferences.customAccessToken directly.
                val text = AccountService.getUserToken().orEmpty()
                if (text.isNotEmpty()) {
                    edText.setText(text)
                    edText.setSelection(text.length)
                }
                AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                    .setTitle(null)
                    .setMessage(R.string.frm_developer_access_token_change_dialog_message)
                    .setView(customView)
                    .setPositiveButton(R.string.dialog_confirm, { di, which -> onTokenConfirmed(di, which) })
                    .setNegativeButton(R.string.dialog_cancel, { di, which -> onTokenCancelled(di, which) })
                    .show()
            }
            else -> throw IllegalStateException("unknown type")
        }
    }
}
