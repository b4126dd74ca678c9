/*
 * Runs a two-step email change: the user types an email, sends it through the view model, then
 * enters a numeric code spread over one-digit fields that are inflated at runtime. The view
 * model's state LiveData decides which container is visible: Idle shows email entry, EnterPass
 * shows code entry, and Verified pops the screen. The shared codeFields list links the text
 * watcher, the backspace listener and the focus helpers. It is filled by showCodeInput, so those
 * helpers only act after the code step has been shown once.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.email

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import ru.dalsania.privafen.ui.registration.smsCodeLength
import clicks.onClick
import keyboard.KeyboardUtils
import ru.dalsania.privafen.ui.main.profile_new.personal.findNavControllerOrNull
import ru.dalsania.privafen.R
import ui.binding.PersonalSettingsEmailBinding as ScreenPersonalSettingsEmailBinding
import ru.dalsania.privafen.util.buildConsentText
import ru.dalsania.privafen.util.isValidEmail
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.show
import app.ui.helpers.formatDuration
import app.ui.common.SnackbarHelper
import app.ui.common.TextWatcherWithDefaults

class ScreenPersonalSettingsEmail :
    BaseFragment<ScreenPersonalSettingsEmailBinding>(ScreenPersonalSettingsEmailBinding::inflate)
{
    private val viewModelDelegate by viewModels<ScreenPersonalSettingsEmailViewModel>()

    /**
     * Field order here is digit order: getCode concatenates in this order and the focus helpers
     * scan it front to back.
     */
    private val codeFields = arrayListOf<AppCompatEditText>()

    // Keeps a single digit in each code field and verifies the code once it is complete
    private val codeTextWatcher: TextWatcher =
        object : TextWatcherWithDefaults {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s.isNotEmpty()) {
                    val pin: AppCompatEditText =
                        getFocusedCodeField()
                    when {
                        // A second digit typed into a filled field gives s like "37". The field
                        // keeps only "7", and that setText re-enters this watcher with a single
                        // character.
                        s.length > 1 -> {
                            pin.setText(s.last().toString())
                            pin.setSelection(
                                pin.text?.length ?: 0
                            )
                        }

                        // A lone non-digit is wiped. The resulting empty text re-enters the
                        // watcher and is skipped by the isNotEmpty check.
                        !Character.isDigit(s[0]) ->
                            pin.setText("")
                    }
                }
            }

            // Also fires after programmatic setText calls. Verification starts only when every
            // field holds a digit, for example four filled fields giving "1234" when codeLength is
            // 4.
            override fun afterTextChanged(s: Editable) {
                focusEmptyCodeField()
                val code: String = getCode()
                binding.enterPassContainer.tvError.hide()
                if (code.length == codeLength) {
                    viewModel.verifyEmailCode(readEmail(), code)
                }
            }
        }

    override val viewModel: ScreenPersonalSettingsEmailViewModel
        get() = viewModelDelegate

    /**
     * Falls back to the first field when no field has focus.
     */
    private fun getFocusedCodeField(): AppCompatEditText {
        for (codeField in codeFields) {
            if (codeField.isFocused) {
                return codeField
            }
        }
        return codeFields[0]
    }

    /**
     * Clears one field only, scanning from the end. With "1","2","","" the second field becomes
     * empty.
     */
    private fun clearLastFilledCode() {
        for (i in codeFields.indices.reversed()) {
            if (!TextUtils.isEmpty(codeFields[i].text)) {
                codeFields[i].setText("")
                return
            }
        }
    }

    /**
     * Empty fields contribute nothing, so the result stays shorter than codeLength until every
     * field is filled.
     */
    private fun getCode(): String = buildString {
        for (field in codeFields) {
            append(field.text)
        }
    }

    /**
     * Recomputed from smsCodeLength() on every access rather than cached.
     */
    private val codeLength: Int
        get() = smsCodeLength()

    // Backspace clears the last filled field and moves focus back to it
    private val codeKeyListener: View.OnKeyListener =
        View.OnKeyListener { _, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                clearLastFilledCode()
                focusEmptyCodeField()
            }
            // Returning false leaves the key event unconsumed, so the field still gets its normal
            // key handling.
            false
        }

    private fun focusAndShowKeyboard(editText: AppCompatEditText) {
        editText.requestFocus()
        KeyboardUtils.showKeyboard(editText)
    }

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.toolbarView.setNavigationOnClickListener { navigateBack() }

        binding.enterPassContainer.tvResendCode.onClick {
            submitEmail()
        }

        val codePrefix: String = getString(R.string.sign_enter_code_email_prefix)
        // Only the suffix gets the primary colour. SPAN_EXCLUSIVE_INCLUSIVE makes any text
        // appended right after the suffix take the colour too.
        val builder = SpannableStringBuilder(codePrefix)
        val suffix: String = getString(R.string.sign_enter_code_suffix)
        val colorPrimary: Int = ThemeAttrs.colorPrimary(requireContext())
        val colorSpan =
            ForegroundColorSpan(colorPrimary)
        binding.enterPassContainer.tvResendCode.text = builder.append(
            suffix,
            colorSpan,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The Next button follows email validity only after the first edit. Before that it keeps
        // whatever state the layout gives it.
        binding.enterEmailContainer.emailEdit.addTextChangedListener(object : TextWatcherWithDefaults {
            override fun afterTextChanged(s: Editable) {
                binding.btnNext.isEnabled =
                    isValidEmail(s.toString().trim())
            }
        })
        binding.enterEmailContainer.llSubscribe.show()
        // Needed so that links inside the consent text respond to taps.
        binding.enterEmailContainer.tvPromo.movementMethod = LinkMovementMethod.getInstance()
        binding.enterEmailContainer.tvPromo.text = buildConsentText(requireContext())
        observeViewModel()
    }

    private fun observeViewModel() {
        // handleState's onSuccess branch maps each subState to a screen: Idle to email entry,
        // EnterPass to code entry for that email, and Verified to going back.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            handleState(state, onSuccess = { it: ScreenPersonalSettingsEmailViewModel.ViewStateSuccess ->
                when (it.subState) {
                    is ScreenPersonalSettingsEmailViewModel.SubState.Idle ->
                        showEmailInput()
                    is ScreenPersonalSettingsEmailViewModel.SubState.EnterPass ->
                        showCodeInput((it.subState as ScreenPersonalSettingsEmailViewModel.SubState.EnterPass).email)
                    is ScreenPersonalSettingsEmailViewModel.SubState.Verified ->
                        navigateBack()
                }
            })
        }

        // At zero the countdown gives way to the resend link. Other values update the label only
        // while the code container is shown, converting seconds to milliseconds, so 65 becomes
        // 65000.
        viewModel.secondsLeft.observe(viewLifecycleOwner) {
            if (it == 0L) {
                binding.enterPassContainer.tvTimer.hide()
                binding.enterPassContainer.tvResendCode.show()
            } else if (binding.enterPassContainer.root.isVisible) {
                binding.enterPassContainer.tvTimer.text = String.format(
                    getString(R.string.sign_enter_sms_code_time_out),
                    formatDuration(it * 1000)
                )
            }
        }
    }

    private fun submitEmail() {
        // Also used by the resend link, so a resend sends whatever the email field currently
        // holds, together with the consent checkbox state.
        viewModel.sendEmail(readEmail(), isConsentChecked())
    }

    private fun isConsentChecked(): Boolean {
        return binding.enterEmailContainer.cbSubscribe.isChecked
    }
    private fun showEmailInput() {
        binding.enterEmailContainer.root.show()
        binding.enterPassContainer.root.hide()

        val emailInput = binding.enterEmailContainer.emailEdit
        focusAndShowKeyboard(emailInput)

        binding.btnNext.text =
            getString(R.string.screen_profile_personal_btn_next)
        // Next is rebound here because showCodeInput points it at reset; each step installs its
        // own handler.
        binding.btnNext.setOnClickListener { submitEmail() }
    }

    private fun showCodeInput(email: String) {
        binding.enterEmailContainer.root.hide()
        binding.enterPassContainer.root.show()
        binding.enterPassContainer.tvTimer.show()
        // The resend link stays hidden until secondsLeft reaches 0.
        binding.enterPassContainer.tvResendCode.hide()
        binding.enterPassContainer.tvTitle.text = String.format(
            getString(R.string.sign_enter_sms_code_title),
            email
        )

        binding.btnNext.text =
            getString(R.string.screen_profile_personal_btn_other_email)
        binding.btnNext.setOnClickListener { viewModel.reset() }

        // Fields are inflated only when the container's child count differs from codeLength;
        // otherwise existing fields are emptied. Emptying goes through the watchers, but a partial
        // code never triggers verification.
        if (binding.enterPassContainer.codeContainer.childCount != codeLength) {
            codeFields.clear()
            for (i in 0 until codeLength) {
                val pinView: AppCompatEditText = layoutInflater
                    .inflate(
                        R.layout.enter_sms_item,
                        binding.enterPassContainer.codeContainer,
                        false
                    ) as AppCompatEditText
                pinView.addTextChangedListener(codeTextWatcher)
                pinView.setOnKeyListener(codeKeyListener)
                codeFields.add(pinView)
                binding.enterPassContainer.codeContainer.addView(pinView)
            }
        } else {
            codeFields.forEach { it.setText("") }
        }

        focusEmptyCodeField()
    }

    /**
     * Focuses the first empty field. When all are filled, focus lands on the last field instead.
     */
    private fun focusEmptyCodeField() {
        for (field in codeFields) {
            if (TextUtils.isEmpty(field.text)) {
                focusAndShowKeyboard(field)
                return
            } else if (field == codeFields[codeFields.size - 1]) {
                focusAndShowKeyboard(field)
            }
        }
    }

    /**
     * Trimmed so that surrounding spaces never reach sendEmail or verifyEmailCode.
     */
    private fun readEmail(): String {
        return binding
            .enterEmailContainer.emailEdit
            .text
            .toString()
            .trim()
    }

    override fun showError(
        message: String
    ) {
        // While code entry is shown, errors appear inline; editing any code field hides them
        // again. On the email step they go to a snackbar.
        if (binding.enterPassContainer.root.isVisible) {
            binding.enterPassContainer.tvError.show().text = message
        } else {
            SnackbarHelper.showSimpleSnackbar(binding.contentLayout, message)
        }
    }

    private fun navigateBack() {
        // Does nothing when the view is gone or findNavControllerOrNull returns null.
        view?.findNavControllerOrNull()?.popBackStack()
    }

}
