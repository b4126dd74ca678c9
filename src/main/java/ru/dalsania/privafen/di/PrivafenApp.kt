/*
 * The Android Application for the main process. Its constructor publishes the instance, and
 * onCreate then starts Firebase, analytics, night mode, the Dagger graphs, the push SDK, remote
 * config and SID, in an order where later steps read what earlier ones set. The companion keeps
 * process-wide state such as the context, user session and flags, which other code reads directly.
 * Registered as a process lifecycle observer, the app records when it goes to background. On
 * return it clears filters after more than an hour away and refreshes the account. saveToken runs
 * the sign-in chain: store the token, send onboarding, load and store the user, then emit login
 * events.
 */
package ru.dalsania.privafen.di

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.galvenor_huawei.GalvenorHuawei
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppCallback
import cloud.galvenor.mobile_sdk.inapp.presentation.callbacks.ComposableInAppCallback
import cloud.galvenor.mobile_sdk.inapp.presentation.callbacks.CopyPayloadInAppCallback
import cloud.galvenor.mobile_sdk.inapp.presentation.callbacks.UrlInAppCallback

import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.huawei.hms.api.HuaweiApiAvailability

import profile.ProfileBanner

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.galvenor.GalvenorStorage
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.account.UpdateProfileEvent
import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.main.review_send.SendReviewActivity
import ru.dalsania.privafen.ui.main.vpn.VpnRecommendCoordinator
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.withNightMode
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.NotificationPermissionHelper
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.AnalyticsInitializer
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

import sid.sdk.init.SID

import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import app.profile.UserSession
import app.profile.AppSharedPrefsStore
import storage.UserIdentityStore
import app.init.ContextInitializer
import app.component.ProvidersHolder
import app.commonmodule.CommonModuleHolder
import app.commonmodule.CommonModuleComponent
import app.component.DependencyProvider
import analytics.AnalyticsComponentHolder
import analytics.AnalyticsComponent
import app.di2.AppModule
import app.di.DaggerViewModelComponent
import app.di.ViewModelComponent
import map.YandexMapController
import tracking.UserIdTracker
import logging.Logger
import geolocation.GeolocationAnalyticsModule
import accounts.AccountsAnalyticsModule
import startup.StartupInitializer

/**
 * Each holder getter hands out the same AppComponent, which therefore serves as analytics
 * component, common-module component and dependency provider.
 */
class PrivafenApp : MultiDexApplication, LifecycleObserver, AnalyticsComponentHolder, CommonModuleHolder, ProvidersHolder,
    ContextInitializer, Configuration.Provider {

    // WorkManager starts on its first use where no startup provider started it (Robolectric runs none),
    // and runs its work in the app's process, whose name Robolectric leaves out of the application info.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * This is assigned by hand in onCreate rather than injected.
     */
    lateinit var galvenorStorage: GalvenorStorage
    @Inject
    lateinit var privafenService: IPrivafenService
    @Inject
    lateinit var analyticsModule: PrivafenAnalyticsModule
    /**
     * This stays true until the first ON_START is handled, so the cold-start foreground skips the
     * idle check and account refresh.
     */
    private var firstLaunch = true

    companion object {
        /**
         * It is assigned in the constructor, so attachBaseContext and onCreate can already use it.
         */
        lateinit var instance: PrivafenApp
        /**
         * It holds the night-mode wrapped context and is replaced in attachBaseContext and on
         * every change of the stored night mode.
         */
        lateinit var context: Context
        val user: UserSession by lazy { UserSession() }
        var authorized = false
        var updatePending: Boolean = false
        var inAppEnabled: Boolean = false
        var dismissedProfileBanner: ProfileBanner? = null

        /**
         * This is null until onCreate builds the graph. Until then the holder getters throw
         * IllegalArgumentException through requireNotNull.
         */
        var component: AppComponent? = null
        var isLocationPermissionRequested = false
        lateinit var viewModelComponent: ViewModelComponent
        /**
         * This holds wall-clock millis of the last ON_STOP. It stays null until the first
         * backgrounding, which makes checkSessionIdle return early.
         */
        var backgroundedAt: Long? = null
        private const val endpointId = "YOUR_GALVENOR_ENDPOINT_ID"
        /**
         * It starts empty. initGalvenor hands its current value to the SDK builder, and
         * updateGalvenorDeviceUuid overwrites it when the SDK reports a UUID.
         */
        var galvenorDeviceUuid: String = ""

        /**
         * It resets the classes, studios and courses filters together and is called from
         * checkSessionIdle after a long idle.
         */
        fun clearFilters() {
            ClassesFilter.clearFilterWithState()
            StudiosFilter.clearFilterWithState()
            AppliedCoursesFilter.resetFilters()
        }

        fun isAuthorized(): Boolean = user.isAuthorized()

        /**
         * 0 is the success status, so any other result counts as unavailable.
         */
        fun isGooglePlayServicesAvailable(): Boolean =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(instance) == 0

        /**
         * As above, only a status of 0 counts as available.
         */
        fun isHuaweiServicesAvailable(): Boolean =
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(instance) == 0

        private fun updateGalvenorDeviceUuid(deviceUUID: String) {
            // In dev or preprod mode a stored custom UUID wins when it is set. Otherwise, and in
            // every other mode, the reported UUID is kept.
            galvenorDeviceUuid =
                if (DeveloperPreferences.isConnectToDev || DeveloperPreferences.isConnectToPreprod) DeveloperPreferences.customUuid
                    ?: deviceUUID
                else deviceUUID
            // It logs the reported UUID, which can differ from the value kept above.
            Log.println(Log.INFO, "GalvenorDeviceUUID", deviceUUID)
        }

        private fun applyNightMode(mode: Int?) {
            // The new context comes from withNightMode on instance. It runs from the LiveData
            // observer registered in onCreate.
            context = instance.withNightMode()
        }

        private fun setUserIdentity(userId: String?) {
            UserIdentityStore.saveUserId(userId)
        }

        /**
         * It pushes the new id to both analytics and UserIdTracker and runs as the callback of
         * saveUserId.
         */
        private fun onUserIdChanged(userId: String) {
            Analytic.setUserProfileId(userId)
            UserIdTracker.setUserId(userId)
        }
    }

    override fun getAnalyticsComponent(): AnalyticsComponent {
        return requireNotNull(component)
    }

    /**
     * Publishing instance here lets the companion helpers work before onCreate.
     */
    constructor() : super() {
        instance = this
        firstLaunch = true
    }

    override fun attachBaseContext(cxt: Context) {
        // The companion context gets the night-mode wrapper, while the framework still receives
        // the unwrapped base context.
        context = cxt.withNightMode()
        super.attachBaseContext(cxt)
    }

    override fun initialize(context: Context) {
        // ContextInitializer is satisfied by opening the help screen with the given context.
        ScreenRouter.openHelp(context)
    }

    override fun getProviders(): DependencyProvider {
        return requireNotNull(component)
    }

    override fun getCommonModuleComponent(): CommonModuleComponent {
        return requireNotNull(component)
    }

    /**
     * The process lifecycle delivers ON_STOP once no activity is started. The timestamp feeds
     * checkSessionIdle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        SendReviewActivity.resetPopupFlags()
        backgroundedAt = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // This is skipped for signed-out users and on the first start after launch. Otherwise it
        // may clear filters and asks AccountService for a refresh.
        if (PrivafenApp.user.isAuthorized() && !firstLaunch) {
            checkSessionIdle()
            AccountService.notifyUpdate(false)
        }
        // The flag is cleared after the check, so every later start counts as a return from
        // background.
        firstLaunch = false
        PopupManager.resetCheckState()
        // tryEmit does not suspend; if the flow cannot take the value, it is dropped.
        FilterEvents.studiosFlow.tryEmit(Unit)
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase and analytics start in every process, before the secondary-process exit below.
        FirebaseApp.initializeApp(this)
        Analytic.init(this, isAuthorized(), PrivafenApp.user.getUserId())
        // Secondary processes (name contains ':') skip the rest of the setup
        if (processName().contains(":")) return

        // The stored mode is applied as the default before any activity is created.
        AppSharedPrefsStore
            .getNightMode()
            .let { nightMode -> AppCompatDelegate.setDefaultNightMode(nightMode) }

        // observeForever keeps this observer for the whole process life, and each emitted mode
        // rebuilds the companion context.
        AppSharedPrefsStore.getNightModeLiveData().observeForever { nightMode ->
            applyNightMode(nightMode)
        }

        // This lets onAppBackgrounded and onAppForegrounded receive process lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        YandexMapController.initialize(this)

        initAnalyticsUser()

        // Must be set before initGalvenor, which reads savedGalveNorConnectionData from it.
        galvenorStorage = GalvenorStorage(this)

        // A single AppModule instance backs both the app graph and the view-model graph.
        val appModule = AppModule(this)
        component = DaggerAppComponent
            .builder()
            .appModule(appModule)
            .build()
        viewModelComponent = DaggerViewModelComponent.builder().setModule(appModule).build()
        AnalyticsInitializer.init(this)
        GeolocationAnalyticsModule.init(this)
        // The lambda reads the companion context each time it is called, so the module sees
        // night-mode replacements.
        AccountsAnalyticsModule.init(this) { context }

        // Fills privafenService and analyticsModule. It must follow the build, and those fields
        // must not be read earlier.
        component?.injectApp(this)
        // The notification channel is created before the push SDK starts.
        NotificationPermissionHelper.createNotificationChannel(this)
        initGalvenor()

        // Each user id reported by analytics is stored in UserIdentityStore.
        Analytic.observeUserId { userId -> setUserIdentity(userId) }

        // The fetch runs on an IO coroutine, so onCreate does not wait for it.
        updateFirebaseRemoteConfig()

        StartupInitializer.init(this)
        LocationSettingsHelper.withMapKit()
        AnalyticWrapper.init()
        initSid()

        VpnRecommendCoordinator.initialize(this)
    }

    fun initGalvenor() {
        // The builder gets the endpoint and the current galvenorDeviceUuid, and later steps add to
        // it before build.
        val configuration = GalvenorConfiguration.Builder(
            applicationContext,
            "api.galvenor.ru",
            endpointId
        )
            .deviceUuid(galvenorDeviceUuid)
        val galvenorConnectionData = galvenorStorage.getSavedGalveNorConnectionData()
        // A saved installation id is passed only when non-empty; otherwise none is set on the
        // builder.
        if (galvenorConnectionData.installationId.isNotEmpty()) {
            configuration.installationId(galvenorConnectionData.installationId)
        }

        configuration.subscribeCustomerIfCreated(true)

        // The Firebase and Huawei modules are passed together in one list.
        Galvenor.init(
            this,
            configuration.build(),
            listOf(GalvenorFirebase, GalvenorHuawei)
        )

        // Keeps galvenorDeviceUuid in step with the UUID the SDK reports.
        Galvenor.subscribeDeviceUuid { updateGalvenorDeviceUuid(it) }

        // The composite is given the copy-payload, URL and app listener callbacks in that order.
        val copyPayloadInAppCallback = CopyPayloadInAppCallback()
        Galvenor.registerInAppCallback(
            ComposableInAppCallback(
                copyPayloadInAppCallback,
                UrlInAppCallback(),
                GalvenorInAppListener()
            )
        )
    }

    fun initSid() {
        // The SID SDK is initialized before its main settings are set.
        SID.Initializer.initialize(this)
        SID.Settings.setMainSettings("YOUR_SID_CLIENT_ID")
    }

    fun initAnalyticsUser() {
        // It seeds UserIdTracker with the stored id before injection and the push SDK start.
        UserIdTracker.setUserId(PrivafenApp.user.getUserId())
    }

    suspend fun saveToken(token: String?, isSignUp: Boolean) {
        // The block is handed to saveToken as its callback. Each network step catches its own
        // exception, so a failed onboarding send does not stop the profile load, and the two
        // events below are emitted even if both fail.
        PrivafenApp.user.saveToken(token) {
            PopupManager.reset()
            try {
                privafenService.sendOnboardingData(isSignUp)
            } catch (e: Exception) {
                Logger.d(e)
            }
            // The signed-in user and id are stored before the caller opens the tabs.
            try {
                val info = privafenService.getUser(true)
                PrivafenApp.user.saveUserInfo(info)
                // saveUserId stores the id and then calls onUserIdChanged through its callback.
                saveUserId(info.id)
            } catch (e: Exception) {
                Logger.d(e)
            }
            // Both signals use tryEmit, so a flow that cannot take the value drops it without
            // suspending.
            AccountService.needUpdateFeaturesFlow.tryEmit(UpdateProfileEvent(true))
            AccountService.loginUserFlow.tryEmit(true)
        }
    }

    fun saveUserId(userId: String) {
        PrivafenApp.user.saveUserId(userId) { onUserIdChanged(userId) }
    }

    fun updateFirebaseRemoteConfig() {
        // A new scope is made on each call and is not tied to any lifecycle. Any exception from
        // the repository is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val repository = FirebaseRemoteConfigRepositoryImpl()
                // The callback is empty, so the fetched data is not used here.
                repository.fetchData {}
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    // Filters are reset after the app stayed in background for more than an hour
    private fun checkSessionIdle() {
        // If the app has never been backgrounded, this returns without clearing. For example,
        // leaving at 10:00:00 and returning at 11:00:01 gives 3,601,000 ms, which exceeds
        // 3,600,000, so the filters clear; exactly one hour does not.
        val idleMs = System.currentTimeMillis() - (backgroundedAt ?: return)
        if (idleMs > 60 * 60 * 1000L) {
            clearFilters()
        }
    }

    private fun processName(): String {
        // API 28 and later use the public call, and a null name becomes empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName() ?: ""

        // Older versions read the name through reflection. Any failure yields an empty string,
        // which has no ':', so onCreate goes on with the full setup.
        return try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val method = activityThreadClass.getDeclaredMethod("currentProcessName")
            method.invoke(null) as String
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Clicks open the redirect URL through ScreenRouter with the app instance, and dismissals are
     * only logged.
     */
    class GalvenorInAppListener : InAppCallback {
        override fun onInAppClick(id: String, redirectUrl: String, payload: String) {
            Logger.i("Galvenor InApp Click $redirectUrl")
            ScreenRouter.openUri(instance, redirectUrl)
        }

        override fun onInAppDismissed(id: String) {
            Logger.i("Galvenor InApp Dismissed")
        }
    }

}
