/*
 * The main activity's view model. On start, loadAll sends a stored corporate code, then dispatches
 * any pending deep link, then asks for bookmarks to reload. Deep links and corporate codes are
 * read from HomePrefsStorage. A pending link is cleared before it is handed on, either to invite
 * handling or to ScreenRouter. Results reach the UI through promoMessages, inviteHandledEvents and
 * viewState. loadingDataAtStartup reports readiness by polling a flag that a loader coroutine
 * sets.
 */
package ru.dalsania.privafen.ui.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.home.AppIconManager
import app.profile.HomePrefsStorage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.extractDeeplinkPath
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.studios.Studio
import logging.Logger

class PrivafenActivityViewModel(application: Application) : BaseViewModel() {
    /**
     * The AppIconManager and its Firebase repository are built only when remoteConfig is first
     * read.
     */
    private val remoteConfigLazy = lazy { createRemoteConfig(application) }

    /**
     * Поток одноразовых событий: `true` - приглашение по инвайт-ссылке успешно обработано.
     */
    val inviteHandledEvents = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Holds the message from the last successful corporate-code request and stays null until one
     * succeeds; as a StateFlow it keeps only the latest value.
     */
    val promoMessages: MutableStateFlow<String?> = MutableStateFlow(null)

    private fun createRemoteConfig(application: Application): AppIconManager {
        return AppIconManager(
            application,
            FirebaseRemoteConfigRepositoryImpl(),
        )
    }

    /**
     * Skipped when the user is unauthorized or the stored code is null or blank. The stored code
     * is not cleared here, so every call while authorized sends it again. Failures are only logged
     * and leave promoMessages unchanged.
     */
    fun sendCorporateCodeIfNeed() {
        val corporateCode = HomePrefsStorage.getCorporateCode()
        if (userProfileStorage.isAuthorized() && !corporateCode.isNullOrBlank()) {
            viewModelScope.launch {
                try {
                    val response = privafenService.sendCorporateCode(corporateCode)
                    promoMessages.value = response.message
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
    }

    fun setRemoteConfigEnabled(enabled: Boolean = false) {
        // The enabled flag goes straight to AppIconManager.updateAppIcon; the default is false.
        remoteConfig.updateAppIcon(enabled)
    }

    fun bookingHandleInvite(code: String) {
        viewModelScope.launch {
            try {
                privafenService.bookingHandleInvite(code)
                // With one extra buffer slot and DROP_OLDEST, tryEmit does not fail for lack of
                // room; an uncollected earlier event is dropped in favour of this one.
                inviteHandledEvents.tryEmit(true)
            } catch (e: Exception) {
                Logger.d(e)
                // On failure, no invite event is emitted and an error state carrying the handled
                // error is emitted instead.
                viewState.tryEmit(ViewState.Error(e.handleError()))
            }
        }
    }

    fun handlePendingDeepLink() {
        val hasPromoCode = PromoCodeInteractor.parsePromoCode(HomePrefsStorage.getDeepLink()) != null
        val featuresExtended = userProfileStorage.getFeaturesExtended()
        val hasNoMonthSubscription = featuresExtended?.firstMonthService != null
        // Stops when not authorized, or when the stored link holds a promo code and
        // firstMonthService is set; the stored link is then kept. A link handed on is cleared.
        if (!userProfileStorage.isAuthorized() ||
            (hasPromoCode && hasNoMonthSubscription)
        ) return

        // The link is cleared before it is dispatched, so a later call will not handle it a second
        // time. A link containing "/i/" is treated as an invite; any other link is opened with the
        // application instance.
        HomePrefsStorage.getDeepLink()?.let {
            HomePrefsStorage.setDeepLink(null)
            if (it.contains("/i/")) {
                handleInviteLink(it)
            } else {
                ScreenRouter.openUri(PrivafenApp.instance, it)
            }
        }
    }

    fun handleInviteLink(link: String) {
        // A null result means no code could be read from the link, and a localized error is shown
        // instead of calling the server.
        val code = extractDeeplinkPath(link)
        if (code != null) {
            bookingHandleInvite(code)
        } else {
            viewState.tryEmit(ViewState.Error(PrivafenApp.context.getString(R.string.incorrect_booking_invite_friend_link)))
        }
    }

    fun checkMtsAlertMessage() = tryCatchViewStateFlow {
        privafenService.getMtsAlertMessage()
    }

    val remoteConfig: AppIconManager
        get() = remoteConfigLazy.value

    /**
     * The profile tab carries a badge while there are unread notifications.
     */
    val profileBadge: Flow<Boolean> = AppDependencies.unreadNotificationsCountFlow.map { it > 0 }

    /**
     * The discount offer is laid out again after every profile update.
     */
    val discountOfferUpdates: SharedFlow<Boolean> get() = AppDependencies.profileUpdated()

    /**
     * Everything the main screen loads each time it starts.
     */
    fun loadAll() {
        // Runs in this order, so the corporate code request starts before the deep link is routed.
        sendCorporateCodeIfNeed()
        handlePendingDeepLink()
        requestBookmarksReload()
    }

    fun sendPendingReview() {
        PopupManager.sendPendingReview()
    }

    fun onNetworkRestored() {
        // Emits true on the shared retry flow, so whatever collects it can retry.
        AppDependencies.getRetryFlow().tryEmit(true)
    }

    fun requestBookmarksReload() {
        AccountService.loadBookmarksFlow.tryEmit(true)
    }

    suspend fun loadStoryData(storyId: Int?): HomeStoriesData? {
        // A null id returns null without a request; request errors are logged and also give null.
        if (storyId == null) return null
        return try {
            privafenService.getStoryData(storyId)
        } catch (e: Exception) {
            Logger.d(e)
            null
        }
    }

    suspend fun loadStudioInfo(studioId: Int): Studio? {
        return try {
            // The second argument lists the related resources to be loaded along with the studio.
            privafenService.getStudio(
                studioId,
                "instructors,geo-points,event-schedule-item,event-schedule-item.booking",
            )
        } catch (e: Exception) {
            Logger.d(e)
            null
        }
    }

    fun loadingDataAtStartup() = flow {
        val startTime = System.currentTimeMillis()
        // There is a 10 s overall limit. The loader gets 9800 ms, so it finishes or gives up
        // before the loop's 10 s check.
        val timeoutMillisMax = 10000L
        val dataLoaded = AtomicBoolean(false)

        coroutineScope {
            // Данные грузятся в отдельной корутине, а цикл ниже периодически сообщает о готовности
            launch(Dispatchers.Main) {
                try {
                    withTimeoutOrNull(timeoutMillisMax - 200) {
                        // An unauthorized user, or one whose features are already loaded, gets
                        // features only. Otherwise features and user are fetched concurrently
                        // inside the SET_MAIN_SCREEN metrics event.
                        if (!userProfileStorage.isAuthorized() || privafenService.isFeaturesLoaded()) {
                            privafenService.getFeatures()
                        } else {
                            Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.SET_MAIN_SCREEN) {
                                val featuresDeferred = async { privafenService.getFeatures() }
                                val userDeferred = async { privafenService.getUser() }
                                featuresDeferred.await()
                                userDeferred.await()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                } finally {
                    // Set in finally, so a timeout (withTimeoutOrNull then returns null) or an
                    // error still marks loading as finished.
                    dataLoaded.set(true)
                }
            }

            // Polls every 100 ms. If loading ends at 1.3 s, the first true is emitted on the next
            // tick, at roughly 1.3 to 1.4 s. Both checks run on every tick, so a condition that
            // holds is emitted again on each tick until the collector cancels.
            while (true) {
                val elapsedTime = System.currentTimeMillis() - startTime

                if (dataLoaded.get() && elapsedTime >= 0) {
                    emit(true)
                }

                // From 10 s on, false is emitted on each tick; it follows a true on the same tick
                // when loading has also finished.
                if (elapsedTime >= timeoutMillisMax) {
                    emit(false)
                }

                delay(100)
            }
        }
    }
}
