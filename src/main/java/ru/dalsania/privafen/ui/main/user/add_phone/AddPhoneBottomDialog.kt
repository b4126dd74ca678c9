/*
 * Runs a two-step phone verification inside a bottom sheet. The first step collects a country and
 * a masked phone number. The second step collects one digit per input field. User actions call the
 * view model through sendPhoneNumber and checkPhoneCode, and its state, country and timer streams
 * decide which container shows. An SMS User Consent receiver, registered in onCreate, lets the
 * user approve an incoming message so its digits fill the fields through onActivityResult.
 * Reaching PhoneVerified posts a fragment result to the parent and dismisses the sheet.
 */
package ru.dalsania.privafen.ui.main.user.add_phone

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import clicks.onClick
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.ui.common.FragmentShowHelper
import app.ui.common.TextWatcherWithDefaults
import keyboard.KeyboardUtils
import logging.Logger
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.dalsania.privafen.R
import ui.binding.AddPhoneDialogBinding as AddPhoneBottomDialogBinding
import ru.dalsania.privafen.ui.main.choose_country.ChooseCountryBottomDialog
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.phone.ScreenPersonalSettingsPhoneViewModel
import ru.dalsania.privafen.util.FormatUtils
import pricing.PriceFormatter
import ru.dalsania.privafen.util.buildConsentText
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.countries.CountryItem
import ru.dalsania.privafen.ui.registration.smsCodeLength
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.show

/**
 * Bottom‑sheet for adding a phone number with SMS‑verification flow:
 *  1. User chooses country → types phone → receives code
 *  2. Enters SMS code
 *  3. On success – dialog dismisses and sends FragmentResult
 */
class AddPhoneBottomDialog :
    NavAwareBottomSheetDialog<AddPhoneBottomDialogBinding>(AddPhoneBottomDialogBinding::inflate) {

    /* ---------- view‑model ---------- */
    private val viewModel: ScreenPersonalSettingsPhoneViewModel by viewModels()

    /* ---------- internal state ---------- */
    private var selectedCountry: CountryItem? = null
    /**
     * Holds the digits the mask listener extracted, without formatting; onSendClick joins them
     * with the country code.
     */
    private var phoneNumber: String? = null
    /**
     * Kept so the previous mask listener can be removed when another country is shown; otherwise
     * several masks would act on the same field.
     */
    private var phoneMaskWatcher: MaskedTextChangedListener? = null
    /**
     * Holds one field per code digit, in screen order; getCode, fillCode and the focus helpers all
     * index this list, so it must match the children of llSmsCodeContainer.
     */
    private val codeInputs = ArrayList<AppCompatEditText>()

    /* ---------- arguments ---------- */
    private val screenParam: AddPhoneScreenParam by lazy { readScreenParam() }

    /**
     * Listens on the child fragment manager because openCountryPicker shows the picker there; the
     * picked country replaces the current one.
     */
    override fun initialize() {
        childFragmentManager.setFragmentResultListener(
            "country_key", this
        ) { _, bundle ->
            val country = bundle.getSerializable("country_bundle_key") as CountryItem
            showCountry(country)
        }
    }

    /* ---------- initialize ---------- */
    override fun setupView(view: View, savedInstanceState: Bundle?) = setupView()

    /**
     * Wires the listeners before observeViewModel runs, so the first rendered state already finds
     * them in place.
     */
    private fun setupView() = with(binding) {

        // ── country selector ──
        enterPhoneContainer.chooseCountryLayout.onClick { openCountryPicker() }

        // ── buttons ──
        btnSendPhone.setOnClickListener(::onSendClick)
        // Requesting a new code reuses the send button's path, so it resends the number built from
        // selectedCountry and phoneNumber.
        btnSendNew.setOnClickListener(::onSubmitClick)
        // Tapping the code area moves focus to the first empty field.
        passwordEnterClick.onClick { onEnterClick() }

        // ── consent text ──
        tvPromo.movementMethod = LinkMovementMethod.getInstance()
        tvPromo.text = buildConsentText(requireContext())

        Analytic.trackEvent("Phone Confirm Viewed")
        observeViewModel()
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop with the view rather than with the
     * dialog fragment.
     */
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleDialogState(state)
        }
        viewModel.country.observe(viewLifecycleOwner) { country ->
            showCountry(country)
        }
        viewModel.timerSecondsLive.observe(viewLifecycleOwner) { seconds ->
            if (seconds != 0L) {
                if (binding.root.isVisible) {
                    binding.tvTimeOut.text = getString(R.string.sign_enter_sms_code_time_out)
                        .format(seconds.toString())
                }
            } else {
                binding.tvTimeOut.hide()
                binding.btnSendNew.isEnabled = true
            }
        }
    }

    /* ---------- logic ---------- */
    private fun openCountryPicker() = ChooseCountryBottomDialog
        .newInstance(selectedCountry)
        .also {
            // Shown in the child fragment manager so its result reaches the listener registered in
            // initialize.
            FragmentShowHelper.showIfNotShown(
                it,
                childFragmentManager,
                null
            )
        }

    /**
     * The number is "+" followed by the country code and the raw digits; code 7 with digits
     * 9001234567 gives "+79001234567".
     */
    private fun onSendClick(v: View) {
        viewModel.sendPhoneNumber(
            number = "+${selectedCountry?.phoneCode}$phoneNumber",
            needSubscribe = binding.cbSubscribe.isChecked
        )
    }

    private fun onSubmitClick(v: View) {
        binding.btnSendPhone.callOnClick()
    }

    private fun onEnterClick() {
        focusFirstEmpty()
    }

    /**
     * Maps the success sub-state to one of two containers. EnterNumber shows the phone step,
     * EnterPass shows the code step with a locked resend button, and PhoneVerified finishes.
     */
    private fun renderState(state: ScreenPersonalSettingsPhoneViewModel.ViewStateSuccess) {
        when (val subState = state.subState) {
            is ScreenPersonalSettingsPhoneViewModel.SubState.EnterNumber -> {
                binding.btnSendPhone.isEnabled = true
                binding.llPhoneEnterContainer.show()
                binding.llPassEnter.hide()
            }

            is ScreenPersonalSettingsPhoneViewModel.SubState.EnterPass -> {
                binding.llPhoneEnterContainer.hide()
                binding.llPassEnter.show()
                binding.tvTimeOut.show()
                binding.btnSendNew.isEnabled = false
                binding.tvSmsCodeTitle.text = getString(R.string.sign_enter_sms_code_title)
                    .format(FormatUtils.formatPhone(subState.phone))

                // code inputs are created once, later they are only cleared
                if (binding.llSmsCodeContainer.childCount != codeLength) {
                    for (i in 0 until codeLength) {
                        val editText = layoutInflater
                            .inflate(R.layout.enter_sms_item, binding.llSmsCodeContainer, false) as AppCompatEditText
                        editText.addTextChangedListener(codeTextWatcher)
                        editText.setOnKeyListener(codeKeyListener)
                        codeInputs.add(editText)
                        binding.llSmsCodeContainer.addView(editText)
                    }
                } else {
                    for (editText in codeInputs) {
                        // Clearing each field fires codeTextWatcher, which moves focus back toward
                        // the first field.
                        editText.setText("")
                    }
                }
                // Places the cursor and keyboard on the first empty field, which is the first
                // field after a reset.
                focusFirstEmpty()
            }

            is ScreenPersonalSettingsPhoneViewModel.SubState.PhoneVerified -> {
                finishWithResult()
            }
        }
    }

    /**
     * Success states from the base handleState reach renderState; other states are left to the
     * base class.
     */
    private fun handleDialogState(state: ViewState) {
        handleState(state, onSuccess = { it: ScreenPersonalSettingsPhoneViewModel.ViewStateSuccess ->
            renderState(it)
        })
    }

    private fun finishWithResult() {
        // The analytics event is logged only when the phone completes the profile for a first booking.
        if (screenParam.isFromFirstBooking) AnalyticWrapper.logPhoneAdded()
        // The parent listens under the caller's requestKey, or "phone_added" when none was given;
        // the empty bundle carries only the signal.
        parentFragmentManager.setFragmentResult(
            screenParam.requestKey ?: "phone_added",
            bundleOf()
        )
        dismiss()
    }

    /**
     * On key down, delete clears the last filled field rather than the focused one, then
     * refocuses. Returning false lets the field still handle the key itself.
     */
    private fun onCodeKey(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            clearLastCode()
            focusFirstEmpty()
        }
        return false
    }

    /**
     * After every edit, focus advances to the next empty field. Once the joined code reaches
     * codeLength, it is sent for checking exactly when the last digit lands.
     */
    private val codeTextWatcher = object : TextWatcherWithDefaults {
        override fun afterTextChanged(s: Editable) {
            focusFirstEmpty()
            val typedPin = getCode()
            if (typedPin.length == codeLength) {
                viewModel.checkPhoneCode(typedPin)
            }
        }

        // Keeps each field to one digit. If a field holds "5" and the user types "8", the text
        // becomes "58", and only "8" is kept, with the cursor at the end. A single non-digit is
        // cleared. Each setText call re-enters this watcher with the shorter value.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                val currentEditText = getFocusedEditText()
                if (s.length > 1) {
                    currentEditText.setText(s.last().toString())
                    currentEditText.setSelection(currentEditText.text?.length ?: 0)
                } else {
                    if (!s[0].isDigit()) {
                        currentEditText.setText("")
                    }
                }
            }
        }
    }

    private val codeKeyListener = View.OnKeyListener { _, keyCode, event ->
        onCodeKey(keyCode, event)
    }

    /* =========================================================
       SMS‑RETRIEVER
       ========================================================= */
    private val smsRequestCode = 1
    /**
     * Handles the SMS User Consent broadcast. On a success status it launches the consent intent
     * so the user can allow reading the message, and the answer returns to onActivityResult under
     * smsRequestCode.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                intent.extras?.let { extras ->
                    val status: Status =
                        extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status? ?: return
                    if (status.statusCode == CommonStatusCodes.SUCCESS) {
                        val messageIntent =
                            extras.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
                        try {
                            // If no activity can show consent, the error is dropped and the code
                            // must be typed by hand.
                            startActivityForResult(requireNotNull(messageIntent), smsRequestCode)
                        } catch (_: ActivityNotFoundException) {
                            // Ignored
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on an accepted consent for this request. The message is reduced to digits, so
        // "Code: 1234" becomes "1234", and fillCode ignores results whose length differs from
        // codeLength.
        if (requestCode == smsRequestCode && resultCode == Activity.RESULT_OK) {
            val message = data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            message?.let { fillCode(it.digitsOnly()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts waiting for one consent SMS from any sender, since the sender argument is null.
        // The receiver is registered with the Play services send permission, so only broadcasters
        // holding that permission reach it.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        ContextCompat.registerReceiver(
            requireContext(), smsReceiver, filter,
            "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from unregistering is logged instead of thrown.
        try {
            requireActivity().unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    /* =========================================================
       PIN‑FIELD HELPERS
       ========================================================= */
    private fun showCountry(country: CountryItem?) = with(binding) {
        // Clears the phone field first, even when country is null.
        enterPhoneContainer.phoneNumberEdit.setText("")
        country?.let {
            selectedCountry = it
            enterPhoneContainer.flagImage.loadImage(it.flagUrl, false)
            enterPhoneContainer.currentCountryText.text = "+${it.phoneCode}"

            // reset mask watcher
            phoneMaskWatcher?.let { watcher ->
                enterPhoneContainer.phoneNumberEdit.removeTextChangedListener(watcher)
            }

            // Turns the country's mask into the form passed to MaskedTextChangedListener.
            val phoneMask = PriceFormatter.convertPhoneMask(it.phoneMask)
            val listener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                    phoneNumber = extractedValue
                    // Send stays disabled until the mask reports itself filled.
                    binding.btnSendPhone.isEnabled = maskFilled
                }
            }
            phoneMaskWatcher = MaskedTextChangedListener(
                phoneMask,
                false,
                enterPhoneContainer.phoneNumberEdit,
                null,
                listener
            ).also {
                enterPhoneContainer.phoneNumberEdit.addTextChangedListener(it)
                // The mask listener is also the focus listener, so the library can react to focus
                // changes on the field.
                enterPhoneContainer.phoneNumberEdit.onFocusChangeListener = it
            }
            // The hint is the mask placeholder passed through cleanPhone.
            enterPhoneContainer.phoneNumberEdit.hint = phoneMaskWatcher?.placeholder()?.let { hint -> with(FormatUtils) { hint.cleanPhone() } }
        }
    }

    /**
     * Focuses the first empty field. If all fields are full, the loop reaches the last one and
     * focuses that. Fields "1","2","","" put focus on the third.
     */
    private fun focusFirstEmpty() {
        for (editText in codeInputs) {
            if (TextUtils.isEmpty(editText.text)) {
                focusInput(editText)
                break
            } else if (editText == codeInputs[codeInputs.size - 1]) {
                focusInput(editText)
            }
        }
    }

    private fun focusInput(editText: AppCompatEditText) {
        editText.requestFocus()
        KeyboardUtils.showKeyboard(editText)
    }

    private fun fillCode(smsMessage: String) {
        // Fills all fields or none. Each setText runs the watcher, so the last digit triggers
        // checkPhoneCode.
        if (smsMessage.length == codeLength) {
            for (i in codeInputs.indices) {
                codeInputs[i].setText(smsMessage[i].toString())
            }
        }
    }

    private fun String.digitsOnly(): String = replace(Regex("[^0-9]"), "")

    private fun clearLastCode() {
        // Scans from the end and clears only the last non-empty field; when all are empty, nothing
        // changes.
        for (position in codeInputs.lastIndex downTo 0) {
            if (!TextUtils.isEmpty(codeInputs[position].text)) {
                codeInputs[position].setText("")
                break
            }
        }
    }

    /* =========================================================
       COMPANION
       ========================================================= */
    companion object {
        fun newInstance(addPhoneScreenParam: AddPhoneScreenParam): AddPhoneBottomDialog {
            return AddPhoneBottomDialog().apply {
                // readScreenParam reads the parameter back under this same key.
                arguments = bundleOf("param_add_phone" to addPhoneScreenParam)
            }
        }
    }

    /* ---------- param helpers ---------- */
    private fun readScreenParam(): AddPhoneScreenParam =
        requireArguments().getParcelable("param_add_phone")
            ?: error("incorrect state. Parameter addPhoneScreenParam not found")

    /**
     * Empty fields add nothing, so the length equals codeLength only when every field holds a
     * character.
     */
    private fun getCode(): String {
        val stringBuilder = StringBuilder()
        codeInputs.forEach { stringBuilder.append(it.text) }
        return stringBuilder.toString()
    }

    /**
     * Falls back to the first field when none has focus.
     */
    private fun getFocusedEditText(): AppCompatEditText =
        codeInputs.firstOrNull { it.isFocused } ?: codeInputs[0]

    /**
     * Read from smsCodeLength on every access rather than stored.
     */
    private val codeLength: Int
        get() = smsCodeLength()
}
