/*
 * Runs a two-step phone-number screen: the user picks a country and types a masked number, then
 * requests an SMS code and enters it digit by digit. The view model drives the flow through three
 * LiveData streams. `state` chooses which step is shown, `country` re-applies the number mask, and
 * `timerSecondsLive` switches between the countdown and the resend link. The mask listener writes
 * `extractedPhone` and `selectedCountry` is set from the chosen country, and `sendCodeRequest`
 * reads both. `codeInputs`, built by `showCodeEntry`, is shared by the text watcher, the
 * delete-key listener and the SMS consent result, which can fill the fields automatically.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.phone

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import ru.dalsania.privafen.ui.main.profile_new.personal.findNavControllerOrNull
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import app.ui.common.FragmentShowHelper
import app.ui.common.SnackbarHelper
import app.ui.common.TextWatcherWithDefaults
import app.ui.helpers.formatDuration
import app.view.ViewInsets
import clicks.onClick
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.redmadrobot.inputmask.MaskedTextChangedListener

import logging.Logger
import ru.dalsania.privafen.ui.registration.smsCodeLength
import ru.dalsania.privafen.R
import ui.binding.ScreenPersonalSettingsPhoneBinding
import ru.dalsania.privafen.ui.main.choose_country.ChooseCountryBottomDialog
import ru.dalsania.privafen.util.FormatUtils
import pricing.PriceFormatter
import ru.dalsania.privafen.util.buildConsentText
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.countries.CountryItem

class ScreenPersonalSettingsPhone : BaseFragment<ScreenPersonalSettingsPhoneBinding>(
    ScreenPersonalSettingsPhoneBinding::inflate
) {
    override val viewModel: ScreenPersonalSettingsPhoneViewModel by viewModels()
    /**
     * Set only in applyCountry when a country arrives; it is passed to the country dialog as the
     * current choice and supplies the dial code in sendCodeRequest.
     */
    private var selectedCountry: CountryItem? = null


    /**
     * Unformatted digits reported by the mask listener on every edit of the number field.
     */
    private var extractedPhone: String? = null
    /**
     * Kept so the previous country's mask can be detached before a new one is attached; otherwise
     * two masks would both reformat the same field.
     */
    private var phoneMaskWatcher: MaskedTextChangedListener? = null

    /**
     * One single-character field per code digit, in on-screen order; stays empty until
     * showCodeEntry first builds the fields.
     */
    private val codeInputs = mutableListOf<AppCompatEditText>()
    /**
     * One watcher is shared by every code field and receives no view reference, so it acts on
     * whichever field currently has focus.
     */
    private val codeWatcher: TextWatcher = object : TextWatcherWithDefaults {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isEmpty()) return
            val editText = getFocusedCodeField()

            if (s.length > 1) {
                // Input longer than one character is replaced by its last character, and the
                // cursor is moved to its end. Returning here skips the single-digit check.
                editText.setText(s.last().toString())
                editText.setSelection(editText.text?.length ?: 0)
                return
            }

            val ch = s[0]
            // A cleared non-digit fires this watcher again with empty text, which returns at the
            // first check.
            if (!Character.isDigit(ch)) {
                editText.setText("")
            }
        }

        // Runs after every change, including the clears made above, so focus moves to the first
        // empty field. If codeLength() were 4 and the fields held 1,2,3,4, the joined "1234" has
        // full length and is sent for checking.
        override fun afterTextChanged(s: Editable) {
            focusEmptyCodeField()
            val code = codeText()
            binding.enterPassContainer.tvError.hide()
            if (code.length == codeLength()) {
                viewModel.checkPhoneCode(code)
            }
        }
    }


    override fun onFragmentCreate() {
        // The country is passed to the view model rather than applied here, so it reaches
        // applyCountry through the country LiveData observer.
        childFragmentManager.setFragmentResultListener("country_key", this) { _, bundle ->
            val country = bundle.getSerializable("country_bundle_key") as CountryItem
            viewModel.setCountry(country)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbarView.setNavigationOnClickListener { hideKeyboard() }
        binding.enterPassContainer.tvResend.onClick { sendCodeRequest() }
        // Builds a resend label from a plain prefix and a suffix drawn in the theme highlight
        // colour.
        binding.enterPassContainer.tvResend.text = SpannableStringBuilder(getString(R.string.sign_enter_code_sms_prefix)).append(
            getString(R.string.sign_enter_code_suffix),
            ForegroundColorSpan(ThemeAttrs.highlightColor(requireContext())),
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        binding.enterPhoneContainer.chooseCountryLayout.setOnClickListener {
            // The current selection is passed in, and the dialog is opened only if it is not
            // already showing, so repeated taps do not stack dialogs.
            FragmentShowHelper.showIfNotShown(
                ChooseCountryBottomDialog.newInstance(selectedCountry),
                childFragmentManager,
                null
            )
        }
        // A link movement method is required for the links inside the consent text to react to
        // taps.
        binding.tvPromo.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPromo.text = buildConsentText(requireContext())
        observeViewModel()
    }

    /**
     * Errors appear inline under the code fields while that step is visible; during number entry
     * they go to a snackbar.
     */
    override fun showError(message: String) {
        if (binding.enterPassContainer.root.isVisible) {
            binding.enterPassContainer.tvError.show()
            binding.enterPassContainer.tvError.setText(message)
        } else {
            SnackbarHelper.showSnackbar(binding.rootContainer, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val client = SmsRetriever.getClient(requireActivity())
        // A null sender lets the SMS User Consent API react to a code message from any sender;
        // matching messages arrive as SMS_RETRIEVED_ACTION broadcasts.
        client.startSmsUserConsent(null)

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The receiver accepts only broadcasts sent with Play services' send permission, and is
        // exported because those broadcasts come from another process.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }


    /**
     * This is a property initialised at construction, so it already exists when onCreate registers
     * it. On a success status it launches the consent dialog, whose result returns to
     * onActivityResult.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                if (extras != null) {
                    val smsRetrieverStatus = extras["com.google.android.gms.auth.api.phone.EXTRA_STATUS"] as Status?

                    if (smsRetrieverStatus != null && smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        if (consentIntent != null) {
                            try {
                                startActivityForResult(consentIntent, smsConsentRequestCode)
                            } catch (e: ActivityNotFoundException) {
                                // No activity can show the consent dialog; ignore.
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregistering is wrapped so a failure is only logged and does not break destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    private val smsConsentRequestCode = 1

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != smsConsentRequestCode || resultCode != Activity.RESULT_OK) return
        val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        // Takes the first run of exactly codeLength() digits: with length 4, "Code 123456" yields
        // "1234".
        val code = Regex("\\d{${codeLength()}}").find(message)?.value ?: return
        // Fields are filled only when they already exist and match the code length.
        if (codeInputs.size != code.length) return
        // Clearing first means that when the last digit is set, afterTextChanged joins only the
        // new digits and submits the complete code.
        codeInputs.forEach { it.setText("") }
        code.forEachIndexed { i, ch -> codeInputs[i].setText(ch.toString()) }
    }


    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            handleResource(it)
        }
        viewModel.country.observe(viewLifecycleOwner) {
            applyCountry(it)
        }
        viewModel.timerSecondsLive.observe(viewLifecycleOwner) {
            showResendTimer(it)
        }
    }

    /**
     * handleState is provided by BaseFragment; a success state is cast to ViewStateSuccess and its
     * sub-state picks the step.
     */
    private fun handleResource(it: ViewState) {
        handleState(it, onSuccess = {
            val viewState = it as ScreenPersonalSettingsPhoneViewModel.ViewStateSuccess
            when (viewState.subState) {
                is ScreenPersonalSettingsPhoneViewModel.SubState.EnterNumber -> showPhoneInput()
                is ScreenPersonalSettingsPhoneViewModel.SubState.EnterPass -> showCodeEntry(
                    viewState.subState.phone
                )

                is ScreenPersonalSettingsPhoneViewModel.SubState.PhoneVerified -> hideKeyboard()
            }
        })
    }

    /**
     * Zero swaps the timer for the resend link. Any other value only updates the timer text while
     * the code step is visible; for example, 90 seconds formats formatDuration(90000).
     */
    private fun showResendTimer(seconds: Long?) {
        if (seconds != null && seconds == 0L) {
            binding.enterPassContainer.tvTimer.hide()
            binding.enterPassContainer.tvResend.show()
        } else {
            if (binding.enterPassContainer.root.isVisible) {
                binding.enterPassContainer.tvTimer.text = String.format(
                    getString(R.string.sign_enter_sms_code_time_out),
                    formatDuration(seconds!! * 1000)
                )
            }
        }
    }

    private fun applyCountry(item: CountryItem?) {
        // The number is cleared even when the item is null; a null item changes nothing else.
        binding.enterPhoneContainer.phoneNumberEdit.setText("")

        if (item != null) {
            selectedCountry = item

            binding.enterPhoneContainer.flagImage.loadImage(item.flagUrl, false)
            binding.enterPhoneContainer.currentCountryText.text = "+" + item.phoneCode

            if (phoneMaskWatcher != null) {
                binding.enterPhoneContainer.phoneNumberEdit.removeTextChangedListener(phoneMaskWatcher)
            }

            val mask = PriceFormatter.convertPhoneMask(item.phoneMask)
            // The mask comes from the country's phoneMask after conversion. The value listener
            // stores the bare digits and enables the Next button only when the mask is completely
            // filled.
            phoneMaskWatcher = MaskedTextChangedListener(
                mask,
                false,
                binding.enterPhoneContainer.phoneNumberEdit,
                null,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(
                        maskFilled: Boolean,
                        extractedValue: String,
                        formattedValue: String
                    ) {
                        extractedPhone = extractedValue

                        binding.btnNext.isEnabled = maskFilled
                    }
                }
            )

            binding.enterPhoneContainer.phoneNumberEdit.addTextChangedListener(phoneMaskWatcher)
            // The same listener also receives focus changes of the number field.
            binding.enterPhoneContainer.phoneNumberEdit.onFocusChangeListener = phoneMaskWatcher

            // The hint is the mask placeholder passed through cleanPhone.
            binding.enterPhoneContainer.phoneNumberEdit.setHint(
                phoneMaskWatcher?.placeholder()?.let {
                    with(FormatUtils) { it.cleanPhone() }
                }
            )
        }
    }

    /**
     * The Next button is rebound on every switch, because showCodeEntry gives it a different label
     * and action.
     */
    fun showPhoneInput() {
        binding.enterPhoneContainer.root.show()
        binding.enterPassContainer.root.hide()
        binding.llSubscribe.show()

        binding.enterPhoneContainer.phoneNumberEdit.focusAndShowKeyboard()

        binding.btnNext.text = getString(R.string.screen_profile_personal_btn_next)
        binding.btnNext.setOnClickListener { sendCodeRequest() }
    }

    /**
     * Joins "+", the dial code and the bare digits: dial code 7 with "9001234567" gives
     * "+79001234567". The resend link calls this too.
     */
    fun sendCodeRequest() {
        viewModel.sendPhoneNumber(
            "+${selectedCountry?.phoneCode}${extractedPhone}",
            isConsentChecked()
        )
    }

    private fun isConsentChecked() = binding.cbSubscribe.isChecked

    private fun showCodeEntry(phone: String) {
        binding.enterPhoneContainer.root.hide()
        binding.llSubscribe.hide()
        binding.enterPassContainer.root.show()
        binding.enterPassContainer.tvTimer.show()
        binding.enterPassContainer.tvResend.hide()

        binding.enterPassContainer.tvTitle.text =
            String.format(getString(R.string.sign_enter_sms_code_title), FormatUtils.formatPhone(phone))
        binding.btnNext.text = getString(R.string.screen_profile_personal_btn_other_phone)
        // In the code step the button returns the view model to country and number entry.
        binding.btnNext.setOnClickListener { viewModel.resetToCountries() }

        // Fields are built once and reused on later visits; when the count already matches they
        // are only cleared, and each clear fires codeWatcher.
        if (binding.enterPassContainer.codeInputsContainer.childCount != codeLength()) {
            val container = binding.enterPassContainer.codeInputsContainer
            codeInputs.clear()
            for (i in 0 until codeLength()) {
                val child =
                    layoutInflater.inflate(R.layout.enter_sms_item, container, false) as AppCompatEditText
                child.addTextChangedListener(codeWatcher)
                child.setOnKeyListener(keyListener)
                codeInputs.add(child)
                container.addView(child)
            }
        } else {
            for (code in codeInputs) {
                code.setText("")
            }
        }
        focusEmptyCodeField()
    }

    /**
     * On a delete key press it clears the last filled field, whichever field has focus, then
     * refocuses. Returning false lets the key event continue to the view.
     */
    private val keyListener: View.OnKeyListener =
        View.OnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                clearLastCode()
                focusEmptyCodeField()
                return@OnKeyListener false
            }
            false
        }

    private fun clearLastCode() {
        for (i in codeInputs.indices.reversed()) {
            if (!TextUtils.isEmpty(codeInputs[i].text)) {
                codeInputs[i].setText("")
                break
            }
        }
    }

    private fun getFocusedCodeField(): AppCompatEditText {
        for (i in codeInputs.indices) {
            if (codeInputs[i].isFocused) {
                return codeInputs[i]
            }
        }
        return codeInputs[0]
    }

    /**
     * Focuses the first empty field, or the last field when every field is filled.
     */
    private fun focusEmptyCodeField() {
        for (i in codeInputs.indices) {
            if (TextUtils.isEmpty(codeInputs[i].text)) {
                codeInputs[i].focusAndShowKeyboard()
                break
            } else if (i == codeInputs.size - 1) {
                codeInputs[i].focusAndShowKeyboard()
            }
        }
    }

    /**
     * Concatenates the fields in order; empty fields add nothing, so the length equals the number
     * of digits entered.
     */
    private fun codeText(): String {
        return buildString {
            for (i in codeInputs.indices) {
                append(codeInputs[i].text)
            }
        }
    }

    private fun codeLength(): Int {
        return smsCodeLength()
    }

    private fun AppCompatEditText.focusAndShowKeyboard() {
        requestFocus()
        ViewInsets.clearInsetsOf(this)
    }

    /**
     * Pops the navigation back stack when a nav controller is found; it is used by the toolbar's
     * back action and after the phone is verified.
     */
    private fun hideKeyboard() {
        view?.findNavControllerOrNull()?.popBackStack()
    }
}
