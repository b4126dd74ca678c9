/*
 * Drives the SSO sign-in UI through a FragmentManager. Construction registers the repository,
 * settings and form listener with the global AccountModule. startAuthorization loads stored
 * accounts, either directly or on the module's executor behind a loader, and then shows the
 * accounts bottom dialog or replaces the container with a login fragment. initialize must supply a
 * FragmentManager first: without it, showing the dialog or login screen throws
 * IllegalStateException, while the loader path just returns. Dialog callbacks lead back into
 * showAuthScreen or the AuthFormListener, and release drops the dialog, SSO listener and
 * FragmentManager.
 */
package ru.telvolin.sso.ssobox

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.IdentityTokenRepositoryImpl
import ru.telvolin.sso.account.IdentityTokenRepositoryStub
import ru.telvolin.sso.account.SSOCallback
import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.TokenValidationError
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.WebViewPlugIn
import ru.telvolin.sso.usecases.LocalUserAccountUseCase
import ru.telvolin.sso.view.bottomdialog.AccountDialogListener
import ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog
import ru.telvolin.sso.view.bottomdialog.BaseAccountDialogListener
import java.util.concurrent.ExecutorService

class SDKSSOImpl(
    private val containerId: Int,
    private val repository: IdentityTokenRepository,
    private val localUserAccountUseCase: LocalUserAccountUseCase,
    private val settings: SSOSettings,
    private var listener: AuthFormListener
) : SDKSSO {
    private val executor: ExecutorService
    private var accountDialog: AccountsBottomDialog? = null
    private var fm: FragmentManager? = null
    private var sdkssoListener: SDKSSO.Listener? = null
    /**
     * Built once, on first use. onError reacts only to TokenValidationError, by reopening the
     * login form prefilled with that error's msisdn; other throwables are ignored here.
     */
    private val accountDialogListener: AccountDialogListener by lazy {
        object : BaseAccountDialogListener(repository) {
            override fun onAuthSuccess(authResult: AuthResult) {
                listener.onAuthSuccess(authResult)
            }

            override fun onAddAccount(msisdn: String?) {
                showAuthScreen(msisdn, null)
            }

            override fun onShowLoginForm(url: String) {
                showAuthScreen(null, url)
            }

            override fun onCancel() {
                sdkssoListener?.onDialogHidden()
            }

            override fun onError(t: Throwable) {
                if (t is TokenValidationError) {
                    showAuthScreen(t.msisdn)
                }
            }
        }
    }

    /**
     * AccountModule holds process-wide state, so a second instance overwrites the repository,
     * settings and listener set by the first.
     */
    init {
        AccountModule.setRepository(repository)
        AccountModule.setSettings(settings)
        AccountModule.setAuthFormListener(listener)
        executor = AccountModule.executor
    }

    private fun showAccountsDialogOrStartNewAuthorization(accounts: List<SSOAccount>) {
        if (accounts.isEmpty()) {
            showAuthScreen()
        } else {
            // The dialog is reused on later calls until hideAccountDialog or release clears it.
            if (accountDialog == null) {
                accountDialog = AccountsBottomDialog(settings)
            }
            accountDialog?.setListener(accountDialogListener)
            // Throws if initialize was never called, but the dialog instance has already been
            // created and given its listener.
            accountDialog?.let { dialog ->
                val fmInstance = fm ?: throw IllegalStateException("FragmentManager is not initialized")
                dialog.show(fmInstance)
            }
            sdkssoListener?.onDialogOpened()
        }
    }

    private fun startAuthorizationWithLoader() {
        // Without a FragmentManager this returns silently, and no accounts are loaded.
        val fmInstance = fm ?: return
        LoaderFragment.show(fmInstance)
        // getAccounts runs on the executor thread; the UI work is posted back to the main looper,
        // and the loader is hidden only after the dialog or login form has been shown.
        executor.execute {
            val accounts = repository.getAccounts()
            Handler(Looper.getMainLooper()).post {
                showAccountsDialogOrStartNewAuthorization(accounts)
                LoaderFragment.hide(fmInstance)
            }
        }
    }

    /**
     * A stub repository reports whatever the caller passes in; the real repository checks for a
     * local account; any other repository type yields false.
     */
    override fun hasAccount(isAuthorized: Boolean): Boolean {
        return repository is IdentityTokenRepositoryStub && isAuthorized ||
            repository is IdentityTokenRepositoryImpl && repository.hasLocalAccount()
    }

    override fun hideAccountDialog() {
        accountDialog?.hide()
        accountDialog = null
    }

    override fun initialize(fm: FragmentManager) {
        this.fm = fm
    }

    override fun logout() {
        repository.logout()
    }

    /**
     * Once migration completes, addAccount is started with the caller's callback and the local
     * account token is set right away, without waiting for addAccount to finish.
     */
    override fun migrate(token: String, callback: SSOCompletable) {
        repository.migrate(token, object :
            SSOCallback<SSOAccount> {
            override fun onComplete(account: SSOAccount) {
                repository.addAccount(account, callback)
                localUserAccountUseCase.setLocalAccount(account.token);
            }

            override fun onError(msg: Exception) {
                callback.onError(msg)
            }
        })
    }

    override fun release() {
        accountDialog?.hide()
        accountDialog = null
        sdkssoListener = null
        fm = null
    }

    /**
     * Unlike the loader path, accounts are read synchronously on the calling thread.
     */
    override fun selectAccount() {
        accountDialog?.hide()
        showAccountsDialogOrStartNewAuthorization(repository.getAccounts())
    }

    /**
     * Both places are updated: the field is read by the dialog listener's onAuthSuccess, and the
     * module copy is read by other components.
     */
    override fun setAuthFormListener(listener: AuthFormListener) {
        this@SDKSSOImpl.listener = listener
        AccountModule.setAuthFormListener(listener)
    }

    override fun setSSOListener(listener: SDKSSO.Listener) {
        this.sdkssoListener = listener
    }

    override fun setTimeOut(timeOut: Long) {
        AccountModule.tlsProvider
        AccountModule.timeOut = timeOut
    }

    override fun setWebViewPlugin(webViewPlugIn: WebViewPlugIn) {
        AccountModule.setWebViewPlugin(webViewPlugIn)
    }

    /**
     * Hides any open dialog, then commits a LoginFragment for the given msisdn and url into
     * containerId under TAG_LOGIN. Throws IllegalStateException when initialize was not called.
     */
    override fun showAuthScreen(msisdn: String?, url: String?) {
        accountDialog?.hide()
        val transaction = fm?.beginTransaction()?.r(
            containerId,
            LoginFragment.createInstance(msisdn, url),
            TAG_LOGIN
        )?.h(null) ?: throw IllegalStateException("FragmentManager is not initialized")
        transaction.j()
        sdkssoListener?.onAuthFormOpened()
    }

    /**
     * With skipLoader set, accounts are read on the calling thread and no loader is shown.
     */
    override fun startAuthorization() {
        if (AccountModule.skipLoader) {
            showAccountsDialogOrStartNewAuthorization(repository.getAccounts())
        } else {
            startAuthorizationWithLoader()
        }
    }

    companion object {
        const val TAG_LOGIN = "login"
    }
}
