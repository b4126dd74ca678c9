/*
 * Exposes the SSO SDK's public entry points as one singleton facade over AccountModule, which
 * holds the shared state: context, config, TLS provider, logger, listeners and cached repository.
 * initialize records the app version, context and config, installs a TLS provider if none exists,
 * then initializes the account and schedules log upload and sign sync. Later calls build
 * repositories and SDK objects from AccountModule's collaborators and toggle seamless login. SMS
 * consent goes through the consent launcher only when Play Services is available. Calls that use
 * requireContext fail with IllegalStateException until a context is set.
 */
package ru.telvolin.sso.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.model.AppInfo
import ru.telvolin.sso.data.worker.SSOSignSyncWorker
import ru.telvolin.sso.logger.SDKLogger
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.logger.worker.UploadLogsWorker
import ru.telvolin.sso.metrica.SSOEventListener
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.tls.CertificateTLSProvider
import ru.telvolin.sso.network.tls.DefaultTLSProvider
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.sms.ConsentLauncher
import ru.telvolin.sso.sms.IncomingSmsListener
import ru.telvolin.sso.ssobox.SDKSSO
import ru.telvolin.sso.ssobox.SDKSSOImpl
import ru.telvolin.sso.usecases.CancellableRequestExecutor
import ru.telvolin.sso.utils.SsoUtils
import ru.telvolin.sso.utils.isTrustedSignature

/**
 * The object holds no fields of its own, so every call reads or writes AccountModule state.
 */
@SuppressLint("StaticFieldLeak")
public object SDKSSOProvider {

    private fun findAppsWithSso(): List<AppInfo> {
        return AccountModule.appInfoProvider.provide()
    }

    private fun getAppVersion(context: Context): String {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return pInfo.versionName
    }

    /**
     * Creates a fresh repository on every call and overwrites AccountModule.cachedRepository with
     * it, so the cache always points at the latest one handed out.
     */
    private fun getRepositoryInternal(): IdentityTokenRepository {
        val repository = AccountModule.repositoryProvider.create()
        AccountModule.cachedRepository = repository

        return repository
    }

    /**
     * Only SecurityException is caught: it marks the account as not created, logs the installed
     * SSO apps and cancels the log upload schedule; any other exception propagates out of
     * initialize.
     */
    private fun initAccountManager(context: Context) {
        try {
            AccountModule.accountInitializer.initialize()
            UploadLogsWorker.UploadScheduler.schedule(context)
            SSOSignSyncWorker.SignSyncScheduler.enqueueSync(context)
        } catch (se: SecurityException) {
            AccountModule.accountCreated = false
            logOnCreateAccountFailed(se)
            UploadLogsWorker.UploadScheduler.cancel(context)
        }
    }

    private fun isSMSListenerSupported(context: Context): Boolean {
        return SsoUtils.isPlayServicesAvailable(context)
    }

    /**
     * Builds one line per app found with the SSO SDK, as package:sdkVersion:trusted, and joins the
     * lines with CRLF; for example, two apps give 'a.b:3:true\r\nc.d:2:false'. requireContext here
     * throws if no context was set.
     */
    private fun logOnCreateAccountFailed(e: Exception) {
        val installedSsoSdkAppsWithSignInfo =
            findAppsWithSso().joinToString(separator = "\r\n") {
                "${it.packageName}:${it.sdkVersion}:${
                    isTrustedSignature(
                        requireContext(),
                        it.packageName
                    )
                }"
            }

        AccountModule.sdkLogger.e(
            "account_create_error",
            StringBuilder()
                .append("Error on create account, message: ")
                .append(e.message)
                .append("\r\n apps sign info:\r\n")
                .append(installedSsoSdkAppsWithSignInfo)
                .toString()
        )
    }
    /**
     * Throws IllegalStateException when AccountModule.appContext is null, so every caller that
     * depends on it fails until a context has been provided.
     */
    private fun requireContext(): Context {
        return AccountModule.appContext
            ?: throw IllegalStateException("You should set context before, use setContext(context)")
    }

    internal fun addSmsListener(listener: ConsentLauncher.ConsentCallback) {
        AccountModule.consentLauncher.setCallback(listener)
    }

    /**
     * Returns null instead of registering when Play Services is unavailable; the activity itself
     * serves as the context for that check.
     */
    public fun createIncomingSmsListener(activity: ComponentActivity): IncomingSmsListener? {
        return if (isSMSListenerSupported(activity)) AccountModule.consentLauncher.register(activity) else null
    }

    /**
     * Unlike the activity overload, this checks support through requireContext, so it throws
     * before a context is set.
     */
    public fun createIncomingSmsListenerBy(launcher: ActivityResultLauncher<Intent>): IncomingSmsListener? {
        return if (isSMSListenerSupported(requireContext())) AccountModule.consentLauncher.register(
            launcher
        ) else null
    }

    public fun disableSeamlessLogin(account: SSOAccount, clientId: String) {
        AccountModule.seamlessDisabler.disable(account, clientId)
    }

    public fun enableSeamlessLogin(account: SSOAccount, clientId: String) {
        AccountModule.seamlessEnabler.enable(account, clientId)
    }

    public fun getIdTokenRepository(): IdTokenRepository =
        IdTokenRepositoryImpl(AccountModule.idTokenUseCase, AccountModule.deviceIdUseCase)

    /**
     * Installs a default SSOAccountConfig only if none was set, so a config passed to initialize
     * is kept; the returned repository is new on each call.
     */
    public fun getRepository(): IdentityTokenRepository {
        if (AccountModule.config == null) AccountModule.config = SSOAccountConfig()
        return getRepositoryInternal()
    }

    public fun getSdk(
        containerId: Int,
        repo: IdentityTokenRepository,
        listener: AuthFormListener,
        ssoSettings: SSOSettings
    ): SDKSSO {
        return SDKSSOImpl(
            containerId,
            repo,
            AccountModule.accountManager,
            ssoSettings,
            listener
        )
    }

    public fun getSeamlessLoginRepository(ssoSettings: SSOSettings, repo: IdentityTokenRepository): SeamlessLoginRepository {
        return DefaultSeamlessLoginRepository(
            CancellableRequestExecutor(AccountModule.urlSourceProvider),
            ssoSettings,
            repo
        )
    }

    /**
     * An empty resource array selects DefaultTLSProvider; otherwise certificates are loaded from
     * the given raw resource ids. The result always replaces AccountModule.tlsProvider. Because
     * initialize only fills that slot when it is empty, calling this first means initialize keeps
     * this provider.
     */
    public fun getTLSProvider(
        context: Context,
        certificatesRaw: Array<Int>
    ): TLSProvider {
        val tlsProvider = if (certificatesRaw.isEmpty()) {
            DefaultTLSProvider()
        } else {
            CertificateTLSProvider(
                context = context,
                certificatesRaw = certificatesRaw
            )
        }

        AccountModule.tlsProvider = tlsProvider
        return tlsProvider
    }

    /**
     * Returns true for a stub only when the caller says it is authorized, and for the real
     * implementation only when it has a local account; any other repository type gives false.
     * Example: a stub with isAuthorized false returns false.
     */
    public fun hasAccount(tokenRepo: IdentityTokenRepository, isAuthorized: Boolean): Boolean {
        return tokenRepo is IdentityTokenRepositoryStub && isAuthorized || tokenRepo is IdentityTokenRepositoryImpl && tokenRepo.hasLocalAccount()
    }

    public fun initialize(
        context: Context,
        certificatesRaw: Array<Int>,
        config: SSOAccountConfig = SSOAccountConfig()
    ) {
        val tlsProvider = AccountModule.tlsProvider

        // Context and config are stored before initAccountManager runs, because its failure path
        // logs through requireContext.
        AccountModule.setAppVersion(getAppVersion(context))
        AccountModule.initContext(context)

        AccountModule.setConfig(config = config)

        if (AccountModule.tlsProvider == null) {
            AccountModule.tlsProvider = if (certificatesRaw.isEmpty()) {
                DefaultTLSProvider()
            } else {
                CertificateTLSProvider(
                    context = context,
                    certificatesRaw = certificatesRaw
                )
            }
        }
        initAccountManager(context)
    }

    public fun isSeamlessLoginEnabled(account: SSOAccount, clientId: String): Boolean {
        return !AccountModule.seamlessChecker.isDisabled(account, clientId)
    }

    public fun onHandleSmsActivityResult(activity: Activity, activityResult: ActivityResult) {
        if (isSMSListenerSupported(activity)) AccountModule.consentLauncher.handleResult(
            activity,
            activityResult
        )
    }

    public fun removeEventListener() {
        AccountModule.eventListener.setListener(null)
    }

    public fun removeIncomingSmsListener(activity: Activity) {
        if (isSMSListenerSupported(activity)) AccountModule.consentLauncher.requestConsent(
            activity
        )
    }

    /**
     * The authority is always replaced; path overrides change only when at least one segment is
     * given, so a call with no segments keeps any earlier override.
     */
    public fun setCustomAuthUrl(authority: String, vararg path: String) {
        AccountModule.setAuthority(authority)

        if (path.isNotEmpty()) {
            AccountModule.setPathOverride(*path)
        }
    }

    public fun setEventListener(listener: SSOEventListener) {
        AccountModule.eventListener.setListener(listener)
    }

    public fun setInternalHosts(hosts: Set<String>) {
        AccountModule.setInternalHosts(hosts)
    }

    public fun setLogger(logger: SSOLogger) {
        AccountModule.setLogger(logger)
    }

    /**
     * Checks support through requireContext, so it throws before a context is set; it returns null
     * when Play Services is unavailable.
     */
    public fun createIncomingSmsListener(fragment: Fragment): IncomingSmsListener? {
        return if (isSMSListenerSupported(requireContext())) AccountModule.consentLauncher.register(
            fragment
        ) else null
    }

    public fun removeIncomingSmsListener(fragment: Fragment) {
        if (isSMSListenerSupported(requireContext())) AccountModule.consentLauncher.unregister(
            fragment
        )
    }
}
