/*
 * Collects an email address, enables sign-in only for valid input, and sends a LoginData to
 * SignInNewViewModel when the button is pressed. Results of that sign-in flow are collected on the
 * view lifecycle. Error pointers from handleState either show a forbidden-email error with a
 * bottom dialog, open the phone step, or show the raw message. updateErrorState is the single
 * place that switches the field background, error text and button together. Fragment results
 * "other" and "with_phone" from child fragments either clear the field or leave the screen.
 */
package ru.dalsania.privafen.ui.registration_new.sign_in.email

import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import keyboard.KeyboardUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.FragmentSignInEmailBinding
import ru.dalsania.privafen.ui.registration_new.RegisterNewActivity
import ru.dalsania.privafen.ui.registration_new.sign_in.SignInNewViewModel
import ru.dalsania.privafen.ui.registration_new.sign_in.email_error.ErrorSignEmailBottomDialog
import ru.dalsania.privafen.util.buildSignInInfo
import ru.dalsania.privafen.util.isValidEmail
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import app.ui.common.FragmentShowHelper
import app.ui.common.TextWatcherWithDefaults
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.ui.disable
import ru.privafen.ui.enable
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmBackgrounds
import app.ui.helpers.ImageHelper

class SignInEmailFragment : BaseFragment<FragmentSignInEmailBinding>(FragmentSignInEmailBinding::inflate) {

    override val viewModel: SignInNewViewModel by viewModels()

    /**
     * Resolved lazily on first use in updateErrorState, so neither drawable is built until the
     * error state changes.
     */
    private val editBackgroundNormal by lazy { ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_GREY_16) }
    private val editBackgroundError by lazy { ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_ERROR_GREY_16) }

    /**
     * Set only by updateErrorState; lets the text watcher reset the error on the first edit after
     * an error instead of on every keystroke.
     */
    private var errorShown = false

    override fun onFragmentCreate() {
        // Listeners sit on childFragmentManager, the same manager ErrorSignEmailBottomDialog is
        // shown through, so results from child fragments arrive here.
        childFragmentManager.setFragmentResultListener("other", this) { _, _ ->
            clearEmailField()
        }

        childFragmentManager.setFragmentResultListener("with_phone", this) { _, _ ->
            navigateBack()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.emailLayout.emailHint.hide()
        binding.toolbar.setNavigationOnClickListener { onBackClicked(view) }
        binding.emailLayout.emailEdit.addTextChangedListener(object :
            TextWatcherWithDefaults {
            override fun afterTextChanged(s: Editable) {
                // Resetting the error enables the button unconditionally, so the validity check
                // below must run after it to disable the button again for bad input.
                if (errorShown) updateErrorState(false)

                // Trimming lets input with leading or trailing spaces still count as valid.
                binding.signInButton.isEnabled =
                    s.toString().trim().isValidEmail()
            }
        })
        binding.signInButton.setOnClickListener {
            onSignInClicked()
        }

        AnalyticWrapper.trackSignInScreenShown()
        (binding.termsText).apply {
            // The terms text is shown only when the host activity is RegisterNewActivity, and its
            // links are set up only in that case.
            showOrHide(requireActivity() is RegisterNewActivity)
            if (isVisible) {
                setupTermsText()
            }
        }
        KeyboardUtils.showKeyboard(binding.emailLayout.emailEdit)
    }

    /**
     * needShow drives the background and button state, while text alone decides the error label,
     * so needShow true with a null text shows the error background but hides the label.
     */
    private fun updateErrorState(needShow: Boolean, text: String? = null) {
        errorShown = needShow

        binding.emailLayout.emailEdit.background = if (needShow) editBackgroundError else editBackgroundNormal
        if (text != null) {
            showError(text)
        } else {
            binding.errorText.hide()
        }

        if (needShow) {
            binding.signInButton.disable()
        } else {
            binding.signInButton.enable()
        }
    }

    override fun showError(text: String) {
        binding.errorText.show().text = text
    }

    private fun getEmail() = binding.emailLayout.emailEdit.text?.trim().toString()

    private fun setupTermsText() {
        // Without LinkMovementMethod the link spans from buildSignInInfo would not react to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.text = buildSignInInfo()
    }

    private fun onSignInClicked() {
        startSignIn()
    }

    private fun onBackClicked(view: View) {
        AnalyticWrapper.trackScreen(javaClass.simpleName)
        view.findNavController().navigateUp()
    }

    private fun navigateToPhone(phone: String?, isSignIn: Boolean) {
        view?.findNavController()
            ?.navigateSafely(
                SignInEmailFragmentDirections.actionSignInEmailFragmentToSignInPhoneFragment(),
                bundleOf("param_phone" to phone, "param_is_sign_in" to isSignIn)
            )
    }

    private fun showForbiddenEmailDialog() {
        // The error state disables the button before the dialog opens, and showIfNotShown avoids
        // stacking a second dialog on repeated failures.
        AnalyticWrapper.logForbiddenEmail(getEmail())
        updateErrorState(true, getString(R.string.screen_error_sign_email_forbidden))
        val dialog = ErrorSignEmailBottomDialog()
        FragmentShowHelper.showIfNotShown(dialog, childFragmentManager, null)
    }

    private fun clearEmailField() {
        val etEmail = binding.emailLayout.emailEdit
        etEmail.setText("")
        // The keyboard is opened after a 300 ms delay following the text reset.
        etEmail.postDelayed({
            KeyboardUtils.showKeyboard(etEmail)
        }, 300L)
    }

    private fun startSignIn() {
        // The remember-me checkbox state is sent as the subscribe flag.
        val data = LoginData(username = getEmail(), subscribe = binding.rememberMeCheckBox.isChecked)
        // Each click starts a new collection of the sign-in flow, tied to the view lifecycle so it
        // stops when the view is destroyed.
        viewModel.signInUser(data)
            .onEach { state ->
                // The error pointer decides whether to show the forbidden-email dialog or go to the phone step
                handleState(state, false) { pointer, message ->
                    when (pointer) {
                        "/data/attributes/forbidden-email" -> showForbiddenEmailDialog()
                        "/data/attributes/code" -> navigateToPhone(data.username, true)
                        "/data/attributes/username" -> navigateToPhone(data.username, false)
                        else -> showError(message)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Uses a safe call because the fragment result may arrive when no view exists, in which case
     * nothing happens.
     */
    private fun navigateBack() {
        view?.findNavController()?.navigateUp()
    }
}
