/*
 * Builds the SSO SDK's object graph as one process-wide singleton. Callers assign the mutable
 * @JvmField configuration fields, then read the lazy properties. Each property builds its
 * implementation from other lazy properties on first access and caches it. Configuration is read
 * only at that first access, so context, accountConfig, tlsProvider and seamlessEnabled must be
 * set before anything that depends on them is touched, and later changes do not reach instances
 * already built. Many account use cases share accountManager2, logging flows from
 * LogMessageFactory through LogDispatcher to local and HTTP writers, and background work shares
 * the two executors near the end.
 */
package ru.telvolin.sso.account

import android.accounts.Account
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.telvolin.sso.R
import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.account.manager.AccountManagerFactory
import ru.telvolin.sso.account.manager.AccountManagerFactoryImpl
import ru.telvolin.sso.account.manager.LazyAccountManager
import ru.telvolin.sso.account.storage.AccountRepositoryStorage
import ru.telvolin.sso.account.storage.CompositeAccountStore
import ru.telvolin.sso.data.SSOAppsProvider
import ru.telvolin.sso.data.SSOAppsProviderImpl
import ru.telvolin.sso.data.SSOCipher
import ru.telvolin.sso.data.SSOCipherImpl
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.Storage
import ru.telvolin.sso.data.StorageImpl
import ru.telvolin.sso.data.api.ApiService
import ru.telvolin.sso.data.api.SignInfoFetcher
import ru.telvolin.sso.data.filters.AccountFilter
import ru.telvolin.sso.data.filters.ContextFilter
import ru.telvolin.sso.data.filters.FilterChain
import ru.telvolin.sso.data.filters.FilterWrapper
import ru.telvolin.sso.data.filters.PackageFilter
import ru.telvolin.sso.data.local.DbHelper
import ru.telvolin.sso.data.local.EventDao
import ru.telvolin.sso.data.local.SignDao
import ru.telvolin.sso.data.repository.AccountRepository
import ru.telvolin.sso.data.repository.AvatarRepositoryImpl
import ru.telvolin.sso.data.worker.SSOAvatarUpdateWorker
import ru.telvolin.sso.logger.LogMessageFactory
import ru.telvolin.sso.logger.RemoteLoggerImpl
import ru.telvolin.sso.logger.SDKLogger
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.logger.UniversalLogger
import ru.telvolin.sso.logger.collectors.CompositeCollector
import ru.telvolin.sso.logger.collectors.SystemInfoCollector
import ru.telvolin.sso.logger.collectors.VpnNetworkCollector
import ru.telvolin.sso.logger.detectors.NetworkTypeDetector
import ru.telvolin.sso.logger.detectors.VpnStatusDetector
import ru.telvolin.sso.logger.services.LogDispatcher
import ru.telvolin.sso.logger.services.PendingLogSender
import ru.telvolin.sso.logger.writer.HttpLogWriter
import ru.telvolin.sso.logger.writer.LocalLogWriter
import ru.telvolin.sso.logger.writer.LogWriter
import ru.telvolin.sso.metrica.EventPublisher
import ru.telvolin.sso.metrica.SDKEventListener
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.AuthLogSender
import ru.telvolin.sso.network.AuthRedirectClient
import ru.telvolin.sso.network.ConnectivityMonitor
import ru.telvolin.sso.network.RedirectFollower
import ru.telvolin.sso.network.ResultCallback
import ru.telvolin.sso.network.SsoTokenFetcher
import ru.telvolin.sso.network.WebViewPlugIn
import ru.telvolin.sso.network.http.HttpsExecutor
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.sms.ConsentLauncher
import ru.telvolin.sso.sms.SmsConsentHelper
import ru.telvolin.sso.usecases.AccountCreator
import ru.telvolin.sso.usecases.AccountManager3
import ru.telvolin.sso.usecases.AccountMatcher
import ru.telvolin.sso.usecases.AccountMigrator
import ru.telvolin.sso.usecases.AccountMigrator2
import ru.telvolin.sso.usecases.AccountManagerLocalAccountUseCase
import ru.telvolin.sso.usecases.AccountValidator
import ru.telvolin.sso.usecases.AvatarSyncUseCase
import ru.telvolin.sso.usecases.AvatarSyncUseCase2
import ru.telvolin.sso.usecases.AvatarStorage
import ru.telvolin.sso.usecases.ConfirmAction
import ru.telvolin.sso.usecases.DeviceIdResolver
import ru.telvolin.sso.usecases.DeviceIdUseCase
import ru.telvolin.sso.usecases.DismissAction
import ru.telvolin.sso.usecases.ExplicitAccountCreator
import ru.telvolin.sso.usecases.GetSSOMasterAppUseCase
import ru.telvolin.sso.usecases.IdTokenUseCase
import ru.telvolin.sso.usecases.ImageCache
import ru.telvolin.sso.usecases.LocalUserAccountUseCase
import ru.telvolin.sso.usecases.MasterAccountUseCase
import ru.telvolin.sso.usecases.MessageHandler
import ru.telvolin.sso.usecases.SignUpdateUseCase
import ru.telvolin.sso.usecases.SsoRequester
import ru.telvolin.sso.usecases.StorageLocalAccountUseCase
import ru.telvolin.sso.usecases.AccountResultHandler
import ru.telvolin.sso.usecases.seamless.DisabledAccountDisabler
import ru.telvolin.sso.usecases.seamless.DisabledAccountEnabler
import ru.telvolin.sso.usecases.seamless.DisabledAccountQuery
import ru.telvolin.sso.usecases.seamless.SeamlessAccountAction
import ru.telvolin.sso.usecases.seamless.SeamlessFilter
import ru.telvolin.sso.usecases.stubs.NoOpAvatarCache
import ru.telvolin.sso.utils.SsoUtils

/**
 * The object holds a Context in a static field, which is why the static-field-leak lint warning is
 * suppressed; whichever Context is assigned stays reachable for the life of the process.
 */
@SuppressLint("StaticFieldLeak")
internal object AccountModule {

    init {
        Account("MTC", "ru.telvolin.app")
    }

    /**
     * Must be set before the first access of any property that calls requireContext or appContext,
     * or that access throws IllegalStateException; lazy does not cache a thrown exception, so the
     * next access after assigning it builds normally.
     */
    @JvmField var context: Context? = null
    @JvmField var ssoLogger: SSOLogger? = null
    @JvmField var knownPackages: Set<String> = emptySet()
    @JvmField var allowedPackages: Array<String>? = null
    /**
     * Read only by accountManagerUseCase; if it is still null at that property's first access,
     * IllegalStateException is thrown.
     */
    @JvmField var accountConfig: SSOAccountConfig? = null
    @JvmField var loginHost: String = "login.sso.example"
    @JvmField var settings: SSOSettings? = null
    @JvmField var clientKey: String? = null
    @JvmField var authFormListener: AuthFormListener? = null
    @JvmField var webViewPlugIn: WebViewPlugIn? = null
    @JvmField var identityTokenRepository: IdentityTokenRepository? = null
    @JvmField var lastSyncId: Long? = null
    /**
     * Read when httpsExecutor, ssoTokenFetcher and ssoRequester are first built; when null each
     * receives a null socket factory, and assigning a provider later leaves those instances
     * unchanged.
     */
    @JvmField var tlsProvider: TLSProvider? = null
    /**
     * Read once, at localUserAccountUseCase's first access, to choose between the
     * AccountManager-backed and the Storage-backed implementation.
     */
    @JvmField var seamlessEnabled: Boolean = true

    // =========================================================================
    // Factory methods
    // =========================================================================

    val sessionFactory: SSOSessionFactory by lazy {
        // Reading sessionFactory initialises a large part of the graph at once, because every
        // argument except ssoLogger is a lazy property resolved here; ssoLogger is passed as its
        // current value, possibly null.
        SSOSessionFactoryImpl(
            masterAppInstance = accountManagerUseCase,
            deviceIdUseCase = deviceIdUseCase,
            accountValidator = accountValidator,
            accountMigrator = accountMigrator,
            localUserAccountUseCase = localUserAccountUseCase,
            ssoRequester = ssoRequester,
            eventPublisher = eventPublisher,
            logger = ssoLogger,
        )
    }

    // =========================================================================
    // UseCases
    // =========================================================================

    val dismissAction: DismissAction by lazy {
        // The DismissAction is backed by AvatarSyncUseCase, with accountStorage acting as its
        // avatar repository and a new UrlImageDownloader created for this one instance.
        AvatarSyncUseCase(
            accountRepository = accountRepository,
            avatarRepository = accountStorage,
            imageCache = imageCache,
            downloader = AvatarSyncUseCase.UrlImageDownloader(),
        )
    }

    val deviceIdUseCase: DeviceIdUseCase by lazy {
        // Depends on accountManager2, so the first device id lookup also builds the account
        // manager factory chain.
        DeviceIdResolver(requireContext(), accountManager2)
    }

    val accountCreator: AccountCreator by lazy {
        // Gets the platform AccountManager through appContext() itself instead of reusing the
        // accountManager property.
        ExplicitAccountCreator(android.accounts.AccountManager.get(appContext()))
    }

    val masterAppUseCase: GetSSOMasterAppUseCase by lazy {
        MasterAccountUseCase(storage, appsProvider, accountFilter)
    }

    val accountValidator: AccountValidator by lazy {
        // Resolves accountManagerUseCase, so accountConfig must already be set when the validator
        // is first needed.
        AccountMatcher(accountManagerUseCase)
    }

    /**
     * seamlessFilter, accountEnabler and accountDisabler all wrap the same accountManager2
     * instance.
     */
    val seamlessFilter: SeamlessFilter by lazy {
        DisabledAccountQuery(accountManager2)
    }

    val accountEnabler: SeamlessAccountAction by lazy {
        DisabledAccountEnabler(accountManager2)
    }

    val accountDisabler: SeamlessAccountAction by lazy {
        DisabledAccountDisabler(accountManager2)
    }

    val messageHandler: MessageHandler by lazy {
        // Reuses the shared accountRepository, ssoRequester, deviceIdUseCase and accountStorage
        // instead of owning copies.
        AvatarSyncUseCase2(accountRepository, ssoRequester, deviceIdUseCase, accountStorage)
    }

    // =========================================================================
    // Logging / Metrics
    // =========================================================================

    val sdkLogger: SDKLogger by lazy {
        // Calls createLogMessageFactory directly, so this remote logger gets its own
        // LogMessageFactory, separate from the cached logMessageFactory.
        UniversalLogger(remoteLogger = RemoteLoggerImpl(logDispatcher, createLogMessageFactory()))
    }

    val eventPublisher: SSOEventPublisher by lazy {
        // createSdkEventListener forces logMessageFactory and logDispatcher, so building the
        // publisher also starts the logging pipeline.
        EventPublisher(localUserAccountUseCase, createSdkEventListener())
    }

    // =========================================================================
    // Data providers / storage
    // =========================================================================

    val imageCache: ImageCache by lazy {
        // If AvatarStorage construction throws any Exception, the no-op cache is used instead;
        // because the lazy then succeeds, that fallback is cached and construction is never
        // retried.
        try {
            AvatarStorage(requireContext())
        } catch (e: Exception) {
            NoOpAvatarCache
        }
    }

    val storage: Storage by lazy {
        // Values pass through cipher on their way into and out of the private preferences file.
        StorageImpl(sharedPreferences, cipher)
    }

    val cipher: SSOCipher by lazy { SSOCipherImpl() }

    val appsProvider: SSOAppsProvider by lazy {
        SSOAppsProviderImpl(requireContext())
    }

    val localUserAccountUseCase: LocalUserAccountUseCase by lazy {
        // Example: with seamlessEnabled false at first access the result is
        // StorageLocalAccountUseCase over storage, and setting the flag to true afterwards keeps
        // that instance.
        if (seamlessEnabled) {
            // Passes the host app's package name along with accountValidator, which in turn pulls
            // in accountManagerUseCase and therefore needs accountConfig.
            AccountManagerLocalAccountUseCase(accountManager2, appContext().packageName, accountValidator)
        } else {
            StorageLocalAccountUseCase(storageAccess())
        }
    }

    // =========================================================================
    // Account managers
    // =========================================================================

    val accountManagerUseCase: AccountResultHandler by lazy {
        // The elvis throw makes a missing accountConfig fail at first access; after accountConfig
        // is assigned, a later access builds normally.
        AccountManager3(
            accountStorage,
            accountConfig ?: throw IllegalStateException("accountConfig is null"),
            accountRepository,
        )
    }

    /**
     * Resolving this builds accountManagerFactory, which needs accountManager and
     * masterAppUseCase, and that in turn resolves storage, appsProvider and accountFilter.
     */
    val accountManager2: AccountManager2 by lazy { LazyAccountManager(accountManagerFactory) }

    val accountManagerFactory: AccountManagerFactory by lazy {
        AccountManagerFactoryImpl(requireContext(), accountManager, masterAppUseCase)
    }

    val accountManager: android.accounts.AccountManager by lazy { android.accounts.AccountManager.get(requireContext()) }

    val accountStorage: AccountRepositoryStorage by lazy {
        // Built through the nested factory from accountManager2, so this store shares that manager
        // with the other account properties.
        CompositeAccountStore.CompositeAccountStoreFactory.create(accountManager2)
    }

    val accountFilter: AccountFilter by lazy {
        // PackageFilter comes before the wrapped ContextFilter in the list handed to FilterChain.
        FilterChain(listOf(PackageFilter(), FilterWrapper(ContextFilter(appContext()))))
    }

    // =========================================================================
    // Account data / remote
    // =========================================================================

    val accountRepository: AccountRepository by lazy { AvatarRepositoryImpl(accountManager2) }

    val accountMigrator: AccountMigrator by lazy {
        // Shares httpsExecutor and singleThreadExecutor with confirmAction and resultCallback.
        AccountMigrator2(httpsExecutor, singleThreadExecutor)
    }

    val ssoTokenFetcher: SsoTokenFetcher by lazy {
        // Reads tlsProvider at first access; ssoRequester's RedirectFollower makes its own
        // getSSLSocketFactory call.
        AuthRedirectClient(tlsProvider?.getSSLSocketFactory())
    }

    val confirmAction: ConfirmAction by lazy {
        // The SignDao is created over the shared dbHelper, once, since the property is lazy.
        SignUpdateUseCase(apiService, SignDao(dbHelper), singleThreadExecutor)
    }

    val ssoRequester: SsoRequester by lazy {
        IdTokenUseCase(localUserAccountUseCase, RedirectFollower(tlsProvider?.getSSLSocketFactory()))
    }

    /**
     * SmsConsentHelper is referenced as a value, so every read returns that same instance under
     * the ConsentLauncher type.
     */
    val consentLauncher: ConsentLauncher by lazy { SmsConsentHelper }

    val syncThrottle: SSOAvatarUpdateWorker.SyncThrottle by lazy {
        SSOAvatarUpdateWorker.SyncThrottle(accountManager2)
    }

    val resultCallback: ResultCallback by lazy {
        AuthLogSender(singleThreadExecutor, httpsExecutor)
    }

    // =========================================================================
    // Infrastructure
    // =========================================================================

    val dbHelper: DbHelper by lazy { DbHelper(requireContext()) }
    val apiService: ApiService by lazy { SignInfoFetcher(httpsExecutor) }
    /**
     * Shares dbHelper with SignDao, so both DAOs work through one DbHelper instance.
     */
    val eventDao: EventDao by lazy { EventDao(dbHelper, 1000) }

    val httpsExecutor: HttpsExecutor by lazy {
        HttpsExecutor(10_000, 10_000, tlsProvider?.getSSLSocketFactory())
    }

    /**
     * newSingleThreadExecutor runs tasks one at a time in submission order, so work from
     * accountMigrator, confirmAction and resultCallback is serialised against each other.
     */
    val singleThreadExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Used in this module only by logDispatcher, which therefore runs at most three tasks at once.
     */
    val fixedThreadPool: ExecutorService by lazy { Executors.newFixedThreadPool(3) }
    /**
     * Type is inferred as SharedPreferences from appPreferences; first access requires context.
     */
    val sharedPreferences by lazy { appPreferences(requireContext()) }

    val logDispatcher: LogDispatcher by lazy {
        // LocalLogWriter over eventDao is the local sink, logWriter the HTTP sink, and a
        // ConnectivityMonitor on appContext() is passed as networkMonitor.
        LogDispatcher(
            eventDao = LocalLogWriter(eventDao),
            logWriter = logWriter,
            networkMonitor = ConnectivityMonitor(appContext()),
            executor = fixedThreadPool,
        )
    }

    val logWriter: LogWriter by lazy {
        // The string resource is base64-decoded by SsoUtils before reaching HttpLogWriter;
        // resolving the resource requires context to be set.
        HttpLogWriter(SsoUtils.base64Decode(
            appContext().getString(R.string.sdk_sso_log_secret)
        ))
    }

    val pendingLogSender: PendingLogSender by lazy {
        // Works on the same eventDao and logWriter instances that logDispatcher uses.
        PendingLogSender(eventDao, logWriter)
    }

    val logMessageFactory: LogMessageFactory by lazy {
        // Cached instance used by createSdkEventListener; each direct call to
        // createLogMessageFactory, as in sdkLogger, builds a new one.
        createLogMessageFactory()
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    fun requireContext(): Context =
        checkNotNull(context) { "context is not initialized" }

    /**
     * Returns the assigned Context itself, not its applicationContext, and throws under the same
     * condition as requireContext.
     */
    fun appContext(): Context = requireContext()

    /**
     * Each call builds new VpnStatusDetector and NetworkTypeDetector objects and a
     * CompositeCollector listing the VPN/network collector before SystemInfoCollector; it also
     * forces storage.
     */
    fun createLogMessageFactory(): LogMessageFactory =
        LogMessageFactory(
            context = requireContext(),
            storage = storage,
            collector = CompositeCollector(listOf(
                VpnNetworkCollector(
                    vpnStatusDetector = VpnStatusDetector(requireContext()),
                    networkTypeDetector = NetworkTypeDetector(requireContext()),
                ),
                SystemInfoCollector(),
            )),
        )

    /**
     * Forces both logMessageFactory and logDispatcher, so context must already be set.
     */
    fun createSdkEventListener(): SDKEventListener =
        SDKEventListener(logMessageFactory, logDispatcher)

    /**
     * Used by the Storage-backed branch of localUserAccountUseCase; returns the same cached
     * Storage instance.
     */
    fun storageAccess(): Storage = storage

    /**
     * The file name is fixed, so every caller shares one preferences file, and MODE_PRIVATE
     * restricts it to the calling app's uid.
     */
    fun appPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ru.telvolin.sso", Context.MODE_PRIVATE)
}
