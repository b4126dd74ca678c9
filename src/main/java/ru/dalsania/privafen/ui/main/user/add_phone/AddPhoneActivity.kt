/*
 * Runs a two-step phone verification screen: the user picks a country and types a masked number,
 * then enters an SMS code spread over one input per digit. The view model drives the flow: its
 * state switches the screen between number entry, code entry and a verified state that finishes
 * with the caller's result key, while its country and timer streams feed the country setup and the
 * resend countdown. Code cells share one text watcher and one key listener, which keep focus on
 * the first empty cell and submit once every cell holds a digit. An SMS user-consent broadcast can
 * also open a system prompt whose result fills all cells at once.
 */
package ru.dalsania.privafen.ui.main.user.add_phone

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.redmadrobot.inputmask.MaskedTextChangedListener
import androidx.core.content.ContextCompat
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import clicks.onClick
import com.google.android.gms.common.api.Status
import ru.dalsania.privafen.ui.registration.smsCodeLength
import app.ui.helpers.formatDuration
import app.ui.common.FragmentShowHelper
import app.ui.common.TextWatcherWithDefaults
import app.view.ViewInsets
import ru.dalsania.privafen.R
import ui.binding.ActivityAddPhoneBinding
import ru.dalsania.privafen.ui.main.choose_country.ChooseCountryBottomDialog
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.phone.ScreenPersonalSettingsPhoneViewModel
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.phone.ScreenPersonalSettingsPhoneViewModel.SubState
import ru.dalsania.privafen.util.FormatUtils
import logging.Logger
import pricing.PriceFormatter
import ru.dalsania.privafen.util.buildConsentText
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.countries.CountryItem
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.show

class AddPhoneActivity :
    BaseActivity<ActivityAddPhoneBinding>(ActivityAddPhoneBinding::inflate) {

    override fun onPostCreate() {
        // Each result from the country dialog under this key replaces the selected country and
        // resets the number field through setCountry.
        supportFragmentManager.setFragmentResultListener(
            "country_key",
            this
        ) { requestKey: String, result: Bundle ->
            onCountryResult(
                requestKey,
                result
            )
        }
    }

    override fun shouldUseBottomInset(): Boolean {
        return true
    }

    private fun onCountryResult(requestKey: String, result: Bundle) {
        val country = result.getSerializable("country_bundle_key") as CountryItem
        setCountry(country)
    }

    /**
     * Stays null until setCountry receives a non-null country, and is handed to the picker dialog
     * each time it opens.
     */
    private var selectedCountry: CountryItem? = null

    /**
     * Read on first use, which here happens only in finishWithResult. If the launch intent lacks
     * the parcelable, that call throws.
     */
    private val screenParam: AddPhoneScreenParam by lazy {
        readScreenParam()
    }
    /**
     * phoneNumber and isPhoneValid are written only by the mask listener. isPhoneValid is
     * reapplied to the apply button whenever the number step is shown again.
     */
    private var phoneNumber: String? = null
    private var phoneFormatWatcher: MaskedTextChangedListener? = null
    private var isPhoneValid = false
    override val viewModel: ScreenPersonalSettingsPhoneViewModel by viewModels()
    /**
     * Holds one input per code digit in left-to-right order. The watcher, key listener and focus
     * helpers all walk this list.
     */
    private val codeInputs = ArrayList<AppCompatEditText>()

    private fun readScreenParam(): AddPhoneScreenParam {
        return intent.extras?.getParcelable<AddPhoneScreenParam>("param_add_phone")
            ?: throw IllegalStateException("incorrect state. Parameter addPhoneScreenParam not found")
    }

    private fun observeViewModel() {
        // The state drives which step is shown, country re-runs setCountry, and each timer tick
        // updates the resend countdown.
        viewModel.state.observe(this) { state: ViewState? ->
            handleScreenState(
                state
            )
        }
        viewModel.country.observe(this) { country: CountryItem? ->
            onCountrySelected(
                country
            )
        }
        viewModel.timerSecondsLive.observe(this) { seconds: Long? ->
            updateResendTimer(
                seconds
            )
        }
    }

    private fun handleScreenState(state: ViewState?) {
        // handleResponse passes success data on, and applyViewState casts it to ViewStateSuccess.
        handleResponse(
            state!!,
            onSuccess = { data: Any? -> applyViewState(data as ScreenPersonalSettingsPhoneViewModel.ViewStateSuccess) }
        )
    }

    private fun applyViewState(viewState: ScreenPersonalSettingsPhoneViewModel.ViewStateSuccess) {
        // Each branch sets the title, the visible containers and the back-arrow action itself, so
        // arriving from any other sub-state leaves the screen consistent.
        when (val subState = viewState.subState) {
            is SubState.EnterNumber -> {
                requireBinding().tvTitle.setText(getString(R.string.activity_sign_enter_sms_code_phone_title))
                requireBinding().btnApply.show()
                requireBinding().btnApply.isEnabled = isPhoneValid
                if (isPhoneValid) requireBinding().enterPhoneContainer.phoneNumberEdit.requestFocus()
                requireBinding().enterPhoneContainer.root.show()
                requireBinding().llSubscribe.show()
                requireBinding().enterPassContainer.root.hide()
                requireBinding().ivArrowBack.onClick { closeScreen() }
            }

            is SubState.EnterPass -> {
                requireBinding().tvTitle.setText(getString(R.string.activity_sign_enter_sms_code_title))
                requireBinding().enterPhoneContainer.root.hide()
                requireBinding().llSubscribe.hide()
                requireBinding().enterPassContainer.root.show()
                requireBinding().enterPassContainer.tvTimer.show()
                requireBinding().enterPassContainer.tvResend.setEnabled(false)
                requireBinding().btnApply.hide()

                // On the code step the back arrow returns the view model to number entry instead
                // of closing the screen, matching handleBackPress.
                requireBinding().ivArrowBack.onClick { resendCode() }

                requireBinding().enterPassContainer.tvSmsHint.text = String.format(
                    getString(R.string.sign_enter_sms_code_title),
                    FormatUtils.formatPhone(
                        subState.phone
                    )
                )

                // Cells are inflated only when the container's child count differs from
                // codeLength. For example, with codeLength 4 the first visit adds four cells, and
                // later visits just clear them. Each clear fires the watcher, but an empty code is
                // never submitted.
                if (requireBinding().enterPassContainer.codeContainer.childCount != codeLength) {
                    for (i in 0 until codeLength) {
                        val editText = layoutInflater.inflate(
                            R.layout.enter_sms_item,
                            requireBinding().enterPassContainer.codeContainer,
                            false
                        ) as AppCompatEditText
                        // Both listeners are shared by every cell. They find their target through
                        // focusedInput or codeInputs, not through the view that fired.
                        editText.addTextChangedListener(codeTextWatcher)
                        editText.setOnKeyListener(codeKeyListener)
                        codeInputs.add(editText)
                        requireBinding().enterPassContainer.codeContainer.addView(editText)
                    }
                } else {
                    for (editText in codeInputs) {
                        editText.setText("")
                    }
                }

                focusFirstEmptyCode()
            }

            is SubState.PhoneVerified -> {
                finishWithResult()
            }
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun resendCode() {
        viewModel.resetToCountries()
    }

    private fun onCountrySelected(country: CountryItem?) {
        setCountry(country)
    }

    private fun updateResendTimer(seconds: Long?) {
        // Zero swaps the countdown for an enabled resend link. Any other value rewrites the
        // countdown only while the root view is visible.
        if (seconds == 0L) {
            requireBinding().enterPassContainer.tvTimer.hide()
            requireBinding().enterPassContainer.tvResend.show()
            requireBinding().enterPassContainer.tvResend.setEnabled(true)
        } else {
            if (requireBinding().root.isVisible) {
                requireBinding().enterPassContainer.tvResend.hide()
                // Seconds are converted to milliseconds for formatDuration, e.g. 45 becomes 45000.
                requireBinding().enterPassContainer.tvTimer.text =
                    String.format(
                        getString(R.string.sign_enter_sms_code_time_out),
                        formatDuration(seconds!! * 1000)
                    )
            }
        }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        // On the code step, back returns to number entry and the callback stays enabled. Otherwise
        // the callback disables itself and re-dispatches, so the next handler or the default
        // finish runs. Nothing shown re-enables it.
        if (((viewModel.state.value as? ViewState.Success)?.data as ScreenPersonalSettingsPhoneViewModel.ViewStateSuccess?)
                ?.subState is SubState.EnterPass
        ) {
            viewModel.resetToCountries()
        } else {
            callback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun showCountryPicker() {
        // The dialog starts from the current selection. Its choice comes back through the listener
        // registered in onPostCreate.
        FragmentShowHelper.showIfNotShown(
            ChooseCountryBottomDialog.newInstance(
                selectedCountry
            ), supportFragmentManager, null
        )
    }

    private fun sendCode(view: View) {
        // Joins a plus sign, the country code and the mask's extracted digits. For example, code 7
        // with digits 9001234567 gives +79001234567, which is sent along with the consent checkbox
        // state.
        viewModel.sendPhoneNumber("+" + selectedCountry?.phoneCode + phoneNumber, isConsentChecked())
    }

    private val codeLength: Int
        get() = smsCodeLength()

    private fun triggerSendClick() {
        // Resend reuses the apply button's click, so it sends the same number and the current
        // consent state again.
        requireBinding().btnApply.callOnClick()
    }

    private fun refocusCode() {
        focusFirstEmptyCode()
    }

    private val codeTextWatcher: TextWatcherWithDefaults = object : TextWatcherWithDefaults {
        // Runs after every edit in any cell, including programmatic clears and fills. The code is
        // submitted whenever the joined text reaches codeLength, so an SMS fill submits after its
        // last cell is set.
        override fun afterTextChanged(editable: Editable) {
            focusFirstEmptyCode()

            val code = enteredCode
            if (code.length == codeLength) {
                viewModel.checkPhoneCode(code)
            }
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Keeps at most one character per cell. Extra characters collapse to the last one,
            // e.g. a cell holding 3 that receives 7 becomes 7, and a lone non-digit is erased. The
            // edit goes to the focused cell, falling back to the first cell.
            if (charSequence.isNotEmpty()) {
                val editText = focusedInput
                if (charSequence.length > 1) {
                    editText.setText(charSequence.last().toString())
                    editText.setSelection(editText.text?.length ?: 0)
                } else if (!charSequence[0].isDigit()) {
                    editText.setText("")
                }
            }
        }
    }

    private fun onCodeKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // On delete key down, the last non-empty cell is cleared whatever cell has focus, then
        // focus moves to the first empty cell.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
            deleteLastDigit()
            focusFirstEmptyCode()
        }
        // Returning false leaves the key event unconsumed, so the cell's own handling still runs.
        return false
    }

    private val codeKeyListener = View.OnKeyListener { view, keyCode, event ->
        onCodeKey(
            view,
            keyCode,
            event
        )
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The callback receives itself, so handleBackPress can disable it before re-dispatching.
        onBackPressedDispatcher.addCallback(this) { handleBackPress(this) }

        requireBinding().enterPhoneContainer.llChooseCountry.onClick { showCountryPicker() }
        requireBinding().btnApply.setOnClickListener { view -> sendCode(view) }

        requireBinding().enterPassContainer.tvResend.onClick { triggerSendClick() }

        // The resend label is the prefix text followed by the suffix painted in the theme accent
        // color.
        val span = SpannableStringBuilder(getString(R.string.sign_enter_code_sms_prefix))
            .append(
                getString(R.string.sign_enter_code_suffix),
                ForegroundColorSpan(ThemeAttrs.getAccentColor(this)),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        requireBinding().enterPassContainer.tvResend.text = span

        requireBinding().enterPassContainer.passwordEnterClick.onClick { refocusCode() }

        requireBinding().tvPromo.setMovementMethod(LinkMovementMethod.getInstance())
        requireBinding().tvPromo.text = buildConsentText(this)

        Analytic.trackEvent("Phone Confirm Viewed")

        // Observation starts last, after every view and listener above is wired.
        observeViewModel()
    }

    /**
     * Ties the consent prompt launched by smsReceiver to its result in onActivityResult.
     */
    private val SMS_CONSENT_REQUEST_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null sender means any sender's SMS can trigger the consent broadcast that smsReceiver
        // handles.
        SmsRetriever.getClient(this).startSmsUserConsent(null)

        // The permission argument accepts only broadcasts from senders holding that permission.
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // The last argument registers the receiver as exported
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            filter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the consent prompt's result is used. The SMS body is reduced to digits, e.g. "Code:
        // 12-34" gives 1234, and fillCode ignores it unless the length equals codeLength.
        if (requestCode == SMS_CONSENT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // We'll just assume that the message contains only the sms code...
                data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                    ?.let { fillCode(extractDigits(it)) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Un-register this receiver if it was not over yet when the activity finished
        try {
            // Unregistering a receiver that is no longer registered throws, and that case is only
            // logged.
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other actions, missing extras and any status code other than 0 are ignored.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" != intent.action) {
                return
            }

            val extras = intent.extras ?: return
            val smsRetrieverStatus = extras["com.google.android.gms.auth.api.phone.EXTRA_STATUS"] as Status?
            if (smsRetrieverStatus == null || smsRetrieverStatus.statusCode != 0) {
                return
            }


            // Get consent intent
            val consentIntent =
                extras.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
            try {
                // The consent intent from the extras is launched for a result tagged with
                // SMS_CONSENT_REQUEST_CODE, which onActivityResult reads.
                startActivityForResult(requireNotNull(consentIntent), SMS_CONSENT_REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun isConsentChecked(): Boolean {
        return requireBinding().cbSubscribe.isChecked
    }

    private fun focusField(editText: AppCompatEditText) {
        editText.requestFocus()
        ViewInsets.clearInsetsOf(editText)
    }

    /**
     * Drops every non-digit character, e.g. "a1b2" becomes "12".
     */
    private fun extractDigits(string: String) = string.replace(Regex("[^0-9]"), "")

    private fun deleteLastDigit() {
        // Scans backward and clears only the first non-empty cell it finds. With no digits
        // entered, nothing changes.
        for (i in codeInputs.size - 1 downTo 0) {
            val editText = codeInputs[i]
            if (!TextUtils.isEmpty(editText.text)) {
                editText.setText("")
                break
            }
        }
    }

    private fun setCountry(country: CountryItem?) {
        // Clears the number even when the country is null. In that case the previous mask and
        // selection stay in place with an empty field.
        requireBinding().enterPhoneContainer.phoneNumberEdit.setText("")
        if (country != null) {
            selectedCountry = country
            requireBinding().enterPhoneContainer.ivFlag.loadImage(country.flagUrl, false)
            requireBinding().enterPhoneContainer.tvPhoneCode.text = "+" + country.phoneCode

            // The old mask listener is removed before a new one is attached, so only one formatter
            // edits the field.
            if (phoneFormatWatcher != null) {
                requireBinding().enterPhoneContainer.phoneNumberEdit.removeTextChangedListener(
                    phoneFormatWatcher
                )
            }
            val mask = PriceFormatter.convertPhoneMask(country.phoneMask)
            phoneFormatWatcher = MaskedTextChangedListener(
                mask, false, requireBinding().enterPhoneContainer.phoneNumberEdit, null,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(
                        isValid: Boolean,
                        extractedValue: String,
                        formattedValue: String
                    ) {
                        // extractedValue holds only the characters the mask keeps, and isValid
                        // drives the apply button immediately.
                        phoneNumber = extractedValue
                        isPhoneValid = isValid
                        requireBinding().btnApply.isEnabled = isValid
                    }

                })
            requireBinding().enterPhoneContainer.phoneNumberEdit.addTextChangedListener(
                phoneFormatWatcher
            )
            // The mask listener also acts as the field's focus listener.
            requireBinding().enterPhoneContainer.phoneNumberEdit.onFocusChangeListener =
                phoneFormatWatcher
            requireBinding().enterPhoneContainer.phoneNumberEdit.setHint(
                phoneFormatWatcher?.placeholder()?.let {
                    with(FormatUtils) { it.cleanPhone() }
                }
            )
        }
    }

    private fun finishWithResult() {
        // Analytics are sent only when the phone completes the profile for a first booking, and
        // the result code comes from the caller's parameter.
        if (screenParam.isFromFirstBooking) {
            AnalyticWrapper.onPhoneConfirmed()
        }
        setResult(screenParam.resultKey)
        finish()
    }

    private fun focusFirstEmptyCode() {
        // Focuses the first empty cell. When every cell holds a digit, the loop reaches the last
        // cell without breaking and focuses it. With no cells, nothing happens.
        for (editText in codeInputs) {
            if (TextUtils.isEmpty(editText.text)) {
                focusField(editText)
                break
            } else {
                if (editText === codeInputs[codeInputs.size - 1]) {
                    focusField(editText)
                }
            }
        }
    }

    private fun fillCode(pinCode: String) {
        // Fills cell i with the i-th digit only on an exact length match. Each setText fires the
        // watcher, so the final one submits the code.
        if (pinCode.length == codeLength) {
            for (i in codeInputs.indices) {
                codeInputs[i].setText(pinCode[i].toString())
            }
        }
    }

    private val enteredCode: String
        get() {
            val code = StringBuilder()
            for (i in codeInputs) {
                code.append(i.text)
            }
            return code.toString()
        }

    private val focusedInput: AppCompatEditText
        get() {
            for (i in codeInputs) if (i.isFocused) return i
            return codeInputs[0]
        }

    companion object
}
