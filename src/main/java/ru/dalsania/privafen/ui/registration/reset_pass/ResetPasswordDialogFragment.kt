/*
 * Shows a bottom sheet that asks for a login and requests a password reset. setupView expands the
 * sheet, prefills the login from the arguments and binds the buttons. submitReset rejects blank
 * input, then collects the view model's flow. On success it shows a message dialog chosen by the
 * login type and dismisses the sheet. viewModel is lateinit and must be assigned before Next is
 * tapped.
 */
package ru.dalsania.privafen.ui.registration.reset_pass

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import clicks.onClick
import ui.binding.ResetPasswordBottomDialogBinding
import app.ui.common.FragmentShowHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.dialog.DialogFactory
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class ResetPasswordDialogFragment :
    BaseBottomSheetDialog<ResetPasswordBottomDialogBinding>(ResetPasswordBottomDialogBinding::inflate) {

    lateinit var viewModel: ResetPasswordViewModel

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Posting defers the expansion until the container has been laid out.
        binding.container.post {
            expandSheet()
        }
        binding.btnNext.onClick { submitReset() }
        binding.btnClose.onClick { closeDialog() }

        // A missing key yields an empty field, but requireArguments throws if the fragment has no
        // arguments bundle at all.
        val prefilledValue = requireArguments().getString("param_login", "")
        binding.etLogin.setText(prefilledValue)
        // Puts the cursor after the prefilled text, or at 0 when it is empty.
        binding.etLogin.setSelection(binding.etLogin.text?.length ?: 0)
    }

    private fun submitReset() {
        val input = binding.etLogin.text?.toString().orEmpty()
        // Input made only of whitespace is refused, yet a non-blank login is sent untrimmed.
        if (input.trim().isEmpty()) {
            this.showError(getString(R.string.empty_data_error))
            return
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.resetPassword(input)
            .onEach {
                this.handleState<String>(
                    it,
                    // A login with "@" is an e-mail, otherwise a phone number
                    onSuccess = { login -> showResetResult(login.contains("@")) }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The message differs only by whether the reset went to an e-mail or a phone.
     */
    private fun showResetResult(isEmail: Boolean) {
        val message = if (isEmail) {
            R.string.reset_password_email_succes_message
        } else {
            R.string.reset_password_phone_succes_message
        }

        val dialog = DialogFactory.create(null, getString(message))
        FragmentShowHelper.showIfNotShown(dialog, parentFragmentManager, null)
        dismiss()
    }

    private fun closeDialog() {
        dismiss()
    }

    companion object

}
