/*
 * Runs the sign-in screen. The user signs in with an email or phone number, after checking two
 * consent boxes, or through one of four social providers: VK, MTS, Sber or Yandex. A login request
 * goes to SignInViewModel. A successful login restarts the app through ScreenRouter, while certain
 * error codes send the user to the SMS-code screen. A social flow either finishes sign-in or hands
 * a temporary token to the sign-up screen as SocialRegisterData. The mtsFlowActive flag is shared
 * by the MTS, Sber and Yandex paths and decides how showError presents a message. The Yandex
 * launcher has to be registered in onCreate, before any button can use it.
 */
package ru.dalsania.privafen.ui.registration.sign_in

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import app.ui.common.SnackbarHelper
import app.ui.common.TextWatcherWithDefaults
import app.ui.common.showIfNotShown
import ui.binding.SignInBinding
import app.view.ViewInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.registration.mts.MtsLibComponent
import ru.dalsania.privafen.ui.registration.sber.SberAuth
import ru.dalsania.privafen.ui.registration.sign_in.vk.VkAuthActivity
import ru.dalsania.privafen.ui.registration.sign_up.SignUpViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.analytic.AccountAuthType
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.createLinkSpan
import ru.dalsania.privafen.util.buildConsentText
import ru.dalsania.privafen.util.buildSignInInfo
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.social_auth.SocialRegisterData
import app.profile.HomePrefsStorage
import ru.privafen.ui.hide
import androidx.core.view.isVisible
import ru.privafen.ui.showOrHide
import app.theme.setVisibleIf
import ru.privafen.ui.show

class SignInFragment : BaseFragment<SignInBinding>(SignInBinding::inflate) {
    /**
     * Kept as the raw Lazy delegate; the overridden viewModel property reads its value.
     */
    private val viewModelDelegate = viewModels<SignInViewModel>()
    /**
     * Assigned in onCreate, so it is ready before onViewReady attaches the Yandex click listener
     * that launches it.
     */
    private lateinit var launcherYandexIdSdk: ActivityResultLauncher<YandexAuthLoginOptions>
    /**
     * Sent with the VK activity start and matched again in onActivityResult.
     */
    private val vkRequestCode = 101
    
    /**
     * Lazy, so the MTS library component is only built the first time the MTS button is tapped.
     */
    private val mtsComponentDelegate = lazy { createMtsComponent() }
    
    /**
     * Set to true while a social flow (MTS, Sber or Yandex) is running. It goes back to false once
     * that flow emits any state other than Loading, or when the flow fails. showError reads it to
     * pick dialog output over the inline field error.
     */
    private var mtsFlowActive = false

    companion object

    val mtsComponent: MtsLibComponent
        get() = mtsComponentDelegate.value

    // Phone numbers starting with 8 or 7 are normalized to the +7 prefix
    fun getLoginInput(): String {
        // Takes the trimmed text of the login field.
        var input = binding.loginEditText.text?.trim().toString()

        // An input containing "@" is treated as an email and left unchanged. For example,
        // "89161234567" becomes "+79161234567" and "79161234567" becomes "+79161234567". Because
        // of the startsWith check, replaceFirst always rewrites the leading digit.
        if (!input.contains("@")) {
            if (input.startsWith("8")) {
                input = input.replaceFirst("8", "+7")
            } else if (input.startsWith("7")) {
                input = input.replaceFirst("7", "+7")
            }
        }

        return input
    }

    override val viewModel: SignInViewModel
        get() = viewModelDelegate.value

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The view model is initialised before any listeners or collectors are set up.
        viewModel.onInitialize()
        
        with(binding) {
            nextButton.setOnClickListener {
                startSignIn()
            }
            vkButton.setOnClickListener {
                AnalyticWrapper.trackAuthType(AccountAuthType.VK.eventName)

                // VK login runs in its own activity; its result comes back through
                // onActivityResult under vkRequestCode.
                startActivityForResult(
                    Intent(requireContext(), VkAuthActivity::class.java),
                    vkRequestCode
                )
            }
            
            // Shows only the providers allowed by the stored auth types; it runs again whenever
            // SignUpViewModel publishes new ones.
            updateAuthButtons()

            loginEditText.addTextChangedListener(object : TextWatcherWithDefaults {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Any edit clears a previous inline error and re-evaluates whether the sign-in
                    // button may be enabled.
                    binding.loginInputLayout.error = null
                    binding.loginInputLayout.isErrorEnabled = false

                    updateSignInButtonState()
                }
            })

            // Sets the initial enabled state, since the text watcher only fires on later edits.
            updateSignInButtonState()

            AnalyticWrapper.trackSignInScreenShown()
            // The info hint appears only when the screen is hosted by RegisterActivity, so its
            // text is built only in that case.
            signInInfoText.setVisibleIf(requireActivity() is RegisterActivity)
            if (signInInfoText.isVisible) {
                setupHintText()
            }

            setupAgreementText()
            setupPrivacyConsent()
            setupPersonalDataConsent()
        }
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Login results are collected while the view lifecycle is at least CREATED. On success
            // the payload is cast to Boolean and passed as isSignUp to openNextScreen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.results.collect {
                    handleResponse(it, onSuccess = { isSignUp -> openNextScreen(isSignUp as Boolean) })
                }
            }
        }
        
        lifecycleScope.launch {
            // The emitted value is not used; updateAuthButtons reads the auth types again from the
            // profile storage.
            SignUpViewModel.authTypesEvents().collect { authTypes ->
                updateAuthButtons()
            }
        }
        
        // SberAuth exposes its login result as a flow in which null means no pending result.
        SberAuth.resultFlow()
            .onEach { result ->
                if (result != null) {
                    mtsFlowActive = true
                    // A null isSuccess is treated the same as failure.
                    if (result.isSuccess == true) {
                        // requireNotNull throws if a successful result lacks its auth code or
                        // state.
                        viewModel.signInSber(
                            requireNotNull(result.authCode),
                            requireNotNull(result.state),
                            SberAuth.codeVerifier,
                            isConsentChecked,
                            ::sendSberSocialData
                        )
                            .onEach { status ->
                                if (status !is ViewState.Success) {
                                    // Success is not passed to handleResponse; every other state
                                    // is, including Loading and errors.
                                    handleResponse(status)
                                }

                                // Any non-Loading state ends the flow, so later errors fall back
                                // to the inline field.
                                if (status != ViewState.Loading) {
                                    mtsFlowActive = false
                                }
                            }
                            .launchIn(lifecycleScope)
                    } else {
                        showError(result.errorDescription ?: UNKNOWN_ERROR_MSG)
                        mtsFlowActive = false
                    }
                    // Writing null back keeps the same Sber result from being handled again.
                    SberAuth.resultFlow().emit(null)
                }
            }
            .launchIn(lifecycleScope)
    }
    
    /**
     * Callback given to signInSber. It opens sign-up with an empty login, the Sber network, the
     * temporary token, any deep-link promo code and the consent box as it is when the call runs.
     */
    private fun sendSberSocialData(data: String) {
        view?.findNavController()?.navigateSafely(
            SignInDirections.actionToSignUp(),
            bundleOf(
                "param_login" to "",
                "param_social_data" to SocialRegisterData(
                    network = SocialRegisterData.SBER,
                    referralCode = HomePrefsStorage.getDeepLinkPromoCode(),
                    tempAuthToken = data,
                    subscribe = isConsentChecked
                )
            )
        )
    }
    
    fun updateAuthButtons() {
        val types = viewModel.userProfileStorage.getIdAuthTypes()
        // showOrHide receives a nullable flag when no auth types are stored; listeners below are
        // attached only to buttons left visible.
        val mtsButton = binding.mtsButton.showOrHide(types?.haveMts())
        if (mtsButton.isVisible) {
            mtsButton.setOnClickListener {
                AnalyticWrapper.trackAuthType(AccountAuthType.MTS_ID.eventName)

                // The MTS container stays on screen until showError hides it.
                binding.mtsContainer.show()
                mtsFlowActive = true

                // On success the library calls updateIdAuthTypes with a code and a state. On error
                // the message is shown and the flow flag is cleared.
                mtsComponent.startSsoAuth(
                    requireContext(),
                    childFragmentManager,
                    successAction = ::updateIdAuthTypes,
                    errorAction = { message ->
                        showError(message)
                        mtsFlowActive = false
                    }
                )
            }
        }

        val sberButton = binding.sberButton.showOrHide(types?.haveSber())
        if (sberButton.isVisible) {
            sberButton.setOnClickListener {
                AnalyticWrapper.trackAuthType(AccountAuthType.SBER_ID.eventName)
                SberAuth.startLogin(requireActivity())
            }
        }

        val yandexButton = binding.yandexButton.showOrHide(types?.haveYandex())
        if (yandexButton.isVisible) {
            yandexButton.setOnClickListener {
                AnalyticWrapper.trackAuthType(AccountAuthType.YANDEX_ID.eventName)
                launcherYandexIdSdk.launch(YandexAuthLoginOptions())
            }
        }
    }
    
    private fun createMtsComponent() = MtsLibComponent()

    /**
     * Read live from the checkbox, so callbacks that fire later report its state at that moment,
     * not at flow start.
     */
    private val isConsentChecked: Boolean
        get() = binding.subscribeCheckBox.isChecked

    private fun openNextScreen(isSignUp: Boolean) {
        // Leaves this screen by restarting the app, telling it whether this was a sign-up.
        ScreenRouter.restartPrivafen(requireActivity(), isSignUp)
    }

    override fun showError(message: String) {
        // During a social flow the MTS container is hidden first. The dialog is posted 500 ms
        // later on the view, and nothing is shown if the view is already gone. Otherwise the
        // message goes to the login field.
        if (mtsFlowActive) {
            binding.mtsContainer.hide()

            view?.postDelayed({
                SnackbarHelper.createDialog(message, getString(R.string.error_title))
                    .showIfNotShown(childFragmentManager, null)
            }, 500)

            return
        }

        binding.loginInputLayout.error = message
    }

    fun showSnackbarError(message: String) {
        // Insets are requested for the login field before the snackbar is shown.
        ViewInsets.requestInsetsOf(binding.loginEditText)
        SnackbarHelper.showSnackbar(binding.root, message)
    }

    fun startSignIn() {
        // Login data captures the normalised input and the consent state at the moment of the tap.
        val data = LoginData(
            username = getLoginInput(), subscribe = isConsentChecked
        )

        // The analytics type follows the same "@" rule as getLoginInput.
        AnalyticWrapper.trackAuthType(if (data.username.contains("@")) {
            AccountAuthType.EMAIL
        } else {
            AccountAuthType.PHONE
        }.eventName)

        viewModel.signInUser(data)
            .onEach {
                // These error pointers lead to the SMS screen. A username error opens it with
                // isSignIn false, a code error opens it with isSignIn true, and any other error is
                // shown through showError.
                handleResponse(it, false, onError = { code, error ->
                    if (code == "/data/attributes/username") {
                        navigateWithPhone(data.username, false, isConsentChecked)
                    } else if (code == "/data/attributes/code") {
                        navigateWithPhone(data.username, true, isConsentChecked)
                    } else {
                        showError(error)
                    }
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    fun setupHintText() {
        binding.signInInfoText.movementMethod = LinkMovementMethod.getInstance()
        binding.signInInfoText.text = buildSignInInfo()
    }

    fun setupAgreementText() {
        binding.promoText.movementMethod = LinkMovementMethod.getInstance()
        binding.promoText.text = buildConsentText(requireContext())
    }
    
    fun setupPrivacyConsent() {
        with(binding) {
            // Toggling either consent box updates the sign-in button and the enabled state of the
            // social buttons.
            privacyPolicyCheckBox.setOnCheckedChangeListener { _, _ ->
                updateConsentState()
            }

            privacyPolicyText.movementMethod = LinkMovementMethod.getInstance()

            // Joins the plain acceptance phrase with a space-prefixed, link-styled policy phrase.
            // LinkMovementMethod, set above, makes the link span clickable.
            privacyPolicyText.text = buildSpannedText(
                arrayOf(
                ConcatSpannableParams(getString(R.string.activity_sign_in_info_check_box_accept)),
                ConcatSpannableParams(
                    text = getString(R.string.activity_sign_in_info_check_box_privacy_politic),
                    prefix = " ",
                    othersSpanStyle = listOf(createLinkSpan {
                        openPrivacyPolicy()
                    })
                )),
                context = requireContext()
            )
        }
    }
    
    fun setupPersonalDataConsent() {
        with(binding) {
            personalDataCheckBox.setOnCheckedChangeListener { _, _ ->
                updateConsentState()
            }
            
            personalDataText.movementMethod = LinkMovementMethod.getInstance()
            
            // Built the same way as the privacy text, with the link opening the personal-data
            // document.
            personalDataText.text = buildSpannedText(
                arrayOf(
                ConcatSpannableParams(getString(R.string.activity_sign_in_info_check_box_give_consent)),
                ConcatSpannableParams(
                    text = getString(R.string.activity_sign_in_info_check_box_personal_data),
                    prefix = " ",
                    othersSpanStyle = listOf(createLinkSpan {
                        openPersonalInformation()
                    })
                )),
                context = requireContext()
            )
        }
    }

    private fun openPrivacyPolicy() {
        ScreenRouter.openExternalUrl(requireContext(), "https://www.studio.example/politic?fromMobileApp=true")
    }
    
    private fun openPersonalInformation() {
        ScreenRouter.openExternalUrl(requireContext(), "https://studio.example/documents/personal_information.pdf")
    }
    
    fun updateConsentState() {
        // Social buttons are enabled only when both consent boxes are checked.
        val enabled = binding.personalDataCheckBox.isChecked && binding.privacyPolicyCheckBox.isChecked
        updateSignInButtonState()
        setButtonEnabled(binding.mtsButton, enabled)
        setButtonEnabled(binding.sberButton, enabled)
        setButtonEnabled(binding.vkButton, enabled)
        setButtonEnabled(binding.yandexButton, enabled)
    }
    
    private fun updateSignInButtonState() {
        // For example, both boxes checked but an empty field leaves the button disabled; typing
        // one character enables it.
        binding.nextButton.isEnabled = 
            binding.personalDataCheckBox.isChecked && 
            binding.privacyPolicyCheckBox.isChecked && 
            binding.loginEditText.text.isNullOrEmpty().not()
    }
    
    fun setButtonEnabled(button: CardView, enabled: Boolean) {
        // Disabled buttons are also dimmed to half opacity.
        button.alpha = if (enabled) 1.0f else 0.5f
        button.isEnabled = enabled
    }
    
    /**
     * Callback given to signInMts; it builds the same sign-up payload as the Sber one, but with
     * the MTS network.
     */
    private fun sendMtsSocialData(data: String) {
        view?.findNavController()?.navigateSafely(
            SignInDirections.actionToSignUp(),
            bundleOf(
                "param_login" to "",
                "param_social_data" to SocialRegisterData(
                    tempAuthToken = data,
                    network = SocialRegisterData.MTS,
                    referralCode = HomePrefsStorage.getDeepLinkPromoCode(),
                    subscribe = isConsentChecked
                )
            )
        )
    }
    
    private fun updateIdAuthTypes(code: String, state: String) {
        // Removes any child fragments whose class name contains that package string before the MTS
        // sign-in request starts.
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment.javaClass.name.contains("ru.telvolin.sso")) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }

        viewModel.signInMts(
            code,
            state,
            ::sendMtsSocialData,
            isConsentChecked
        )
            .onEach {
                // Unlike the Sber and Yandex paths, every state, Success included, goes to
                // handleResponse.
                handleResponse(it)

                if (it != ViewState.Loading) {
                    mtsFlowActive = false
                }
            }
            .launchIn(lifecycleScope)
    }

    fun navigateWithPhone(phone: String, isSignIn: Boolean, subscribe: Boolean) {
        // Passes the phone, the sign-in-or-registration choice and the consent flag to the
        // SMS-code screen.
        view?.findNavController()?.navigateSafely(
            SignInDirections.actionToEnterSmsCode(),
            bundleOf("param_phone" to phone, "param_is_sign_in" to isSignIn, "param_subscribe" to subscribe)
        )
    }
    
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == vkRequestCode && data != null) {
            // The VK activity returns its data under "param_social_data". Anything that is not
            // SocialRegisterData is ignored.
            val socialData = data.getParcelableExtra<Parcelable>("param_social_data") as? SocialRegisterData
            if (socialData != null) {
                // Sign-up is opened only when VK supplied an email; otherwise a snackbar error is
                // shown.
                if (socialData.email.isNullOrEmpty().not()) {
                    view?.findNavController()?.navigateSafely(
                        SignInDirections.actionToSignUp(),
                        bundleOf("param_login" to "", "param_social_data" to socialData)
                    )
                } else {
                    showSnackbarError(getString(R.string.error_sign_in_with_vk_message))
                }
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The result launcher is registered before super.onCreate, while the fragment is still
        // being created, which is when registration has to happen.
        launcherYandexIdSdk = registerForActivityResult(
            YandexAuthSdk.create(YandexAuthOptions(requireContext())).contract
        ) { result -> handleYandexIdResult(result) }

        super.onCreate(savedInstanceState)
    }

    fun handleYandexIdResult(result: YandexAuthResult) {
        when (result) {
            is YandexAuthResult.Success -> {
                // The flag is set so that errors from the Yandex request show as a dialog.
                mtsFlowActive = true
                // requireNotNull throws if the success token has no value.
                viewModel.signInYandex(
                    requireNotNull(result.token.value),
                    isConsentChecked,
                    ::sendYandexSocialData
                )
                    .onEach {
                        // As with Sber, Success is not forwarded to handleResponse.
                        if (it !is ViewState.Success) {
                            handleResponse(it)
                        }

                        if (it != ViewState.Loading) {
                            mtsFlowActive = false
                        }
                    }
                    .launchIn(lifecycleScope)
            }
            is YandexAuthResult.Failure -> {
                // The flag is raised only around showError, so that it takes the hide-and-dialog
                // path. The delayed dialog is already posted when the flag drops on the next line.
                mtsFlowActive = true
                showError(result.exception.message ?: UNKNOWN_ERROR_MSG)
                mtsFlowActive = false
            }
            else -> {}
        }
    }
    
    /**
     * Callback given to signInYandex; it builds the same sign-up payload as the Sber one, but with
     * the Yandex network.
     */
    private fun sendYandexSocialData(data: String) {
        view?.findNavController()?.navigateSafely(
            SignInDirections.actionToSignUp(),
            bundleOf(
                "param_login" to "",
                "param_social_data" to SocialRegisterData(
                    network = SocialRegisterData.YANDEX,
                    referralCode = HomePrefsStorage.getDeepLinkPromoCode(),
                    tempAuthToken = data,
                    subscribe = isConsentChecked
                )
            )
        )
    }
}
