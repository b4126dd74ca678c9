/*
 * Drives one ELK block's UI state and its reactions to events. handleIntent takes each ReloadEvent
 * and acts on it: it starts loading, opens a click as a native screen, single sign-on, deep link,
 * browser page or callback (or just records it), and sends show, hide, error, reload and start
 * analytics through the injected tracker. One-shot flags on the view model, plus a started flag on
 * the tracker, keep most of those reports from repeating. isVisible and isReady walk the widget
 * tree recursively, using roots cached in UiRamStorage when a node carries no widgets, and check
 * each leaf against status maps passed in by the caller. updateState merges partial changes into
 * the exposed state under a mutex.
 */
package org.koin.generated.DefaultKy

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.global.models.LinkInformation
import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.ui.models.root.ELKData

/**
 * Several paths cast storage objects to UiRamStorage: uiRamStorage in isVisible and isReady, the
 * click storage's UI state for lite web-view SSO, and the analytic's UI storage on reload and
 * hide. Those objects must be that concrete type for these paths to work.
 */
internal class ElkViewModel(
    private val uiRamStorage: UiRamStorage2,
    private val elkInteractor: ElkDataHandler2,
    private val clickInteractor: StorageBundle,
    private val statusHandler: EventTracker,
    private val coroutineScopes: CoroutineScopes,
) : ViewModel() {
    private val emptyStateFlow = MutableStateFlow(ElkSpacer())
    /**
     * Starts from ElkInitialState.create(); after that, only updateState writes to it.
     */
    private val stateFlow = MutableStateFlow(ElkInitialState.create())
    private val currentState: StateFlow<ElementState> = stateFlow
    /**
     * Serialises updateState so each read-merge-emit sees the result of the update before it.
     */
    private val mutex = Mutex()

    /**
     * One-shot guards for this instance. Nothing here clears them, so the matching action runs at
     * most once per view model; showSent is looser, as DataShow explains.
     */
    private var showSent = false
    private var reloadSent = false
    private var hideSent = false
    private var loadStarted = false

    val state: StateFlow<ElementState> get() = currentState

    companion object {
        internal const val INITIAL_STATE = 0

        /**
         * Lookup key for cached roots and status maps. Bottom sheets join load and suffix, so two
         * sheets with the same load stay distinct; other data use load alone, which may be null.
         */
        private fun dataKey(data: ELKData): String? = when (data) {
            is BottomSheetConfig -> data.load + data.suffix
            else -> data.load
        }

        // Removes leading, trailing and repeated spacers until nothing changes.
        fun trimEdgeFills(data: ELKData): ELKData {
            val widgets = data.widgets
            // Null or empty widget lists come back as given.
            if (widgets.isNullOrEmpty()) return data

            val list = widgets?.toMutableList()
            val listSize = list?.size ?: 0
            val removeIndexes = linkedSetOf<Int>()
            // Index of the most recent spacer seen. A middle spacer is dropped only when the
            // element right before it was that spacer, so a run in the middle keeps just its first
            // member.
            var lastSpacerStartIndex: Int? = null

            list?.forEachIndexed { index, widget ->
                when {
                    index == 0 && widget is ElkSpacer -> {
                        lastSpacerStartIndex = index
                        removeIndexes.add(index)
                    }
                    // A trailing spacer is removed without updating the tracker, so a run at the
                    // end loses only one member per pass; the recursive call removes the rest.
                    index == listSize - 1 && widget is ElkSpacer -> {
                        removeIndexes.add(index)
                    }
                    index != 0 && widget is ElkSpacer -> {
                        if (index - 1 == lastSpacerStartIndex) {
                            removeIndexes.add(index)
                        }
                        lastSpacerStartIndex = index
                    }
                }
            }

            if (removeIndexes.isEmpty()) return data

            // Removing from the highest index down keeps the lower indexes still queued for
            // removal valid.
            removeIndexes.sortedDescending().forEach { index ->
                list?.removeAt(index)
            }

            // Each pass removes at least one element, so the recursion ends. Example: [S, A, S, S,
            // B, S, S] drops indexes 0, 3 and 6, giving [A, S, B, S]; the next pass drops the
            // trailing S; the third pass finds nothing and returns [A, S, B].
            return trimEdgeFills(data.replaceWidgets(list?.toList()))
        }
    }

    /**
     * Routes each event to one reaction. Most branches launch coroutines and return without
     * waiting for them.
     */
    fun handleIntent(intent: ReloadEvent) {
        when (intent) {
            is FirstShowEvent -> {
                val data = intent.elkData
                // Loading starts only once per view model, even if the first-show event arrives
                // again.
                if (!loadStarted) {
                    loadStarted = true
                    viewModelScope.launch {
                        // Runs in viewModelScope, so it is cancelled when the view model is
                        // cleared.
                        ValidateDataContinuation(this@ElkViewModel, data)
                    }
                }
            }

            is ClickParams -> {
                val data = intent.elkData
                val click = intent.click
                val activity = intent.activity
                // Extended data fires the page request before the click is resolved, whichever way
                // the click ends up opening.
                if (data is ExtendedElkData) {
                    val importHolder = elkInteractor.sendOfferBackFlowEventUseCase
                    importHolder.coroutineScopes.mainScope.launch {
                        PageRequestLambda(importHolder, data)
                    }
                }

                val storage = clickInteractor
                val uiState = storage.uiRamStorage

                val sso = click?.sso
                // Blank strings become null here, so the branches below only test for null.
                val nativeUrl = click?.nativeUrl?.takeIf { it.isNotBlank() }
                val deepLink = click?.deeplinkUrl?.takeIf { it.isNotBlank() }
                val browserUrl = click?.browserUrl?.takeIf { it.isNotBlank() }
                val callback = click?.callback?.takeIf { it.isNotBlank() }
                val isAdaptive = click?.isAdaptive

                // A present but blank SSO link opens nothing: the click is recorded with no
                // adaptive flag and handling stops. A null link instead reaches the sso branch,
                // where requireNotNull fails inside runCatching and the method returns without
                // recording anything.
                if (sso?.webLink?.isBlank() == true) {
                    storage.eventStorage.trackWidget(data.widgetName ?: data.type)
                    ElkAnalytics.trackClick(storage.elkAnalytic, data, ClickUrlResolver.resolveClickUrl(click), null)
                    return
                }

                when {
                    // Branches are tried in order (native URL, SSO, deep link, browser URL,
                    // callback) and the first match wins. Every branch records the widget, by name
                    // or else by type, and the click.
                    nativeUrl != null -> {
                        LazyHolder3.saveState(activity, data, nativeUrl)
                        storage.eventStorage.trackWidget(data.widgetName ?: data.type)
                        ElkAnalytics.trackClick(storage.elkAnalytic, data, nativeUrl, isAdaptive)
                    }

                    sso != null -> {
                        val launchIntent = runCatching {
                            // A colour string that Color.parseColor rejects gives a null colour
                            // and does not cancel the launch.
                            LinkInformation(
                                sso = requireNotNull(sso.webLink),
                                ssoClientId = sso.clientId,
                                ssoColor = runCatching { sso.partnerColor?.let { Color.parseColor(it) } }.getOrNull(),
                                ssoOpenIn = sso.openIn,
                            )
                        }.getOrNull() ?: return

                        // Lite data that asks to open in a web view hands the link to UI storage
                        // and sends a re-login event instead of launching. uiState must be a
                        // UiRamStorage for the cast to succeed.
                        if (data.isLiteELK && sso.openIn == "webview") {
                            val uiRamStorageImpl = uiState as UiRamStorage
                            uiRamStorageImpl.coroutineScopes.mainScope.launch {
                                SidLinkInformationLambda(uiRamStorageImpl, launchIntent)
                            }
                            storage.authRamStorage.sendAuthEvent(AuthEvents.ReLoginIsLite)
                        } else {
                            SsoLinkLauncher.launchSso(activity, launchIntent, SsoOpenMode.DEFAULT)
                        }
                        storage.eventStorage.trackWidget(data.widgetName ?: data.type)
                        ElkAnalytics.trackClick(storage.elkAnalytic, data, sso.webLink.orEmpty(), isAdaptive)
                    }

                    // Falls through to the next ways of opening when the deep link can't be started.
                    deepLink != null && runCatching {
                        // The activity is started inside the condition, so one success both opens
                        // the link and selects this branch.
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                        )
                    }.onFailure {
                        Log.e("ClickInteractor", it.message.toString())
                    }.isSuccess -> {
                        storage.eventStorage.trackWidget(data.widgetName ?: data.type)
                        ElkAnalytics.trackClick(
                            storage.elkAnalytic,
                            data,
                            deepLink,
                            isAdaptive
                        )
                    }
                    // Requires a valid URL that SidLoginLauncher.canHandleUri accepts.
                    browserUrl != null &&
                        browserUrl.isNotBlank() &&
                        URLUtil.isValidUrl(browserUrl) &&
                        SidLoginLauncher.canHandleUri(browserUrl) -> {
                        // Unlike the deep link, a failed start here is only logged; the click is
                        // still recorded below.
                        runCatching {
                            activity.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl)).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                            )
                        }.onFailure {
                            Log.e("ClickInteractor", it.message.toString())
                        }
                        storage.eventStorage.trackWidget(data.widgetName ?: data.type)
                        ElkAnalytics.trackClick(storage.elkAnalytic, data, browserUrl, isAdaptive)
                    }
                    callback != null -> {
                        storage.eventStorage.run {
                            // The callback event gets an empty name when widgetName is null, while
                            // the tracking below falls back to the type.
                            val widgetName = data.widgetName.orEmpty()
                            this.coroutineScopes.mainScope.launch {
                                OpenWidgetEmitter(
                                    this@run,
                                    widgetName,
                                    callback
                                )
                            }
                        }
                        storage.eventStorage.trackWidget(data.widgetName ?: data.type)

                        ElkAnalytics.trackClick(storage.elkAnalytic, data, callback, isAdaptive)
                    }
                    else -> {
                        // Nothing can be opened, but the click is still recorded with the URL that
                        // ClickUrlResolver derives from it.
                        storage.eventStorage.trackWidget(data.widgetName ?: data.type)
                        ElkAnalytics.trackClick(
                            storage.elkAnalytic,
                            data,
                            ClickUrlResolver.resolveClickUrl(click),
                            isAdaptive
                        )
                    }
                }
            }

            is ShowErrorEvent -> {
                val data = intent.elkData
                // Error analytics go out once per view model. The ErrorELK event is added only for
                // main-screen bottom sheets.
                if (!reloadSent) {
                    statusHandler.run {
                        ElkAnalytics.trackError(elkAnalytic, data)
                        if (data is BottomSheetConfig && data.loadType == LoadType.MAIN_SCREEN) {
                            eventStorage.trackEvent(ELKEvents.ErrorELK)
                        }
                    }
                    reloadSent = true
                }
            }

            is ReloadData -> {
                val data = intent.elkData
                statusHandler.run {
                    if (data is BottomSheetConfig) {
                        // Branches on enum position. The first load type sends a click event
                        // carrying the error type from UI storage's error state, the second sends
                        // a plain click event, and any other sends nothing. There is no guard, so
                        // this runs on every reload.
                        when (data.loadType.ordinal) {
                            0 -> {
                                val elkErrorType: SIDErrorTypes? =
                                    (elkAnalytic.uiRamStorage as UiRamStorage).errorState().error.elkErrorType
                                elkAnalytic.sender.send(
                                    ElkErrorAnalyticEvent(
                                        "Click",
                                        elkErrorType?.named,
                                        elkAnalytic.sdkStorage.partnerId,
                                        elkAnalytic.authRamStorage.clientId,
                                        AnalyticsClock.now(),
                                        elkAnalytic.sdkStorage.sessionId(),
                                    )
                                )
                            }
                            1 -> elkAnalytic.sender.send(
                                ElkAnalyticEvent(
                                    "Click",
                                    elkAnalytic.sdkStorage.partnerId,
                                    elkAnalytic.authRamStorage.clientId,
                                    AnalyticsClock.now(),
                                    elkAnalytic.sdkStorage.sessionId(),
                                )
                            )
                        }
                        if (data.loadType == LoadType.MAIN_SCREEN) {
                            eventStorage.trackEvent(ELKEvents.ReloadELK)
                        }
                    }
                }

                // Non-fill data is reloaded on its own through a new ElkDataHandler wrapping the
                // interactor; fill data reloads every root instead. This applies to all data
                // types, not just bottom sheets.
                if (!data.isFill) {
                    elkInteractor.handleDataForLoadUseCase(data, ElkDataHandler(elkInteractor))
                } else {
                    elkInteractor.reloadAllRoots()
                }
            }

            is DataShow -> {
                val data = intent.elkData
                // The first show is always reported. Later shows are reported again only while the
                // current state says the block is shown.
                if (!showSent || currentState.value.isShown) {
                    if (data is ExtendedElkData) {
                        val importHolder = elkInteractor.sendOfferBackFlowEventUseCase
                        importHolder.coroutineScopes.mainScope.launch {
                            PageRequestLambda(importHolder, data)
                        }
                    }

                    statusHandler.run {
                        ElkAnalytics.trackShow(elkAnalytic, data)
                        if (data is BottomSheetConfig && data.loadType == LoadType.MAIN_SCREEN) {
                            eventStorage.trackEvent(ELKEvents.ShowELK)
                        }
                    }

                    showSent = true
                }
            }

            is DataHide -> {
                val data = intent.elkData
                // hideSent is set only inside the bottom-sheet branch, so hides of other data do
                // nothing and leave the guard unset.
                if (!hideSent) {
                    if (data is BottomSheetConfig) {
                        val isLite = currentState.value.isLite
                        statusHandler.run {
                            val loadType = data.loadType
                            // Main screen sends a hide event carrying the error type. Native sends
                            // the native event when not lite and a plain event when lite. Other
                            // load types send no analytic event.
                            if (loadType == LoadType.MAIN_SCREEN) {
                                val elkErrorType: SIDErrorTypes? =
                                    (elkAnalytic.uiRamStorage as UiRamStorage).errorState().error.elkErrorType
                                elkAnalytic.sender.send(
                                    ElkErrorAnalyticEvent(
                                        "Hide",
                                        elkErrorType?.named,
                                        elkAnalytic.sdkStorage.partnerId,
                                        elkAnalytic.authRamStorage.clientId,
                                        AnalyticsClock.now(),
                                        elkAnalytic.sdkStorage.sessionId(),
                                    )
                                )
                            } else if (loadType == LoadType.NATIVE && !isLite) {
                                elkAnalytic.sender.send(
                                    ElkNativeAnalyticEvent(
                                        "Hide",
                                        elkAnalytic.sdkStorage.partnerId,
                                        elkAnalytic.authRamStorage.clientId,
                                        AnalyticsClock.now(),
                                        elkAnalytic.sdkStorage.sessionId(),
                                        null,
                                        771,
                                    )
                                )
                            } else if (loadType == LoadType.NATIVE && isLite) {
                                elkAnalytic.sender.send(
                                    ElkAnalyticEvent(
                                        "Hide",
                                        elkAnalytic.sdkStorage.partnerId,
                                        elkAnalytic.authRamStorage.clientId,
                                        AnalyticsClock.now(),
                                        elkAnalytic.sdkStorage.sessionId(),
                                    )
                                )
                            }
                            if (data.loadType == LoadType.MAIN_SCREEN) {
                                eventStorage.trackEvent(ELKEvents.HideELK)
                            }
                        }
                        hideSent = true
                    }
                }
            }

            is StartedEvent -> {
                statusHandler.run {
                    // This guard lives on the injected tracker, not on the view model, so it lasts
                    // as long as that tracker object does.
                    if (!started) {
                        started = true
                        elkAnalytic.sender.send(
                            SdkStartEvent(
                                "SID",
                                "app",
                                elkAnalytic.sdkStorage.partnerId,
                                elkAnalytic.authRamStorage.clientId,
                                AnalyticsClock.now(),
                                "android_1.8.5",
                                elkAnalytic.sdkStorage.sessionId(),
                                "ELK",
                            )
                        )
                    }
                }
            }
            is DataHideEvent -> {
                val data = intent.elkData
                val timeout = intent.hideDelay
                if (data is ExtendedElkData) {
                    val delayedHolder = elkInteractor.delayedLinkUseCase
                    // Cancelling first keeps only the latest delayed job alive, so each new hide
                    // event restarts the delay.
                    delayedHolder.job?.cancel()
                    delayedHolder.job = delayedHolder.coroutineScopes.mainScope.launch {
                        DelayedLinkJob(timeout, delayedHolder, data)
                    }
                }
            }
        }

    }

    /**
     * Container types are visible only when their widgets are known (their own, or the cached
     * root's under dataKey) and every widget is visible; an empty list counts as visible. A leaf
     * needs an explicit false in currFillList, plus an explicit false in currList by key or by
     * toString, or isFill. A missing entry is not false. Example: key "a", currFillList {a=false},
     * currList {} and isFill false gives false; adding currList {a=false} gives true.
     */
    fun isVisible(
        data: ELKData,
        currList: HashMap<String?, Boolean>,
        currFillList: HashMap<String?, Boolean>,
    ): Boolean = when (data) {
        is BottomSheetConfig, is ElementData, is ListSectionData,
        is FillableContent, is ELKTableSectionData, is ELKSliderSection -> {
            val widgets = data.widgets
                ?: ((uiRamStorage as UiRamStorage).elkRootsStateFlow.value[dataKey(data)]?.widgets)

            if (widgets == null) {
                false
            } else {
                widgets.all { widget ->
                    isVisible(
                        data = widget,
                        currList = currList,
                        currFillList = currFillList,
                    )
                }
            }
        }

        // Single elements without nested widgets.
        else -> {
            // A leaf with no key depends only on isFill.
            when (val key = dataKey(data)) {
                null -> data.isFill
                else -> currFillList[key] == false && (currList[
                    dataKey(
                        data
                    )
                ] == false || currList[data.toString()] == false || data.isFill)
            }
        }
    }

    fun isReady(
        data: ELKData,
        currList: HashMap<String?, Boolean>,
        currFillList: HashMap<String?, Boolean>,
    ): Boolean {
        // A bottom sheet missing from currFillList is not ready. One that is present skips
        // currList and is judged by its widgets.
        if (data is BottomSheetConfig && !currFillList.containsKey(dataKey(data))) {
            return false
        }
        // Any other node marked true in currList, by key or by toString, is ready only if it is
        // not a fill.
        if (data !is BottomSheetConfig &&
            (currList[dataKey(data)] == true || currList[data.toString()] == true)
        ) {
            return (currList[dataKey(data)] == true || currList[data.toString()] == true) &&
                    !data.isFill
        }
        // Otherwise readiness comes from the widgets, their own or the cached root's; unknown
        // widgets mean not ready.
        val widgets = data.widgets ?: (uiRamStorage as UiRamStorage)
            .elkRootsStateFlow.value[dataKey(data)]?.widgets
        return when {
            widgets == null -> false
            else -> {
                // Spacers are skipped, and every remaining widget must be ready, so a list holding
                // only spacers counts as ready.
                widgets.filterNot {
                    it is ElkSpacer
                }.map { widget ->
                    widget to isReady(data = widget, currList = currList, currFillList = currFillList)
                }.all { it.second }
            }
        }
    }

    /**
     * Null arguments keep the current value, so callers change only what they pass; property and
     * elkData must be named, but null keeps them too. Example: updateState(shown = true, property
     * = null, elkData = null) changes only isShown. Holding the mutex stops two concurrent updates
     * from merging into the same old snapshot and losing one change.
     */
    suspend fun updateState(
        shown: Boolean? = null,
        lite: Boolean? = null,
        loaded: Boolean? = null,
        property: PartnerProperty?,
        elkData: ELKData?,
    ) {
        mutex.withLock {
            val currValues = currentState.value
            stateFlow.emit(
                ElementState(
                    isShown = shown ?: currValues.isShown,
                    isLite = lite ?: currValues.isLite,
                    isLoaded = loaded ?: currValues.isLoaded,
                    property = property ?: currValues.property,
                    elkData = elkData ?: currValues.elkData,
                )
            )
        }
    }


}
