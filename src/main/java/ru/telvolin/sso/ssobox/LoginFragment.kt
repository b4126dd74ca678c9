/*
 * Hosts the SSO authorization form and ties an incoming-SMS listener to its lifetime.
 * onViewCreated starts that listener, wires the form to AccountModule dependencies, then opens the
 * URL argument or authorizes by msisdn. The listener is removed when the form reports auth
 * processing or when the view is destroyed. The back-press callback added in onAttach is removed
 * in onDetach.
 */
package ru.telvolin.sso.ssobox

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import ru.telvolin.sso.R
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.sms.IncomingSmsListener
import ru.telvolin.sso.view.SSOAuthForm
import ru.telvolin.sso.view.configureWebViewOnBackPressHandler

public class LoginFragment : Fragment(R.layout.sdk_sso_layout_passp_auth) {

    private var authForm: SSOAuthForm? = null
    /**
     * Created from the fragment object itself at construction, before any lifecycle callback runs.
     */
    private var incomingSmsListener: IncomingSmsListener? = SDKSSOProvider.createIncomingSmsListener(this)
    private var onBackPressCallback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so onDetach can remove it; otherwise it would outlive the attachment.
        onBackPressCallback = configureWebViewOnBackPressHandler {
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentActivity = requireActivity()
        incomingSmsListener?.launch(currentActivity)
        val authForm = view.findViewById<SSOAuthForm>(R.id.authFormInternalUseOnly).apply {
            // Stops SMS listening as soon as the form starts processing, before the view goes
            // away.
            setOnAuthProcessingListener {
                SDKSSOProvider.removeIncomingSmsListener(this@LoginFragment)
            }
        }
        // AccountModule must be set up before this view is created; each checkNotNull throws
        // IllegalStateException otherwise.
        val identityTokenRepository = checkNotNull(AccountModule.identityTokenRepository()) {
            "IdentityTokenRepository not initialized"
        }
        val authFormListener = checkNotNull(AccountModule.authFormListener()) {
            "IdentityTokenRepository not initialized"
        }
        val ssoSettings = checkNotNull(AccountModule.settings()) {
            "SSOSettings not initialized"
        }
        authForm.initialize(identityTokenRepository, authFormListener, ssoSettings)
        AccountModule.webViewPlugin()?.let(authForm::setWebViewPlugin)
        AccountModule.timeOut()?.let(authForm::setTimeOut)
        // A URL takes precedence over msisdn; with neither argument set, authorize receives null.
        val url = arguments?.getString(ARG_URL)
        if (url != null) {
            authForm.openUrl(url)
        } else {
            authForm.authorize(arguments?.getString(ARG_MSISDN))
        }
        this.authForm = authForm
    }

    override fun onDestroyView() {
        super.onDestroyView()
        authForm?.clear()
        authForm = null
        SDKSSOProvider.removeIncomingSmsListener(this)
        // Nulled here, so if the view is recreated on the same instance, launch is skipped.
        incomingSmsListener = null
    }

    override fun onDetach() {
        super.onDetach()
        onBackPressCallback?.remove()
    }

    public companion object {

        private const val ARG_URL = "arg_sso_url"

        private const val ARG_MSISDN = "arg_sso_msisdn"

        /**
         * Both keys are always written, even as null, and getString then reads them back as null.
         */
        public fun createInstance(msisdn: String?, url: String? = null): LoginFragment {
            return LoginFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MSISDN, msisdn)
                    putString(ARG_URL, url)
                }
            }
        }
    }
}
