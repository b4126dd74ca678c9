/*
 * Verifies a one-time code sent to a phone number or email: it builds one single-character input
 * per code digit, moves focus across them as the user types or deletes, and submits when every
 * field is filled. Codes can also arrive through the SMS User Consent flow: a receiver opens the
 * consent dialog, and its result fills the fields. A full code goes to the view model's sign-in or
 * sign-up, and the results pass through handleResponse. The `navigated` flag links both navigation
 * paths to onDestroy, which reports an unconfirmed code only when neither path ran.
 */
package ru.dalsania.privafen.ui.registration.sign_enter_sms_code

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import androidx.navigation.Navigation

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import app.ui.common.TextWatcherWithDefaults

import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce

import app.ui.helpers.ImageHelper

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import logging.Logger

import ru.dalsania.privafen.ui.registration.smsCodeLength

import app.profile.HomePrefsStorage

import ru.dalsania.privafen.R
import ui.binding.SignEnterSmsCodeBinding as FragmentSignEnterSmsCodeBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.navigateSafely
import ru.dalsania.privafen.util.setViewName
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.entities.sign_up.SignUpData
import ru.privafen.ui.utils.FmBackgrounds

import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.show

import app.view.ViewInsets

class SignEnterSmsCodeFragment: BaseFragment<FragmentSignEnterSmsCodeBinding>(FragmentSignEnterSmsCodeBinding::inflate) {
    override val viewModel: SignEnterSmsCodeViewModel by viewModels()
    /**
     * Fields in left-to-right digit order. The list lives on the fragment, not the view, so
     * onViewReady clears it before rebuilding the fields.
     */
    private val codeFields = ArrayList<AppCompatEditText>()
    /**
     * A missing argument throws on first access, which happens in onViewReady. The value may also
     * be an email; isPhone decides which.
     */
    val phone: String by lazy {
        requireArguments().getString("param_phone")
            ?: throw IllegalArgumentException("Required value was null.")
    }
    val isSignIn: Boolean by lazy {
        requireArguments().getBoolean("param_is_sign_in", false)
    }
    val subscribe: Boolean by lazy {
        requireArguments().getBoolean("param_subscribe", true)
    }
    private val greyBackground: Drawable by lazy { ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_GREY_16) }
    private val errorBackground: Drawable by lazy { ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_ERROR_GREY_16) }
    /**
     * Set by openNextScreen and routeToRegistration; while false, onDestroy reports the code as
     * not confirmed.
     */
    private var navigated = false

    /**
     * Backspace clears the rightmost filled field, whichever field has focus, then focuses the
     * first empty one. A field has just been emptied, so focusEmptyField returns before sending;
     * if all fields were already empty, it only refocuses.
     */
    private val keyListener = View.OnKeyListener { _: View, keyCode: Int, event: KeyEvent ->

        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            clearLastCode()
            focusEmptyField(true)
        }

        // Returning false leaves the key event unconsumed, so the EditText's own handling still
        // runs.
        false
    }

    /**
     * One watcher is shared by every field and receives no view, so the changed field is taken to
     * be the focused one.
     */
    private val textWatcher = object : TextWatcherWithDefaults {
        override fun afterTextChanged(editable: Editable) {
            // Each edit refocuses the first empty field; once all fields are filled,
            // focusEmptyField(true) submits the code.
            focusEmptyField(true)
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (charSequence.isNotEmpty()) {
                val field = getFocusedField()

                // A field holds a single character
                if (charSequence.length > 1) {
                    field.setText(charSequence.last().toString())
                    field.setSelection(field.text?.length ?: 0)
                    return
                }

                // A non-digit is erased; the resulting setText("") re-enters the watcher with
                // empty text.
                if (!charSequence[0].isDigit()) {
                    field.setText("")
                }
            }

            // Any accepted edit clears an error shown earlier.
            showCodeError(false)
        }
    }

    /**
     * Matches the consent activity's result in onActivityResult.
     */
    private val requestCodeId = 1

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only a SUCCESS status opens the consent dialog; other statuses are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras ?: return
                val smsRetrieverStatus = extras[SmsRetriever.EXTRA_STATUS] as Status?
                if (smsRetrieverStatus?.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // The user approves or denies reading the message in this dialog, and the
                        // answer returns to onActivityResult with requestCodeId.
                        startActivityForResult(requireNotNull(consentIntent), requestCodeId)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Passing null as the sender lets a message from any sender trigger consent.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)

        // The consent broadcast comes from Play services, guarded by its send permission
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registered on the context and unregistered from the activity in onDestroy; an exported
        // receiver is needed because the broadcast comes from another app.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Selects phone or email wording for both the toolbar title and the resend label.
        val isPhoneEnter = viewModel.isPhone(phone)

        binding.toolbarView.setTitle(getString(if (isPhoneEnter) R.string.activity_sign_enter_sms_code_phone_title else R.string.activity_sign_enter_sms_code_email_title))
        binding.toolbarView.setNavigationOnClickListener {
            val className = javaClass.simpleName
            AnalyticWrapper.logBackPressed(className)
            Navigation.findNavController(view).navigateUp()
        }

        binding.enterPassContainer.tvTitle.text = String.format(getString(R.string.sign_enter_sms_code_title), FormatUtils.formatPhone(phone))
        codeFields.clear()
        binding.enterPassContainer.codeContainer.removeAllViews()

        // One field per digit; changing smsCodeLength changes the field count, fillCode's match,
        // and when submission happens.
        for (i in 0 until getCodeLength()) {
            // With attachToRoot false, inflate returns the item itself, so the cast works, and
            // addView attaches it below.
            val codeField = layoutInflater.inflate(
                R.layout.enter_sms_item,
                binding.enterPassContainer.codeContainer,
                false
            ) as AppCompatEditText

            codeField.setViewName("code_field_$i")
            codeField.addTextChangedListener(textWatcher)
            codeField.setOnKeyListener(keyListener)
            codeFields.add(codeField)
            binding.enterPassContainer.codeContainer.addView(codeField)
        }

        // Tapping the code area only refocuses; it never submits.
        binding.enterPassContainer.passwordEnterClick.setOnClickListenerWithDebounce { focusEmptyField() }

        setupResendLabel(isPhoneEnter)

        startCollecting()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled dialog or missing data leaves the fields untouched.
            requestCodeId -> if (resultCode == Activity.RESULT_OK && data != null) {
                //Get SMS message content
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

                // Example: "Your code 1234" becomes "1234" and fills the fields if the code length
                // is 4; "Code 1234, valid 5 min" becomes "12345" and is ignored.
                message?.let { fillCode(digitsOnly(message)) }
            }
        }
    }

    override fun onDestroy() {
        try {
            // Unregistering a receiver that is not registered throws; the exception is only
            // logged.
            requireActivity().unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            Logger.d(e)
        }

        super.onDestroy()

        if (!navigated) {
            AnalyticWrapper.trackCodeConfirmed(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume puts focus on the first empty field without submitting.
        focusEmptyField()
    }

    override fun onStart() {
        // The resend countdown restarts on every start of the fragment.
        viewModel.startResendTimer()
        super.onStart()
    }

    private fun getCodeLength(): Int = smsCodeLength()

    private fun startCollecting() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run while the view lifecycle is at least CREATED and are cancelled
            // when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // A success payload is cast to Boolean, so events must carry a Boolean as the
                    // sign-up flag.
                    viewModel.events.collect { state ->
                        handleResponse(state, onSuccess = { isSignUp -> openNextScreen(isSignUp as Boolean) })
                    }
                }
                viewModel.timerText
                    .onEach { value -> postTimeout(value) }
                    .launchIn(this)
                viewModel.resendEnabled
                    .onEach { timeoutEnd -> postTimerVisibility(timeoutEnd) }
                    .launchIn(this)
            }
        }
    }

    /**
     * Example: "12-34" becomes "1234".
     */
    private fun digitsOnly(str: String): String = str.replace("[^0-9]".toRegex(), "")

    private fun focusAndShowKeyboard(editText: AppCompatEditText) {
        editText.requestFocus()
        ViewInsets.clearInsetsOf(editText)
    }

    /**
     * Empty fields add nothing, so the result is shorter than the code length when fields are
     * missing.
     */
    private fun getEnteredCode(): String {
        val result = StringBuilder()

        for (field in codeFields) {
            result.append(field.text)
        }

        return result.toString()
    }

    /**
     * Exact length only. Each setText fires the shared watcher, and the send happens once
     * focusEmptyField finds every field filled.
     */
    private fun fillCode(code: String) {
        if (code.length == getCodeLength()) {
            for (i in codeFields.indices) {
                codeFields[i].setText(code[i].toString())
            }
        }
    }

    /**
     * Example with 4 fields holding "1","2","","": focus goes to field 2 and the method returns.
     * It sends only when the loop reaches the last field and that field is filled, meaning every
     * field is.
     */
    fun focusEmptyField(withSend: Boolean = false) {
        for (field in codeFields) {
            if (TextUtils.isEmpty(field.text)) {
                focusAndShowKeyboard(field)
                return
            } else if (field == codeFields[codeFields.size - 1]) {
                focusAndShowKeyboard(field)

                if (withSend) {
                    sendCode()
                }
            }
        }
    }

    private fun getFocusedField(): AppCompatEditText {
        for (digitInput in codeFields) {
            if (digitInput.isFocused) return digitInput
        }

        // Falls back to the first field when no field has focus.
        return codeFields[0]
    }

    /**
     * Errors and loading go through handleResponse's defaults; there is no success callback.
     */
    fun requestCode(phone: String) {
        viewModel.requestCode(phone)
            .onEach { state -> handleResponse(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun clearLastCode() {
        for (i in codeFields.indices.reversed()) {
            val edit = codeFields[i]

            if (!TextUtils.isEmpty(edit.text)) {
                edit.setText("")
                return
            }
        }
    }

    /**
     * signIn may return null, and then nothing is collected.
     */
    fun sendCode() {
        if (isSignIn) {
            val phone = this.phone
            val code = getEnteredCode()

            viewModel.signIn(LoginData(code = code, username = phone, subscribe = subscribe))
                ?.onEach { state -> handleResponse(state) }
                ?.launchIn(viewLifecycleOwner.lifecycleScope)
        } else {
            val userProfileStorage = viewModel.userProfileStorage
            // A missing or non-numeric stored id gives a null city.
            val cityId = userProfileStorage.getSelectedAutomaticallyCityId()?.toIntOrNull()

            viewModel.signUp(
                SignUpData(
                    login = phone,
                    code = getEnteredCode(),
                    cityId = cityId,
                    referralCode = HomePrefsStorage.getReferralCode(),
                    subscribe = subscribe,
                    promocode = HomePrefsStorage.getDeepLinkPromoCode()
                )
            )
                .onEach { state ->
                    handleResponse(
                        state,
                        showErrorMessage = false,
                        toggleLoading = false,
                        onError = { data, message ->
                            if (data != null) {
                                (data as SignUpData).let { routeToRegistration(it.login, it.code.orEmpty()) }
                            } else {
                                showError(message)
                            }
                        }
                    )
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Server errors appear inline under the code fields.
     */
    override fun showError(message: String) {
        showCodeError(true, message)
    }

    private fun openNextScreen(isSignUp: Boolean) {
        // Set before restarting so onDestroy does not report an unconfirmed code.
        navigated = true
        ScreenRouter.restartPrivafen(requireActivity(), isSignUp)
    }

    /**
     * The error text is set and shown inside the loop, so with no fields the error label is left
     * unchanged.
     */
    fun showCodeError(needShow: Boolean, errorDetails: String? = null) {
        for (field in codeFields) {
            if (needShow) {
                field.background = errorBackground
                binding.enterPassContainer.tvError.text = errorDetails
                binding.enterPassContainer.tvError.show()
            } else {
                field.background = greyBackground
                binding.enterPassContainer.tvError.hide()
            }
        }
    }

    /**
     * true shows the countdown and hides the resend link; false does the reverse. Posting through
     * runOnUiThread allows calls from any thread.
     */
    fun postTimerVisibility(timeoutEnd: Boolean) {
        requireActivity().runOnUiThread {
            if (timeoutEnd) {
                binding.enterPassContainer.tvResendCode.hide()
                binding.enterPassContainer.tvTimer.show()
            } else {
                binding.enterPassContainer.tvResendCode.show()
                binding.enterPassContainer.tvTimer.hide()
            }
        }
    }

    fun postTimeout(value: String) {
        requireActivity().runOnUiThread {
            binding.enterPassContainer.tvTimer.text = getString(R.string.sign_enter_sms_code_time_out, value)
        }
    }

    fun setupResendLabel(isPhoneEntered: Boolean) {
        // Clearing every field fires the watcher, which focuses the first field without sending,
        // before a new code is requested.
        binding.enterPassContainer.tvResendCode.setOnClickListenerWithDebounce {
            for (digitInput in codeFields) {
                digitInput.setText("")
            }

            requestCode(phone)
        }
        val prefix = if (isPhoneEntered) R.string.sign_enter_code_sms_prefix else R.string.sign_enter_code_email_prefix
        val str = SpannableStringBuilder(getString(prefix))
        val suffix = getString(R.string.sign_enter_code_suffix)
        val color = ThemeAttrs.getAccentColor(requireContext())
        // Only the suffix takes the accent color; SPAN_EXCLUSIVE_INCLUSIVE extends the color to
        // any text later appended at the end.
        binding.enterPassContainer.tvResendCode.text = str.append(suffix, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    fun routeToRegistration(login: String, token: String) {
        navigated = true

        // Does nothing when the view is already gone. The code is passed on as the token so the
        // next step can complete sign-up.
        view?.let { Navigation.findNavController(it) }?.navigateSafely(
            EnterSmsCodeDirections.actionToSignUpCity(),
            bundleOf(
                "param_login" to login,
                "param_code" to token,
                "param_subscribe" to subscribe,
            )
        )
    }

    companion object
}
