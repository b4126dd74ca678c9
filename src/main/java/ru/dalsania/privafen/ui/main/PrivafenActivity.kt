package ru.dalsania.privafen.ui.main

import android.animation.LayoutTransition
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.helpers.ImageHelper
import ui.base.presenter.PresenterActivity
import cloud.galvenor.mobile_sdk.Galvenor
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewManagerFactory
import app.ui.common.DateUtils
import app.ui.common.ExtraKeys
import app.ui.common.InAppUpdateManager
import app.ui.common.SnackbarHelper
import app.ui.common.disableUserInput
import app.ui.common.getScreenWidth
import app.ui.common.scrollToPage
import app.ui.common.setVisibilityWithFade
import app.ui.common.showIfNotShown
import app.ui.common.getStatusBarHeight
import ui.binding.ActivityPrivafenBinding
import app.dialog.DialogButton
import app.theme.ThemeAttrs
import ru.privafen.ui.getColorCompat
import ru.privafen.ui.getDimensionPixelSize
import ru.privafen.ui.disable
import ru.privafen.ui.dpToPx
import ru.privafen.ui.enable
import app.theme.gone
import ru.privafen.ui.hide
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import ru.privafen.ui.show
import app.theme.setVisibleIf
import ru.privafen.ui.showOrInvisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger
import ru.UpdateChecker
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.galvenor.GalvenorFirebaseMessagingService
import ru.dalsania.privafen.data.galvenor.GalvenorNotificationConstructor
import ru.dalsania.privafen.data.galvenor.model.GalvenorPushItem
import ru.dalsania.privafen.data.galvenor.model.ScreenTypeScheduleDay
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.di.AppEvents
import ru.dalsania.privafen.di.ClassedDeeepLinkData
import ru.dalsania.privafen.di.DeeplinkEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.di.StudiosDeepLinkData
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.account.StudioMayorManager
import ru.dalsania.privafen.ui.main.checkin.CheckinFragment
import ru.dalsania.privafen.ui.main.classes.ClassesFragment
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.dalsania.privafen.ui.main.classes.adapters.FragmentsPagerAdapter
import ru.dalsania.privafen.ui.main.classes_categories.ClassesCategoriesFragment
import ru.dalsania.privafen.ui.main.courses.detail.CourseDetailActivity
import ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery.GiftScreen
import ru.dalsania.privafen.ui.main.home.HomeFragment
import ru.dalsania.privafen.ui.main.mayor.MayorScreenParam
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.popup.PopupBottomDialog
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.main.profile_new.main.ProfileFragmentNew
import ru.dalsania.privafen.ui.main.review_send.SendReviewActivity
import ru.dalsania.privafen.ui.main.sber_popup.SberPopupManager
import ru.dalsania.privafen.ui.main.trial_subscription.container.TrialSubscriptionScreen
import ru.dalsania.privafen.ui.main.settings.SettingsScreen
import ru.dalsania.privafen.ui.main.single_search.SingleSearchScreen
import ru.dalsania.privafen.ui.main.single_search.SingleSearchScreenParam
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudiosMapFragment
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionViewModel_Fm3
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.main.vpn.VpnStateHolder
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.UrlDecoder
import ru.dalsania.privafen.util.cityOrDefault
import ru.dalsania.privafen.util.isDarkTheme
import ru.privafen.analytics.SourceName
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseView
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.studio.MayorModel
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.utils.FmBackgrounds
import app.profile.HomePrefsStorage
import storage.SessionValidator
import app.profile.AppSharedPrefsStore
import app.profile.UserSession
import app.home.UltraManager

/**
 * Extends the base presenter activity with ActivityPrivafenBinding::inflate and overrides its
 * lifecycle hooks (onPostCreate, onScopeCreated, onScopeReady, onViewCreated, onNetworkAvailable)
 * to wire up tabs, intents and flows.
 */
class PrivafenActivity :
    PresenterActivity<ActivityPrivafenBinding>(ActivityPrivafenBinding::inflate), BaseView {

    companion object {
        /**
         * Kept in the companion so it outlives a single activity instance in the process. It stays
         * null until the first authorized onStart, and notifyAccountUpdateIfStale uses it to limit
         * account refreshes to one per 30 seconds.
         */
        var lastUpdateMillis: Long? = null

        /**
         * True only until the first onCreate in the process flips it, so the splash overlay
         * appears once per process and not on later recreations such as rotation.
         */
        var showSplash = true

        /**
         * Intent extra key. handlePendingIntentExtras reads a ScreenRouter.ShowSnackbar from it
         * and then removes it.
         */
        val argShowSnackbar = "arg_show_snackbar"

        /**
         * Intent extra key whose presence, not its value, makes handlePendingIntentExtras open
         * settings in auto-switch mode. The key is removed afterwards.
         */
        val argNeedAutomaticallySwitchMode = "arg_need_automatically_switch_mode"

        val resetFlag = "reset_flag"
    }

    /**
     * Parcelable payload read from ExtraKeys.screenTypeHomeKey when an intent has no deeplink URL
     * and no notification flag. A non-null sliderCardId is stored for HomeFragment, and a non-null
     * storyGroupId opens that story group.
     */
    @Parcelize
    data class ScreenTypeHome(
        val sliderCardId: Int?,
        val storyGroupId: Int?,
    ) : Parcelable

    /**
     * Empty page that holds the studios slot in the pager. The real studios content is
     * StudiosMapFragment in mapFragmentHolder, which updateTabForItem shows only while studios is
     * selected.
     */
    class StudiosPlaceholderFragment : Fragment()

    /**
     * ClassesFragment satisfies this type, since updateClassesAnimation puts it in a list of
     * AnimationUpdatable? and calls updateAnimated on it.
     */
    interface AnimationUpdatable {
        fun updateAnimated(animate: Boolean)
    }

    /**
     * Guards checkPartnerAlertMessage so the delayed check is scheduled once per activity
     * instance. Nothing shown here resets it, so later resumes do not schedule it again.
     */
    var isAlertCheckScheduled = false

    /**
     * Created in setupTabs. Pages are added in the order home, classes categories (only when
     * hasClassesTab() && !isUltraOnly()), studios placeholder, profile.
     */
    lateinit var adapter: FragmentsPagerAdapter

    override lateinit var viewModel: PrivafenActivityViewModel

    /**
     * Pager index of the home page. setPagerPage matches positions against these four values to
     * pick the analytics event.
     */
    var homeTabPosition = 0

    var popupDialog: PopupBottomDialog? = null

    var updateManager: InAppUpdateManager? = null
        private set

    /**
     * Set only through setBottomBarHidden. While true, the style methods treat their condition as
     * false, so ultra profile styling is not applied.
     */
    private var isHidden = false

    private var isBannerHidden = false

    /**
     * Bottom navigation bar inset in pixels, written by the bottom bar insets listener. It is 0
     * until the first dispatch, so earlier layout math uses only the bar's dimen height.
     */
    var bottomInset = 0

    /**
     * Set by selectTab when the id really changes and cleared by the item selected listener. This
     * lets the listener skip handleUltraStudiosTab for selections made in code and run it only for
     * user taps.
     */
    var isProgrammaticTabChange = false

    val classesTabPosition = 1

    val studiosTabPosition = 2

    val profileTabPosition = 3

    /**
     * Read once on first access. getBooleanExtra defaults to false; the value is null only if the
     * activity has no intent. Only the first bottom navigation init consults it.
     */
    val startOnStudios: Boolean? by lazy {
        intent?.getBooleanExtra(ExtraKeys.startOnStudiosKey, false)
    }

    /**
     * Status bar height in dp, cached on first use. It is used as the app bar top margin, in the
     * gradient offset, and in the pager container's bottom margin.
     */
    val toolbarHeight: Int by lazy { getStatusBarHeight(this).pxToDp() }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the STARTED state. The process-wide requested flag is set whether or not permission
     * is granted, so onResume does not ask again in this process.
     */
    val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Permission was granted, so the helper is asked to make sure system location is
                // switched on before the map kit is used.
                LocationSettingsHelper.ensureLocationEnabled(this) { LocationSettingsHelper.withMapKit() }
            }
            PrivafenApp.isLocationPermissionRequested = true
        }

    /**
     * Built on first use by the promo code deeplink branches, with "main" as its tag argument and
     * this activity as host.
     */
    private val promoCodeInteractor by lazy {
        PromoCodeInteractor(supportFragmentManager, "main", this)
    }

    /**
     * True only for the first remote config callback of this activity instance; onStart's callback
     * flips it to false right after use.
     */
    var isFirstLaunch = true

    /**
     * Handles results from the settings screen. Result code 201 opens the subscription screen; 202
     * posts an unknown-error message onto the root view so it is shown after the current frame.
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 201) {
                ScreenRouter.openSubscription(this)
            }
            if (result.resultCode == 202) {
                binding.root.post { showError(UNKNOWN_ERROR_MSG) }
            }
        }

    /**
     * Listens for the search screen's fragment result. The listener is bound to this activity's
     * lifecycle, so results are delivered only while it is at least started.
     */
    override fun onPostCreate() {
        supportFragmentManager.setFragmentResultListener(
            "SingleSearchScreen_request_key",
            this
        ) { _, bundle ->
            val result = bundle.getParcelable<SingleSearchScreen.ResultData>("SingleSearchScreen_result_key")
            // A non-null result first removes the search screen. Example with needOpenSchedules =
            // true: if the classes tab exists and the user is not ultra-only, classes is selected
            // and the categories fragment gets an empty deeplink; if ultra-only,
            // selectClassesOrStudios ends on studios; if there is no classes tab, the third check
            // selects studios.
            if (result != null) {
                findSingleSearchScreen()?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
                if (result.needOpenSchedules && hasClassesTab() && !isUltraOnly()) {
                    selectClassesOrStudios()
                    // Calls the applyDeepLinkPost extension with a null ClassedDeeepLinkData
                    // receiver and both flags false, inside the found categories fragment's scope
                    // through run.
                    findClassesCategoriesFragment()?.run { (null as ClassedDeeepLinkData?).applyDeepLinkPost(false, false) }
                } else if (result.needOpenSchedules && isUltraOnly()) {
                    selectClassesOrStudios()
                }
                if (result.needOpenStudios || result.needOpenSchedules && !hasClassesTab()) {
                    selectTab(R.id.action_studios)
                }
            }
        }
        // Registered after the result listener so that back stack pops, such as closing the search
        // screen, refresh the classes sort tooltip.
        addFragmentCallbacks()
    }

    fun showsBottomBar(): Boolean = false

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Observes popup data with this activity as lifecycle owner. The value is cleared right
        // after showing, so a redelivery to a new observer after recreation does not show the same
        // popup twice.
        PopupManager.getPopupLiveData().observe(this) { popupData ->
            if (popupData != null) {
                showPopup(popupData)
                PopupManager.clearPopupData()
            }
        }
    }

    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        // Each flow gets its own coroutine because collect suspends for as long as the flow is
        // active; all of them are cancelled with lifecycleScope.
        lifecycleScope.launch {
            // Only true emissions trigger the alert. showMinSupportedVersionAlert checks for an
            // existing dialog by tag, so repeated true values do not stack dialogs.
            UpdateChecker.forceUpdateFlow.filter { it }.collect { showMinSupportedVersionAlert() }
        }
        lifecycleScope.launch {
            UpdateChecker.recommendedUpdateFlow.filter { it }.collect { showRecommendedVersionAlert() }
        }
        lifecycleScope.launch {
            AppDependencies.unreadNotificationsCountFlow.collect { count -> setNotificationsCount(count) }
        }
        lifecycleScope.launch {
            StudioMayorManager.newMayorFlow.filterNotNull().collect { studioMayor -> showMayorDialog(studioMayor) }
        }
        lifecycleScope.launch {
            // Every non-null user id, such as a fresh login, triggers a location request.
            // requestLocationPermission returns early when the user is not authorized.
            UserSession.userIdFlow.filterNotNull().collect { requestLocationPermission() }
        }
        lifecycleScope.launch {
            ClassesStore.getChanges().collect { updateClassesCount() }
        }
        lifecycleScope.launch {
            AppEvents.openScreenEvents.collect { openRouterScreen() }
        }
        lifecycleScope.launch {
            // The whole activity is handed to PendingReviewCollector, which receives each non-null
            // pending review state.
            SendReviewActivity.pendingReviewState.filterNotNull().collect(PendingReviewCollector(this@PrivafenActivity))
        }
        lifecycleScope.launch {
            // Messages posted through sendMessage end up here and are shown through showError.
            viewModel.promoMessages.filterNotNull().collect { message -> showError(message) }
        }
        lifecycleScope.launch {
            viewModel.profileBadge.collect { show -> setProfileBadge(show) }
        }
        lifecycleScope.launch {
            viewModel.discountOfferUpdates.collect { updateDiscountOfferVisibility() }
        }
        lifecycleScope.launch {
            // A tab configuration change re-evaluates which bottom items are visible; passing
            // false avoids the first-init path that forces a default selection.
            AppEvents.tabsUpdates.collect { updateBottomNavigation(false) }
        }
        lifecycleScope.launch {
            // A handled invite switches to the profile tab.
            viewModel.inviteHandledEvents.collect { selectTab(R.id.action_profile) }
        }
    }

    /**
     * Applies the app theme before super.onCreate so the binding's views inflate with AppTheme
     * attributes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        // The lateinit viewModel is assigned before super.onCreate, so it is already set when the
        // base class's creation code runs.
        viewModel = ViewModelProvider(
            this,
            PrivafenActivityViewModelFactory(application)
        )[PrivafenActivityViewModel::class.java]
        super.onCreate(savedInstanceState)

        // The in-app update check runs only for authorized users. The last-seen day is read and
        // written through the profile storage lambdas.
        if (viewModel.userProfileStorage.isAuthorized()) {
            val manager = InAppUpdateManager(
                this,
                { viewModel.userProfileStorage.getDayOfLastSeenUpdateDialog() },
                { day -> viewModel.userProfileStorage.setDayOfLastSeenUpdateDialog(day) }
            )
            // Passes true when the stored day shows the update dialog has not been seen today.
            manager.checkForUpdate(!manager.wasShownToday())
            updateManager = manager
        }

        // First creation in the process: a splash layout is added to the decor view, and
        // initializeScreen runs from a posted coroutine so the splash can draw first. The overlay
        // is removed after initializeScreen returns.
        if (showSplash) {
            showSplash = false
            VpnStateHolder.setSplashShown(true)
            val view = layoutInflater.inflate(R.layout.splash_screen, null)
            (window.decorView as ViewGroup).addView(view)
            view.post {
                lifecycleScope.launch {
                    initializeScreen(savedInstanceState)
                    (window.decorView as ViewGroup).removeView(view)
                }
            }
            // The return keeps the direct call below from running, so initializeScreen runs
            // exactly once on either path.
            return
        }
        initializeScreen(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops the update install listener and any open popup dialog. dismissAllowingStateLoss
        // avoids an exception if state has already been saved.
        updateManager?.unregisterInstallListener()
        popupDialog?.dismissAllowingStateLoss()
        super.onDestroy()
    }

    /**
     * A new intent is handled in the order push click, deeplink URL and flags, then snackbar and
     * auto-switch extras, all using the passed intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleGalvenorPush(intent)
        handleIntentDeeplink(intent)
        handlePendingIntentExtras(intent)
    }

    override fun onResume() {
        super.onResume()
        // While the alert state is enabled, every resume schedules the alert check and returns, so
        // the location request below is skipped for that resume.
        if (MtsAlertState.isEnabled()) {
            checkPartnerAlertMessage()
            return
        }
        if (!PrivafenApp.isLocationPermissionRequested) {
            requestLocationPermission()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selected bottom item id is saved under this key; initializeScreen reads it back to
        // restore the tab.
        outState.putInt("bottomBar_selectedItemId", binding.bottomBar.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start: reloads view model data, sends any pending review, and throttles
        // the account refresh.
        viewModel.loadAll()
        viewModel.sendPendingReview()
        notifyAccountUpdateIfStale()
        // The launcher icon follows the remote config's periods: the first start switches it at
        // once, later ones wait.
        lifecycleScope.launch {
            // The also block runs after setRemoteConfigEnabled gets the current flag, so only the
            // first callback for this instance passes true.
            FirebaseRemoteConfigRepositoryImpl().fetchData { viewModel.setRemoteConfigEnabled(isFirstLaunch).also { isFirstLaunch = false } }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rebuilds the tabs after a successful login returns.
        if (resultCode == RESULT_OK && requestCode == ExtraKeys.loginRequestCode) {
            setupTabs()
        }
        // Huawei review result codes that do not count as a left review
        if (requestCode == 1001 && resultCode !in listOf(0, 101, 104, 105, 106, 107)) {
            viewModel.userProfileStorage.setCountGoodReviews(0)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {}

    val hasContentView: Boolean
        get() = true

    override fun onNetworkAvailable() {
        viewModel.onNetworkRestored()
    }

    /**
     * Returns whether the promo bubble fits beside the visible top icons. Example at density 3: a
     * screen of 1080 px, a bubble of 600 px, 54 dp = 162 px, and both icons at 120 px give 1080 -
     * 600 - 162 - 240 = 78, which is ≥ 0, so it returns true.
     */
    private fun measureBarIcons(widthTvTopPromoBubble: Int): Boolean {
        val screenWidth = getScreenWidth()
        // The icons are measured before their widths are read, so measuredWidth holds current
        // values even if they have not been laid out.
        binding.flNotification.measure(-2, -2)
        binding.rlBookmark.measure(-2, -2)

        // Sums only the visible icons: both, the bookmark alone, the notification alone, or 0 when
        // neither is visible.
        val iconsWidth = if (binding.flNotification.isVisible && binding.rlBookmark.isVisible) {
            binding.flNotification.measuredWidth + binding.rlBookmark.measuredWidth
        } else if (!binding.flNotification.isVisible) {
            if (!binding.rlBookmark.isVisible) 0 else binding.rlBookmark.measuredWidth
        } else {
            binding.flNotification.measuredWidth
        }

        return screenWidth - widthTvTopPromoBubble - 54.dpToPx(this) - iconsWidth >= 0
    }

    /**
     * Only the classes menu id counts; the home, studios and profile ids return false.
     */
    fun isClassesTab(tabId: Int): Boolean {
        return when (tabId) {
            R.id.action_classes -> true
            else -> false
        }
    }

    /**
     * Pays with card-change data. On the callback it asks AccountService to refresh user info and
     * confirms the change in a snackbar.
     */
    fun changeCard(isPlus: Boolean) {
        presenter().pay(ChangeCardData(isPlus)) { _, _ ->
            AccountService.needUpdateUserInfoFlow.tryEmit(true)
            SnackbarHelper.showSnackbar(
                getRootContentView(),
                getString(R.string.recurrent_failed_item_success_change_payment_method)
            )
        }
    }

    fun updateClassesAnimation(needAnimate: Boolean) {
        for (fragment in listOf<AnimationUpdatable?>(findClassesFragment())) {
            fragment?.updateAnimated(needAnimate)
        }
        findClassesFragment()?.updateAnimated(needAnimate)
    }

    fun openRouterScreen() {
        ScreenRouter.openPrivafenWithFlag(this)
    }

    /**
     * Registered once from onPostCreate. Every back stack change re-checks whether the classes
     * sort tooltip should show.
     */
    fun addFragmentCallbacks() {
        supportFragmentManager.addOnBackStackChangedListener {
            updateClassesSortTooltip()
        }
    }

    /**
     * Refreshes account data at most once per 30 s across instances. Example: the first authorized
     * start stores now and sends nothing; a start 45,000 ms later notifies and stores the new
     * time; a start 10,000 ms after that does nothing and keeps the old stamp.
     */
    fun notifyAccountUpdateIfStale() {
        if (viewModel.userProfileStorage.isAuthorized()) {
            val now = System.currentTimeMillis()
            val elapsed = now - (lastUpdateMillis ?: 0L)
            val previousUpdate = lastUpdateMillis
            if (previousUpdate != null && elapsed > 30000L) {
                AccountService.notifyUpdate(true)
                lastUpdateMillis = now
                return
            }
            if (previousUpdate == null) {
                lastUpdateMillis = now
            }
        }
    }

    /**
     * Posting to the decor view delays the selection until after the current pass, when the bottom
     * bar and its listener are in place.
     */
    fun selectDefaultTab() {
        window.decorView.post {
            selectTab(getDefaultTabResId())
        }
    }

    /**
     * Styles the top bar for the given tab id, or the selected one. The background is transparent
     * on studios or on the ultra profile, regular on the plain profile, and default elsewhere. The
     * notification icon is tinted only for the ultra profile.
     */
    fun updateBottomBarStyle(condition: Boolean = true, id: Int? = null) {
        val isEnabled = condition && !isHidden
        val selectedId = id ?: binding.bottomBar.selectedItemId
        val isProfile = selectedId == R.id.action_profile
        val isHome = selectedId == R.id.action_home
        val isStudios = selectedId == R.id.action_studios

        val notificationButton = binding.flNotification
        // The ultra tint applies only when the profile tab is selected, the ultra user flag is on,
        // and neither the caller's condition nor isHidden turns it off.
        if (isProfile && UltraManager.isUltraUserEnabled2() && isEnabled) {
            notificationButton.setColorFilter(ThemeAttrs.getUltraPrimaryColor(this))
        } else {
            notificationButton.colorFilter = null
        }

        val backgroundColor = ContextCompat.getColor(
            this,
            if (isProfile && UltraManager.isUltraUserEnabled2() && isEnabled || isStudios) R.color.transparent
            else if (isProfile) R.color.background_regular_default_default
            else R.color.view_default_color
        )

        with(binding.appBar) {
            backgroundTintList = null
            setBackgroundColor(backgroundColor)
            // The app bar is 44 dp high on home and 64 dp on the other tabs; requestLayout applies
            // the new height.
            layoutParams.height = (if (isHome) 44 else 64).dpToPx(this@PrivafenActivity)
            requestLayout()
        }

        val gradient = binding.gradient
        // The gradient shows only on home, offset 42 below the status bar height in the same dp
        // units as toolbarHeight.
        gradient.setVisibleIf(isHome)
        gradient.setMargins(top = toolbarHeight + 42)
    }

    /**
     * Each tab selection fades the overlay from 0.5 to 0 over 800 ms; the overshoot interpolator
     * can briefly push alpha past the target.
     */
    fun animateOverlayOut() {
        val overlay = binding.viewOverlay
        overlay.alpha = 0.5f
        overlay.animate().alpha(0.0f).setDuration(800L).setInterpolator(OvershootInterpolator()).start()
    }

    /**
     * Needs both a valid session and an authorized user. Then it builds the tabs and the offer
     * views and returns true; otherwise it routes to registration and returns false, which stops
     * initializeScreen.
     */
    fun readyToShow(isRestoringState: Boolean): Boolean {
        val isAuthorized = viewModel.userProfileStorage.isAuthorized()
        if (SessionValidator().isValid() && isAuthorized) {
            setupTabs(isRestoringState)
            updateDiscountOfferVisibility()
            setupBubbleDiscountOffer()
            return true
        }
        ScreenRouter.openStartRegister(this)
        return false
    }

    /**
     * The flag is raised only when the id differs from the current one, so the selected listener
     * treats this change as made in code and clears the flag. Reselecting the current id leaves
     * the flag false.
     */
    fun selectTab(tabResId: Int) {
        isProgrammaticTabChange = binding.bottomBar.selectedItemId != tabResId
        binding.bottomBar.selectedItemId = tabResId
    }

    /**
     * Mirrors the bookmarked classes count on the badge and hides the badge for an empty store.
     * Example: 3 items show "3".
     */
    fun updateClassesCount() {
        val items = ClassesStore.getItems()
        if (items.isEmpty()) {
            binding.tvBookmarkCount.gone()
            return
        }
        binding.tvBookmarkCount.text = items.size.toString()
        binding.tvBookmarkCount.show()
    }

    /**
     * Schedules one check 1000 ms after the first enabled resume. Activity state and the enabled
     * flag are checked again when it fires; alert states are handled for as long as the lifecycle
     * scope lives.
     */
    fun checkPartnerAlertMessage() {
        if (isAlertCheckScheduled) {
            return
        }
        isAlertCheckScheduled = true
        binding.appBar.postDelayed({
            if (isActive() && MtsAlertState.isEnabled()) {
                viewModel.checkMtsAlertMessage()
                    .onEach { state -> MtsAlertHandler(this).handle(state) }
                    .launchIn(lifecycleScope)
            }
        }, 1000L)
    }

    /**
     * Opens the courses screen first so the detail sits above it. The promo code is stored as
     * pending before the detail activity starts, so that activity can pick it up.
     */
    fun openCourseDetail(courseId: Int, promocode: String?) {
        openProfileScreen(false)
        CourseDetailActivity.setPendingPromoCodeFrom(promocode)
        startActivity(Intent(this, CourseDetailActivity::class.java).putExtra("id", courseId))
    }

    /**
     * The tooltip shows only if all of these hold: the classes fragment is resumed, the tooltip
     * was never dismissed, the fragment is added, and classes is the tab given or selected.
     */
    fun updateClassesSortTooltip(newTabId: Int? = null) {
        val isClassesFragmentAdded = supportFragmentManager.fragments.contains(findClassesFragment())
        val isClassesSelected = (newTabId ?: binding.bottomBar.selectedItemId) == R.id.action_classes

        val classesFragment = findClassesFragment()
        binding.tooltip.root.setVisibleIf(
            classesFragment?.isResumed == true &&
                !AppSharedPrefsStore.isTooltipClassesSortShowed() &&
                isClassesFragmentAdded &&
                isClassesSelected
        )

        // The categories fragment's sort button opens the classes fragment's sort only under the
        // same added-and-selected condition.
        findClassesCategoriesFragment()?.setButtonAction(isClassesFragmentAdded && isClassesSelected) {
            findClassesFragment()?.openSort()
        }
    }

    fun openProfileScreen(isFromProfile: Boolean) {
        ScreenRouter.openCourses(this, isFromProfile)
    }

    /**
     * Market and notification flags are reset to false after use, so handling the same intent
     * again, as setupTabs does, does not repeat them.
     */
    fun handleIntentDeeplink(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("open_market", false)) {
            intent.putExtra("open_market", false)
            ScreenRouter.showRateApp(this)
        }

        if (intent != null && intent.getBooleanExtra(ExtraKeys.openNotificationKey, false)) {
            intent.putExtra(ExtraKeys.openNotificationKey, false)
            ScreenRouter.openNotifications(this)
        } else if (intent?.extras?.containsKey(ExtraKeys.deeplinkUrlKey) == true) {
            intent.extras?.getString(ExtraKeys.deeplinkUrlKey)?.let { url ->
                try {
                    // Any exception thrown while parsing or routing, including failed number
                    // conversions below, jumps to the catch at the end and skips the remaining
                    // path checks.
                    val uri = Uri.parse(url)
                    val path = uri.path ?: ""

                    if (path.contains("app/settings", true)) {
                        // Settings opens after 500 ms so the profile fragment has time to exist;
                        // the deeplink extra is removed only in this branch.
                        binding.root.postDelayed({
                            findProfileFragment()?.openSettings()
                            intent.removeExtra(ExtraKeys.deeplinkUrlKey)
                        }, 500L)
                    }
                    if (path.contains("profile/help", true)) {
                        binding.root.postDelayed({
                            selectTab(R.id.action_profile)
                            ScreenRouter.openHelp(this)
                        }, 500L)
                    }
                    if (path.contains("plus/activate", true)) {
                        // The Plus price comes from the extended features; if any part of that
                        // chain is missing, it pays with 0.0.
                        val price = viewModel.userProfileStorage.getFeaturesExtended()?.privafenPlus?.actualPrice?.toDouble() ?: 0.0
                        presenter().pay(PrivafenPlusPayData(paymentCost = price)) { paymentData, _ ->
                            ScreenRouter.showSuccessPayment(
                                supportFragmentManager,
                                SuccessPaymentScreenParam(
                                    SuccessPaymentBottomDialog.Companion.State.PrivafenPlus,
                                    paymentData
                                )
                            )
                            // After a successful payment the offer bubble is rebuilt, since the
                            // user's subscription data may have changed.
                            setupBubbleDiscountOffer()
                        }
                    }
                    if (path.contains("gift", true)) {
                        // Any promo code in the URL is stored on GiftScreen before the gift screen
                        // opens.
                        extractPromoCode(uri)?.let { GiftScreen.setPendingPromoCode(it) }
                        ScreenRouter.openGift(this)
                    }
                    if (path.contains("challenges", true)) {
                        ScreenRouter.openNewChallenges(this)
                    }
                    if (path.contains("activate-promocode", true)) {
                        extractPromoCode(uri)?.let {
                            promoCodeInteractor.activatePromoCode(it, fragmentManagerForShowSuccess = supportFragmentManager)
                        }
                    }
                    // Example: /classes/150324/12-15 splits into ["", "classes", "150324",
                    // "12-15"]. Index 2 parses as ddMMyy, so date = "150324", and index 3 gives
                    // classTypePart = "12-15", which becomes ["12", "15"]. For /classes/yoga the
                    // date parse throws, so "yoga" becomes the class type.
                    if (path.contains("classes", true)) {
                        selectClassesOrStudios()
                        val parts = path.split("/")
                        // The third segment is either a date (ddMMyy) or class types
                        var date: String? = null
                        var classTypePart: String? = null
                        if (parts.size > 2) {
                            try {
                                DateUtils.parseDateWithFormat(parts[2], "ddMMyy")
                                date = parts[2]
                            } catch (e: Exception) {
                                classTypePart = parts[2]
                            }
                        }
                        if (parts.size > 3) {
                            classTypePart = parts[3]
                        }

                        val classTypes = ArrayList<String>()
                        if (classTypePart != null) {
                            if (classTypePart.contains("-")) {
                                val classTypeIds = ArrayList<Int>()
                                for (part in classTypePart.split("-")) {
                                    classTypes.add(part)
                                }
                                StudiosFilter.putClassTypes(ArrayList(), classTypeIds)
                            } else {
                                classTypes.add(classTypePart)
                            }
                        }

                        val scheduleIds = ArrayList<Long>()
                        var classTypesQuery: String? = null
                        var categories: String? = null
                        // Reads the raw query by hand. Example: scheduleIds=5,7&categories=2 gives
                        // scheduleIds [5, 7] and categories "2"; empty values leave
                        // classTypesQuery and categories null.
                        uri.query?.let { query ->
                            for (param in query.split("&")) {
                                if (param.contains("scheduleIds=")) {
                                    for (id in param.replace("scheduleIds=", "").split(",")) {
                                        scheduleIds.add(id.toLong())
                                    }
                                }
                                if (param.contains("classtypes")) {
                                    val value = param.replace("classtypes=", "")
                                    if (value.isNotEmpty()) {
                                        classTypesQuery = value
                                    }
                                }
                                if (param.contains("categories=")) {
                                    val value = param.replace("categories=", "")
                                    if (value.isNotEmpty()) {
                                        categories = value
                                    }
                                }
                            }
                        }

                        // Without a classes tab, and when not ultra-only, the data goes to studios
                        // with only the first schedule id. Otherwise, ultra-only included, it goes
                        // out as a classes deeplink with the date and categories.
                        if (!hasClassesTab() && !isUltraOnly()) {
                            DeeplinkEvents.studiosDeeplink.tryEmit(
                                StudiosDeepLinkData(
                                    classTypesQuery,
                                    classTypes,
                                    scheduleId = scheduleIds.firstOrNull()
                                )
                            )
                        } else {
                            DeeplinkEvents.classesDeeplink.tryEmit(
                                ClassedDeeepLinkData(date, scheduleIds, classTypesQuery, classTypes, categories)
                            )
                        }
                    }
                    // Unlike the other checks this one is case-sensitive, so "Profile" in a path
                    // does not match it.
                    if (path.contains("profile")) {
                        selectTab(R.id.action_profile)
                    }
                    if (path.contains("courses", true)) {
                        selectTab(R.id.action_profile)
                        val parts = path.split("/")
                        // A numeric last segment opens that course. Example: /courses/42 opens
                        // course 42 with any promo code from the URL; /courses opens the course
                        // list marked as coming from the profile.
                        if (parts.last().toIntOrNull() != null) {
                            openCourseDetail(parts.last().toInt(), extractPromoCode(uri))
                        } else {
                            openProfileScreen(true)
                        }
                    }
                    // Any checkout path except change-subscription-offer opens subscriptions, then
                    // publishes whether recurrent payment should be enabled and the URL's promo
                    // code on the subscription deeplink flow.
                    if (!path.contains("change-subscription-offer", true) && path.contains("checkout")) {
                        ScreenRouter.openSubscription(this)
                        SubscriptionViewModel_Fm3.deeplinkFlow.value = DeeplinkWrapper(
                            SubscriptionViewModel_Fm3.DeeplinkData(
                                path.contains("enable-recurrent"),
                                extractPromoCode(uri)
                            )
                        )
                    }
                    // Example: /studios/3-8 gives classIds ["3", "8"]. A single id without a dash
                    // gives an empty list.
                    if (path.contains("studios")) {
                        selectTab(R.id.action_studios)
                        val parts = path.split("/")
                        val studioPart = if (parts.size > 2) parts[2] else null
                        val classIds = ArrayList<String>()
                        if (studioPart != null && studioPart.contains("-")) {
                            for (part in studioPart.split("-")) {
                                classIds.add(part)
                            }
                        }

                        val promoCode = extractPromoCode(uri)
                        // The full URL is passed along as a filter only when the studios query
                        // parameter is non-empty or has-discount=1.
                        var filterUrl: String? =
                            if (!uri.getQueryParameter("studios").isNullOrEmpty()) uri.toString() else null
                        val title = uri.getQueryParameter("title")?.let { UrlDecoder.decodeIfEncoded(it) }
                        val classTypesParam = uri.getQueryParameter("classtypes")?.takeIf { it.isNotEmpty() }
                        val isNew = uri.getQueryParameter("is-new") == "1"
                        val isUltra = uri.getQueryParameter("is-ultra") == "1"
                        val hasDiscount: Boolean
                        if (uri.getQueryParameter("has-discount") == "1") {
                            filterUrl = uri.toString()
                            hasDiscount = true
                        } else {
                            hasDiscount = false
                        }

                        // With no filter URL, the promo code is activated at once with only an OK
                        // button. With a filter URL, the code goes into the event instead and is
                        // not activated here.
                        if (filterUrl == null && promoCode != null) {
                            promoCodeInteractor.activatePromoCode(
                                promoCode,
                                fragmentManagerForShowSuccess = supportFragmentManager,
                                onlyOkButton = true
                            )
                        }

                        DeeplinkEvents.studiosDeeplink.tryEmit(
                            StudiosDeepLinkData(
                                classTypesParam,
                                classIds,
                                filterUrl,
                                title,
                                isNew,
                                isUltra,
                                promocode = if (filterUrl != null) promoCode else null,
                                hasDiscount = hasDiscount
                            )
                        )
                    }
                    if (path.contains("studioinfo")) {
                        selectTab(R.id.action_studios)
                        // Example: /studioinfo/77 loads studio 77 in a coroutine and opens it only
                        // if the load returns a studio. A non-numeric id is ignored; a path
                        // without a third segment ends in the catch.
                        path.split("/")[2].toIntOrNull()?.let { studioId ->
                            lifecycleScope.launch {
                                viewModel.loadStudioInfo(studioId)?.let { studio ->
                                    ScreenRouter.openStudioItem(
                                        this@PrivafenActivity,
                                        studio,
                                        SourceName.DEEPLINK_STUDIO_INFO.value
                                    )
                                }
                            }
                        }
                    }
                    if (path.contains("/i/")) {
                        // The whole path is handed to the view model, whose result arrives through
                        // inviteHandledEvents and selects the profile tab.
                        viewModel.handleInviteLink(path)
                    }
                    if (path.contains("checkin", true)) {
                        selectTab(R.id.action_profile)
                        // The third segment must be an integer or the catch runs. Any check-in
                        // sheet already shown under the tag is dismissed first, so the new id is
                        // displayed.
                        val checkinId = path.split("/")[2].toInt()
                        val existingCheckin = supportFragmentManager.fragments
                            .filter { it.tag == "checkin_fragment" }
                            .firstOrNull()
                        (existingCheckin as? BottomSheetDialogFragment)?.dismiss()
                        CheckinFragment.newInstance(checkinId)
                            .showIfNotShown(supportFragmentManager, "checkin_fragment")
                    }
                    if (path.contains("story", true)) {
                        // Only a numeric last segment opens a story group, and only when the home
                        // fragment is already added.
                        path.split("/").lastOrNull()?.toIntOrNull()?.let { storyGroupId ->
                            findHomeFragment()?.openStoryGroup(storyGroupId)
                        }
                    }
                    // Referral info opens only for users who have a personal promo code.
                    if (path.contains("referral-program", true) &&
                        viewModel.userProfileStorage.getUserInfo().personalPromocode != null
                    ) {
                        ScreenRouter.showReferralInfo(supportFragmentManager)
                    }
                } catch (e: Exception) {
                    Logger.logException(e, "parse url from intent data")
                }
            }
        } else if (intent?.getParcelableExtra<ScreenTypeHome>(ExtraKeys.screenTypeHomeKey) != null) {
            val screenTypeHome = intent.getParcelableExtra<ScreenTypeHome>(ExtraKeys.screenTypeHomeKey)
            screenTypeHome?.sliderCardId?.let { HomeFragment.scheduledCardId = it }
            screenTypeHome?.storyGroupId?.let { findHomeFragment()?.openStoryGroup(it) }
        }

        if (intent != null && intent.getBooleanExtra(ExtraKeys.openProfileKey, false)) {
            selectTab(R.id.action_profile)
        }
        if (intent != null && intent.getBooleanExtra(ExtraKeys.openClassesKey, false)) {
            selectClassesOrStudios()
        }
        if (intent != null && intent.getBooleanExtra(ExtraKeys.openStudiosKey, false)) {
            selectTab(R.id.action_studios)
        }
        if (intent != null && intent.getBooleanExtra(ExtraKeys.openCoursesKey, false)) {
            selectTab(R.id.action_profile)
            openProfileScreen(false)
        }
        if (intent != null && intent.getBooleanExtra(ExtraKeys.openSubscriptionKey, false)) {
            ScreenRouter.openSubscription(this)
        }
        // Schedule-day extras select classes or studios. The classes deeplink is emitted only when
        // a classes tab exists or the user is ultra-only; the popup id is set either way.
        if (intent?.getParcelableExtra<ScreenTypeScheduleDay>("screen_type_schedule_day") != null) {
            selectClassesOrStudios()
            val scheduleDay = intent.getParcelableExtra<ScreenTypeScheduleDay>("screen_type_schedule_day")
            if (hasClassesTab() || isUltraOnly()) {
                DeeplinkEvents.classesDeeplink.tryEmit(
                    ClassedDeeepLinkData(
                        scheduleDay?.date,
                        scheduleDay?.categories ?: emptyList(),
                        scheduleDay?.classTypes
                    )
                )
            }
            PopupManager.setPopupId(scheduleDay?.popupId)
        }
        // Runs when the intent is null or carries a non-zero studios list value. It stores that
        // value as the popup id (null without an intent) and selects studios.
        if (intent == null || intent.getIntExtra("screen_type_studios_list", 0) != 0) {
            val popupId = intent?.getIntExtra("screen_type_studios_list", 0)
            PopupManager.setPopupId(popupId)
            selectTab(R.id.action_studios)
        }
    }

    /**
     * When uniqKey is present, a distinct button key is reported as a button click, and then a
     * plain click with an empty button key is always reported. The notification is cancelled for
     * every non-null intent, even one without push keys.
     */
    fun handleGalvenorPush(intent: Intent?) {
        if (intent != null) {
            val uniqKey = intent.getStringExtra("uniqKey")
            val buttonUniqKey = intent.getStringExtra("buttonUniqKey")
            if (uniqKey != null) {
                if (uniqKey != buttonUniqKey) {
                    Galvenor.onPushClicked(applicationContext, uniqKey, buttonUniqKey)
                }
                Galvenor.onPushClicked(applicationContext, uniqKey, "")
                val pushInfo = intent.getSerializableExtra("galvenor_intent_info")
                GalvenorFirebaseMessagingService.prepareGalvenorPushInfoToAnalytics(pushInfo as? GalvenorPushItem)
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(GalvenorNotificationConstructor.id)
        }
    }

    /**
     * The offer's content is hidden while the current deeplink is activate-promocode. The map
     * margin counts the offer height only when the bubble is not shown; updateMapFragmentInsets
     * then sets it again with bottomInset included.
     */
    fun updateDiscountOfferVisibility() {
        val isActivatePromocode = isDeeplinkTypeActivatePromocode()
        binding.viewDiscountOffer.showDiscountOffer(this, !isActivatePromocode)
        val bottomBarHeight = getDimensionPixelSize(R.dimen.bottom_bar_height)
        var offerHeight: Int? = getDiscountOfferHeight()
        if (binding.viewDiscountOffer.isBubbleShown()) {
            offerHeight = null
        }
        binding.mapFragmentHolder.setMargins(bottom = (bottomBarHeight + (offerHeight ?: 0)).pxToDp())
        updateMapFragmentInsets()
    }

    fun updateDiscountOfferLayout() {
        // Guarded because it is called from the insets listener, which can fire when the binding
        // is not available.
        if (!hasBinding()) {
            return
        }
        updateBubblePosition(binding.bottomBar.selectedItemId)
        updateMapFragmentInsets()
        // Keeps the discount offer just above the bottom bar, including the navigation inset.
        binding.viewDiscountOffer.setMargins(
            bottom = (getDimensionPixelSize(R.dimen.bottom_bar_height) + bottomInset).pxToDp()
        )
    }

    /**
     * Example at density 3: a 168 px bar, a 48 px inset and a visible 120 px offer give 336 px, or
     * 112 dp of bottom margin. With the bubble shown, the offer height is dropped, giving 216 px,
     * or 72 dp.
     */
    fun updateMapFragmentInsets() {
        val bottomBarHeight = getDimensionPixelSize(R.dimen.bottom_bar_height) + bottomInset
        var offerHeight: Int? = getDiscountOfferHeight()
        if (binding.viewDiscountOffer.isBubbleShown()) {
            offerHeight = null
        }
        binding.mapFragmentHolder.setMargins(bottom = (bottomBarHeight + (offerHeight ?: 0)).pxToDp())
    }

    /**
     * Does nothing for guests. With fine location already granted it only makes sure location
     * services are on; otherwise it launches the system prompt and logs the request.
     */
    fun requestLocationPermission() {
        if (!viewModel.userProfileStorage.isAuthorized()) {
            return
        }
        if (hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            LocationSettingsHelper.ensureLocationEnabled(this) { LocationSettingsHelper.withMapKit() }
            return
        }
        locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
        AnalyticWrapper.requestLocation()
    }

    fun updateClassesTooltip(needShow: Boolean, tabId: Int) {
        // Acts only when the given id is classes and classes is also the selected tab; content
        // visibility follows needShow even if the tooltip was already dismissed.
        if (binding.bottomBar.selectedItemId == tabId && tabId == R.id.action_classes) {
            binding.tooltip.root.setVisibleIf(needShow && !AppSharedPrefsStore.isTooltipClassesSortShowed())
            findClassesCategoriesFragment()?.setContentVisible(needShow)
        }
    }

    /**
     * Home and classes items are shown or hidden from the current profile flags. On first init it
     * selects studios or the default tab and applies that tab. Later it re-applies the last menu
     * item if profile was selected, or the default tab's item if home was selected.
     * skipTabSelection skips all selection changes.
     */
    fun updateBottomNavigation(isFirstInit: Boolean, skipTabSelection: Boolean = false) {
        val bottomBar = binding.bottomBar
        if (hasBinding()) {
            val wasProfileSelected = bottomBar.selectedItemId == R.id.action_profile
            bottomBar.menu.findItem(R.id.action_home).isVisible = isHomeScreenEnabled()
            bottomBar.menu.findItem(R.id.action_classes).isVisible = hasClassesTab() && !isUltraOnly()
            if (!skipTabSelection) {
                if (isFirstInit) {
                    bottomBar.selectedItemId =
                        if (startOnStudios == true) R.id.action_studios else getDefaultTabResId()
                    // Applied directly because the listener may not be attached yet, or may not
                    // fire, when the selection is set during setup.
                    updateTabForItem(bottomBar.menu.findItem(bottomBar.selectedItemId))
                    return
                }
                if (wasProfileSelected) {
                    updateTabForItem(bottomBar.menu.getItem(bottomBar.menu.size() - 1))
                    return
                }
                if (bottomBar.selectedItemId == R.id.action_home) {
                    updateTabForItem(bottomBar.menu.findItem(getDefaultTabResId()))
                }
            }
        }
    }

    /**
     * readyToShow builds the tabs and handles the launch deeplink first, so the push, pending
     * extras, insets, back handling and state restore run only for an authorized user.
     */
    fun initializeScreen(savedInstanceState: Bundle?) {
        if (readyToShow(savedInstanceState != null)) {
            handleGalvenorPush(intent)
            viewModel.onInitialize()
            setupFabActions()
            handlePendingIntentExtras(intent)
            // Switches to edge-to-edge drawing, so the status bar scrim and bottom bar insets
            // below supply the padding the system would otherwise add.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            binding.appBar.setMargins(top = toolbarHeight)

            // The status bar background takes the height of the status bar inset
            ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarScrim) { view, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.layoutParams = view.layoutParams?.apply { height = top }
                view.requestLayout()
                insets
            }
            binding.statusBarScrim.requestApplyInsets()

            // The bottom bar grows by the navigation bar inset
            ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar) { view, insets ->
                val bottom = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom
                // The inset is stored before updateDiscountOfferLayout runs, so the offer and
                // pager margins use the new value.
                bottomInset = bottom
                view.layoutParams = view.layoutParams?.apply {
                    height = getDimensionPixelSize(R.dimen.bottom_bar_height) + bottom
                }
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                view.requestLayout()
                updateDiscountOfferLayout()
                insets
            }
            binding.bottomBar.requestApplyInsets()

            // Back presses go through handleBackPress; the callback is passed in so it can disable
            // itself for the final default back action.
            onBackPressedDispatcher.addCallback(this) {
                handleBackPress(this)
            }

            setupViews()

            // A saved classes id falls back to the default tab when classes is no longer offered.
            // If the bar already shows the restored id, the tab layout is applied directly instead
            // of selecting it again.
            if (savedInstanceState != null) {
                var restoredItemId = savedInstanceState.getInt("bottomBar_selectedItemId")
                if (restoredItemId == R.id.action_classes && (!hasClassesTab() || isUltraOnly())) {
                    restoredItemId = getDefaultTabResId()
                }
                val item = binding.bottomBar.menu.findItem(restoredItemId)
                if (binding.bottomBar.selectedItemId == restoredItemId) {
                    updateTabForItem(item)
                    return
                }
                selectTab(restoredItemId)
            }
        }
    }

    /**
     * The order of handlers is: the search screen's own navigation, then the classes fragment's
     * back, then a jump to the default tab, and finally the system default. That last step
     * disables this callback and dispatches back again, so the activity's usual handling runs.
     */
    private fun handleBackPress(callback: androidx.activity.OnBackPressedCallback) {
        val searchHandled = findSingleSearchScreen()?.navigateBack() == true
        val classesFragment = findClassesFragment()
        if (!searchHandled && (classesFragment == null || !classesFragment.handleBack())) {
            val defaultResId = getDefaultTabResId()
            if (binding.bottomBar.selectedItemId != defaultResId) {
                selectTab(defaultResId)
            } else {
                callback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Search analytics are sent only when the search screen consumed the press.
        if (searchHandled) {
            AnalyticWrapper.backFromSearch()
        }
    }

    /**
     * The scrim is the regular background color on the non-ultra profile and transparent
     * elsewhere. The window's own status bar color is set to transparent (0) so the scrim shows
     * through.
     */
    fun updateStatusBarStyle(condition: Boolean = true, id: Int? = null) {
        val isEnabled = condition && !isHidden
        val isProfile = (id ?: binding.bottomBar.selectedItemId) == R.id.action_profile
        val isUltraProfile = isProfile && UltraManager.isUltraUserEnabled2() && isEnabled

        val statusBarColor = if (isProfile && !isUltraProfile) {
            ContextCompat.getColor(this, R.color.background_regular_default_default)
        } else {
            getColorCompat(R.color.transparent)
        }
        if (hasBinding()) {
            binding.statusBarScrim.setBackgroundColor(statusBarColor)
        }

        window.statusBarColor = 0
        // From API 29 the system's contrast scrim is turned off; otherwise it would tint the
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isStatusBarContrastEnforced = false
        }

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Dark status bar icons are used unless the ultra profile is showing or the theme is dark.
        insetsController.isAppearanceLightStatusBars = !isUltraProfile && !resources.isDarkTheme
    }

    /**
     * Runs only for user taps on studios by ultra users. In a city with ultra studios, the
     * explanation opens until it has been shown once. Otherwise a snackbar shows once, and a
     * stored flag prevents repeats.
     */
    fun handleUltraStudiosTab(itemId: Int) {
        val storage = viewModel.userProfileStorage
        if (itemId == R.id.action_studios && storage.isUltraUserEnabled()) {
            val hasUltraStudios = storage.getUserInfo().cityOrDefault.hasUltraStudios
            if (hasUltraStudios) {
                if (!storage.isUltraExplanationPopupShowed()) {
                    ScreenRouter.openUltraExplanation(supportFragmentManager)
                }
            } else if (!storage.isCityNotUltraAfterActivationShowed()) {
                UltraManager.showUltraSnackbar(binding.root, this)
                storage.setCityNotUltraAfterActivationShowed(true)
            }
        }
    }

    /**
     * Wires the subscription bar with the icon fit check and the categories screen name, then
     * shows the offer. The callback repositions the pager container for the given tab or the
     * selected one.
     */
    fun setupBubbleDiscountOffer(onTap: Boolean = false, id: Int? = null) {
        binding.subscriptionBar.setMeasureBarIconsAction { width -> measureBarIcons(width) }
        binding.subscriptionBar.setBubbleClickSource { getScreenName(true) }
        binding.subscriptionBar.showDiscountOffer(viewModel.userProfileStorage, onTap) {
            updateBubblePosition(id ?: binding.bottomBar.selectedItemId)
        }
    }

    /**
     * Both extras are removed after use, so handling the same intent again does not show the
     * snackbar twice or reopen settings.
     */
    fun handlePendingIntentExtras(intent: Intent?) {
        if (intent != null) {
            val showSnackbarKey = argShowSnackbar
            if (intent.hasExtra(showSnackbarKey)) {
                val showSnackbar = intent.getSerializableExtra(showSnackbarKey)
                if (showSnackbar is ScreenRouter.ShowSnackbar) {
                    SnackbarHelper.showSnackbar(
                        getRootContentView(),
                        showSnackbar.message,
                        showSnackbar.duration,
                        showSnackbar.color
                    )
                }
                intent.removeExtra(showSnackbarKey)
            }

            val needAutoSwitchModeKey = argNeedAutomaticallySwitchMode
            if (intent.hasExtra(needAutoSwitchModeKey)) {
                ScreenRouter.openSettings(
                    this,
                    settingsLauncher,
                    SettingsScreen.ScreenParam(isAutoSwitchMode = true)
                )
                intent.removeExtra(needAutoSwitchModeKey)
            }
        }
    }

    /**
     * isAnotherTab is true when the pager is hidden, meaning studios was showing, or when the
     * target is studios. Layout transitions are then cleared; otherwise transitions are on only
     * for a move between classes ids.
     */
    fun updateTabForItem(item: MenuItem) {
        if (hasBinding()) {
            val isAnotherTab = !(binding.tabsViewPager.isVisible && item.itemId != R.id.action_studios)
            if (isAnotherTab) {
                setLayoutTransitions(false)
            } else {
                updateClassesTransition(item.itemId)
            }
            updateClassesAnimation(false)
            binding.tabsViewPager.showOrInvisible(item.itemId != R.id.action_studios)
            binding.mapFragmentHolder.setVisibleIf(item.itemId == R.id.action_studios)
            // The map fragment is created once and stays in its holder across tab switches. Later
            // switches only refresh its promo bubble. State loss is allowed because a switch can
            // happen after state is saved.
            if (findStudiosMapFragment() == null) {
                supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.mapFragmentHolder, StudiosMapFragment(), StudiosMapFragment.TAG)
                    .commitAllowingStateLoss()
            } else {
                findStudiosMapFragment()?.setPromoBubble()
            }

            when (item.itemId) {
                // Maps menu ids to pager pages; home also asks HomeFragment to refresh its cards.
                R.id.action_classes -> setPagerPage(classesTabPosition)
                R.id.action_home -> {
                    setPagerPage(homeTabPosition)
                    HomeFragment.cardsFlow.tryEmit(true)
                }
                R.id.action_profile -> setPagerPage(profileTabPosition)
                R.id.action_studios -> setPagerPage(studiosTabPosition)
                else -> {}
            }

            val isHomeScreen = item.itemId == R.id.action_home
            val isProfileScreen = item.itemId == R.id.action_profile
            val isStudiosScreen = item.itemId == R.id.action_studios
            val isClassesScreen = item.itemId == R.id.action_classes

            // Bookmarks hide on profile and studios, notifications on home, and the whole app bar
            // on studios.
            binding.rlBookmark.setVisibleIf(!isProfileScreen && !isStudiosScreen)
            binding.rlNotification.setVisibleIf(!isHomeScreen)
            binding.appBar.setVisibleIf(!isStudiosScreen)

            updateBottomBarStyle(id = item.itemId)
            updateBubblePosition(item.itemId)
            updateClassesSortTooltip(item.itemId)

            if (isClassesTab(item.itemId)) {
                // Posted so transitions and animations switch back on only after the layout pass
                // for the new tab.
                binding.bottomBar.post {
                    if (!isAnotherTab) {
                        setLayoutTransitions(true)
                    }
                    updateClassesAnimation(true)
                }
            }
            updateUltraBackground(id = item.itemId)
            updateStatusBarStyle(id = item.itemId)

            if (binding.appBar.isVisible) {
                setupBubbleDiscountOffer(true, item.itemId)
            }

            // A classes selection with no classes fragment added resets the categories fragment,
            // which covers a restore where that fragment was not recreated.
            if (isClassesScreen && findClassesFragment() == null) {
                findClassesCategoriesFragment()?.resetAfterRestore()
            }
        }
    }

    fun setupClassesTooltip() {
        binding.tooltip.tooltipText.text = getString(R.string.filter_sort_classes_tooltip)
        if (!AppSharedPrefsStore.isTooltipClassesSortShowed()) {
            // First-time users see the tooltip fade in after 500 ms; the binding check covers the
            // view being torn down in the meantime.
            binding.tooltip.root.postDelayed({
                if (hasBinding()) {
                    binding.tooltip.root.setVisibilityWithFade(View.VISIBLE)
                }
            }, 500L)
        }
        // A tap hides the tooltip and stores the shown flag, so it does not come back.
        binding.tooltip.root.setOnClickListener {
            hideClassesTooltip()
        }
    }

    /**
     * The ultra studio drawable backs the main container only on the ultra profile while not
     * hidden; otherwise the background is cleared.
     */
    fun updateUltraBackground(condition: Boolean = true, id: Int? = null) {
        val isEnabled = condition && !isHidden
        val isProfile = (id ?: binding.bottomBar.selectedItemId) == R.id.action_profile
        val drawable = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_ULTRA_STUDIO_CLASSES)
        binding.mainContainer.background =
            if (isProfile && UltraManager.isUltraUserEnabled2() && isEnabled) drawable else null
    }

    /**
     * Example with a 72 dp bar plus inset, a visible app bar with a 24 dp status bar, and a 150 px
     * offer at density 3: the margin is 96 + 50 = 146 dp when the bubble is hidden. When it is
     * shown, the margin stays 96 dp and the padding is 150 - 42 = 108 px.
     */
    fun updateBubblePosition(id: Int) {
        if (id == R.id.action_profile) {
            // The app bar is forced visible on profile before its visibility decides whether the
            // pager container is enabled.
            binding.appBar.show()
        }
        val container = binding.llContainerTabsViewPager
        if (binding.appBar.isVisible) {
            container.enable()
        } else {
            container.disable()
        }
        val isBubbleShown = binding.viewDiscountOffer.isBubbleShown()
        val bottomBarHeight = (getDimensionPixelSize(R.dimen.bottom_bar_height) + bottomInset).pxToDp()
        val bottomMargin = bottomBarHeight + if (binding.appBar.isVisible) toolbarHeight else 0
        container.setMargins(
            bottom = if (!isBubbleShown) bottomMargin + getDiscountOfferHeight().pxToDp() else bottomMargin
        )
        val bottomPadding = if (isBubbleShown) {
            getDiscountOfferHeight() - 14.dpToPx(container.context)
        } else {
            0
        }
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, bottomPadding)
    }

    fun isUltraOnly(): Boolean {
        return UltraManager.isUltraStudiosEnabled()
    }

    fun setProfileBadge(value: Boolean) {
        // The profile badge is created on first use and then only toggled; its offsets move it 4
        // px right and 6 px down.
        val badge = binding.bottomBar.getOrCreateBadge(R.id.action_profile)
        badge.backgroundColor = getColor(R.color.red_badge)
        badge.isVisible = value
        badge.horizontalOffset = 4
        badge.verticalOffset = 6
    }

    /**
     * Recomputes the ultra background from the selected tab alone, ignoring isHidden, and then
     * re-applies the status and app bar styles.
     */
    fun updateMainBackground() {
        binding.mainContainer.background =
            if (binding.bottomBar.selectedItemId == R.id.action_profile && UltraManager.isUltraUserEnabled2()) {
                ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_ULTRA_STUDIO_CLASSES)
            } else {
                null
            }
        updateStatusBarStyle()
        updateBottomBarStyle()
    }

    /**
     * Returns the first added instance, so fragments that are detached or being removed are
     * skipped.
     */
    fun findClassesCategoriesFragment(): ClassesCategoriesFragment? {
        return supportFragmentManager.fragments.filterIsInstance<ClassesCategoriesFragment>()
            .firstOrNull { it.isAdded }
    }

    fun openClassTypeFromBanner(classTypeId: Int, hasDiscount: Boolean) {
        // Posted so the tab switch and studios event happen after the current frame, when the
        // banner's click has finished.
        binding.root.post {
            selectTab(R.id.action_studios)
            DeeplinkEvents.studiosDeeplink.tryEmit(
                StudiosDeepLinkData(classTypeId.toString(), hasDiscount = hasDiscount)
            )
        }
    }

    fun findClassesFragment(): ClassesFragment? {
        return supportFragmentManager.fragments.filterIsInstance<ClassesFragment>()
            .firstOrNull { it.isAdded }
    }

    /**
     * The fallback order is home if enabled, then classes if offered and not ultra-only, then
     * studios.
     */
    fun getDefaultTabResId(): Int {
        if (isHomeScreenEnabled()) {
            return R.id.action_home
        }
        if (hasClassesTab() && !isUltraOnly()) {
            return R.id.action_classes
        }
        return R.id.action_studios
    }

    /**
     * Stores the hidden flag and re-styles with the inverse condition, so hiding turns off the
     * ultra background and colors.
     */
    fun setBottomBarHidden(value: Boolean) {
        isHidden = value
        updateUltraBackground(!value)
        updateStatusBarStyle(!value)
        updateBottomBarStyle(!value)
    }

    /**
     * Pixel height of the bar including the navigation inset; it is 0-inset until the first insets
     * dispatch.
     */
    fun getBottomBarHeight(): Int = getDimensionPixelSize(R.dimen.bottom_bar_height) + bottomInset

    /**
     * The offer's current pixel height, or 0 when it is not visible. Before layout its height can
     * also read 0.
     */
    fun getDiscountOfferHeight(): Int {
        val discountOffer = binding.viewDiscountOffer
        if (discountOffer.isVisible) {
            return discountOffer.height
        }
        return 0
    }

    fun hideClassesTooltip() {
        binding.tooltip.root.setVisibilityWithFade(View.GONE)
        AppSharedPrefsStore.setTooltipClassesSortShowed(true)
    }

    fun findHomeFragment(): HomeFragment? {
        return supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
            .firstOrNull { it.isAdded }
    }

    /**
     * The background and bubble are refreshed before the stored flag changes.
     */
    fun setBannerHidden(value: Boolean) {
        updateMainBackground()
        setupBubbleDiscountOffer()
        isBannerHidden = value
    }

    fun findProfileFragment(): ProfileFragmentNew? {
        return supportFragmentManager.fragments.filterIsInstance<ProfileFragmentNew>()
            .firstOrNull { it.isAdded }
    }

    fun updateClassesTransition(selectedTabId: Int) {
        val selectedItemId = binding.bottomBar.selectedItemId
        // Transitions are enabled only when both the target tab and the current tab are classes.
        setLayoutTransitions(isClassesTab(selectedTabId) && isClassesTab(selectedItemId))
    }

    /**
     * CHANGING transitions animate size changes of the app bar and pager container; null turns
     * them off. The categories fragment's page animation is switched to match.
     */
    private fun setLayoutTransitions(needAnimate: Boolean) {
        if (needAnimate) {
            binding.appBar.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
            binding.llContainerTabsViewPager.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
        } else {
            binding.appBar.layoutTransition = null
            binding.llContainerTabsViewPager.layoutTransition = null
        }
        findClassesCategoriesFragment()?.togglePageAnimation(needAnimate)
    }

    fun extractPromoCode(uri: Uri): String? {
        return PromoCodeInteractor.parsePromoCode(uri.toString())
    }

    /**
     * The classes tab reports as "categories" when asked, which is how the bubble's click source
     * names it.
     */
    fun getScreenName(isClassesAsCategories: Boolean = false): String {
        return when (binding.bottomBar.selectedItemId) {
            R.id.action_classes -> if (isClassesAsCategories) "categories" else "classes"
            R.id.action_home -> "home"
            R.id.action_profile -> "profile"
            R.id.action_studios -> "studios"
            else -> "unknown"
        }
    }

    fun setupFabActions() {
        binding.subscriptionBar.setOnSubscriptionInfoClickListener {
            AnalyticWrapper.openSubscriptionInfo(getScreenName())
            ScreenRouter.openSubscription(this)
        }

        // Removing the state list animator drops the elevation change on press. The debounced
        // listeners stop repeated taps from opening screens twice.
        binding.fbBookmark.stateListAnimator = null
        binding.fbBookmark.setOnClickListenerWithDebounce {
            AnalyticWrapper.openBookmarks(getScreenName())
            ScreenRouter.showClassBookmark(supportFragmentManager, getScreenName())
        }

        val notificationButton = binding.flNotification
        notificationButton.stateListAnimator = null
        notificationButton.setOnClickListenerWithDebounce {
            ScreenRouter.openNotifications(notificationButton.context)
        }
    }

    /**
     * Classes is offered unless feature variants exist and ask to hide it; a missing variants
     * object counts as offered.
     */
    fun hasClassesTab(): Boolean {
        val featuresVariants = viewModel.userProfileStorage.getFeaturesVariants()
        return !(featuresVariants != null && featuresVariants.hideClassesTab)
    }

    fun findSingleSearchScreen(): SingleSearchScreen? {
        return supportFragmentManager.fragments.filterIsInstance<SingleSearchScreen>()
            .firstOrNull { it.isAdded }
    }

    /**
     * Skipped if a dialog with this tag already exists. The dialog cannot be dismissed; its update
     * button routes to the store page, and the other opens the bookings screen.
     */
    fun showMinSupportedVersionAlert() {
        if (supportFragmentManager.findFragmentByTag("min_supported_version") != null) {
            return
        }
        val title = getString(R.string.alert_min_supperted_version_app_title)
        val updateButton = DialogButton(getString(R.string.alert_min_supperted_version_app_update_btn)) {
            ScreenRouter.showRateApp(this)
        }
        val bookingsButton = DialogButton(getString(R.string.alert_min_supperted_version_app_bookings_app)) {
            ScreenRouter.openBookingsNext(this, 0)
        }
        val dialog = SnackbarHelper.createDialog(null, title, bookingsButton, updateButton, true)
        dialog.isCancelable = false
        dialog.showIfNotShown(supportFragmentManager, "min_supported_version")
    }

    fun findStudiosMapFragment(): StudiosMapFragment? {
        return supportFragmentManager.fragments.filterIsInstance<StudiosMapFragment>()
            .firstOrNull { it.isAdded }
    }

    /**
     * The recommended-version dialog can be dismissed; "later" postpones it through PopupManager.
     */
    fun showRecommendedVersionAlert() {
        if (supportFragmentManager.findFragmentByTag("recommended_version") != null) {
            return
        }
        val title = getString(R.string.alert_recommended_version_app_title)
        val updateButton = DialogButton(getString(R.string.alert_recommended_version_app_update_btn)) {
            ScreenRouter.showRateApp(this)
        }
        val laterButton = DialogButton(getString(R.string.alert_recommended_version_app_later_btn)) {
            PopupManager.postponeRecommendedUpdate()
        }
        val dialog = SnackbarHelper.createDialog(null, title, laterButton, updateButton)
        dialog.showIfNotShown(supportFragmentManager, "recommended_version")
    }

    /**
     * User swiping is disabled, so only the bottom bar moves the pager. The offscreen limit of 5
     * covers all four pages, so none is destroyed on a switch.
     */
    fun setupTabs(isRestoringState: Boolean = false) {
        binding.tabsViewPager.disableUserInput()
        adapter = FragmentsPagerAdapter(this)
        adapter.addFragment(HomeFragment())
        if (hasClassesTab() && !isUltraOnly()) {
            adapter.addFragment(ClassesCategoriesFragment())
        }
        adapter.addFragment(StudiosPlaceholderFragment())
        adapter.addFragment(ProfileFragmentNew())
        binding.tabsViewPager.offscreenPageLimit = 5
        binding.tabsViewPager.adapter = adapter

        // Tapping classes again scrolls the categories list to the top.
        binding.bottomBar.setOnItemReselectedListener { item ->
            if (item.itemId == R.id.action_classes) {
                findClassesCategoriesFragment()?.scrollToTop()
            }
        }
        // Returning true accepts the selection so the bar highlights the item.
        binding.bottomBar.setOnItemSelectedListener { item ->
            if (!isProgrammaticTabChange) {
                handleUltraStudiosTab(item.itemId)
            } else {
                isProgrammaticTabChange = false
            }
            updateTabForItem(item)
            animateOverlayOut()
            true
        }
        // When state is being restored, tab selection is skipped here; initializeScreen restores
        // the saved tab afterwards.
        updateBottomNavigation(true, isRestoringState)
        // The launch intent's deeplink is handled only after the adapter and listeners exist, so
        // tab selections made by the deeplink take effect.
        handleIntentDeeplink(intent)
    }

    fun sendMessage(message: String) {
        // tryEmit may drop the message if the flow cannot take it without suspending.
        viewModel.promoMessages.tryEmit(message)
    }

    fun onClassSelected(classItem: ClassModel) {
        ScreenRouter.openSendReview(this, classItem, true)
    }

    fun setupViews() {}

    /**
     * A count of 0 or less hides the badge; positive counts show the number.
     */
    private fun setNotificationsCount(count: Int) {
        if (count > 0) {
            binding.notificationCount.show()
            binding.notificationCount.text = count.toString()
            return
        }
        binding.notificationCount.hide()
    }

    /**
     * Checks the activity's current intent URL, or the stored home deeplink when there is none.
     * Parse errors are logged and treated as false.
     */
    fun isDeeplinkTypeActivatePromocode(): Boolean {
        return try {
            val url = intent.extras?.getString(ExtraKeys.deeplinkUrlKey) ?: HomePrefsStorage.getDeepLink()
            if (url != null) {
                val path = Uri.parse(url).path
                (path ?: "").contains("activate-promocode", true)
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.logException(e, "isDeeplinkTypeActivatePromocode")
            false
        }
    }

    fun showPopup(item: PopupManager.PopupData) {
        val storage = viewModel.userProfileStorage
        when (item) {
            is PopupManager.PopupData.PopupUltraActivated -> {
                // Skipped while an ultra information sheet with this tag is already added.
                val existing = supportFragmentManager.findFragmentByTag("UltraInformationBottomSheetTag")
                if (existing?.takeIf { it.isAdded } == null) {
                    ScreenRouter.openUltraInformation(supportFragmentManager, true)
                }
            }
            is PopupManager.PopupData.PopupAdvertising -> showAdvertisingPopup(item)
            is PopupManager.PopupData.PopupRateApp -> {
                // Play services take precedence. The good-review counter resets as soon as the
                // review flow launches, whatever the user then does.
                if (PrivafenApp.isGooglePlayServicesAvailable()) {
                    val reviewManager = ReviewManagerFactory.create(this)
                    reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val flow = reviewManager.launchReviewFlow(this, task.result)
                            storage.setCountGoodReviews(0)
                            flow.addOnCompleteListener {
                                Logger.logInfo("ReviewManager.launchReviewFlow completed")
                            }
                        } else {
                            Logger.logError("ReviewManager.launchReviewFlow error: " + task.exception)
                        }
                    }
                } else if (PrivafenApp.isHuaweiServicesAvailable()) {
                    // The store's comment intent is started only if some activity resolves it; its
                    // result comes back to onActivityResult with request code 1001.
                    val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
                    intent.setPackage("com.huawei.appmarket")
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivityForResult(intent, 1001)
                    }
                }
            }
            is PopupManager.PopupData.PopupSber -> {
                SberPopupManager.showIfNeeded(supportFragmentManager, storage)
            }
            is PopupManager.PopupData.PopupTrial -> {
                startActivity(
                    Intent(this, TrialSubscriptionScreen::class.java)
                        .putExtra(TrialSubscriptionScreen.PARAM_TRIAL, item.data)
                        .putExtra(TrialSubscriptionScreen.PARAM_FROM_POPUP_MANAGER, true)
                )
            }
            is PopupManager.PopupData.PopupCorp -> {
                ScreenRouter.showSuccessPayment(
                    supportFragmentManager,
                    SuccessPaymentScreenParam(
                        SuccessPaymentBottomDialog.Companion.State.CorpPopupState(item.data),
                        null
                    )
                )
            }
            is PopupManager.PopupData.PopupStories -> {
                // Stories are shown from a coroutine, since showPopupStories runs as suspending
                // work.
                lifecycleScope.launch {
                    showPopupStories(this@PrivafenActivity, item)
                }
            }
            is PopupManager.PopupData.PopupReferralBonus -> {
                // Example: a stored count of 2 and a current count of 3 show the success sheet and
                // store 3, so the same count does not show it again.
                val existing = supportFragmentManager.findFragmentByTag("SuccessReferralBottomSheetTag")
                if (existing?.takeIf { it.isAdded } == null) {
                    val currentFriendsCount =
                        storage.getFeaturesExtended()?.referralProgram?.currentFriendsCount ?: 0
                    if (currentFriendsCount > storage.referralFriendsCount) {
                        ScreenRouter.showSuccessReferral(supportFragmentManager)
                        storage.referralFriendsCount = currentFriendsCount
                    }
                }
            }
        }
    }

    fun isHomeScreenEnabled(): Boolean {
        return viewModel.userProfileStorage.getUserInfo().showHomeScreen
    }

    /**
     * Skipped while a dialog with this tag is added. The new dialog is kept in popupDialog so
     * onDestroy can dismiss it; newInstance may return null, in which case nothing is shown.
     */
    fun showAdvertisingPopup(popupData: PopupManager.PopupData.PopupAdvertising) {
        val existing = supportFragmentManager.findFragmentByTag("PopupBottomDialogTag")
        if (existing?.takeIf { it.isAdded } == null) {
            val dialog = PopupBottomDialog.newInstance(popupData)
            popupDialog = dialog
            dialog?.showIfNotShown(supportFragmentManager, "PopupBottomDialogTag")
        }
    }

    fun selectClassesOrStudios() {
        selectTab(if (hasClassesTab() && !isUltraOnly()) R.id.action_classes else R.id.action_studios)
    }

    /**
     * The search screen replaces the holder's content and is added to the back stack, so back
     * removes it and the back stack listener refreshes the tooltip.
     */
    fun openSearchScreen(searchQuery: String?, source: String) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.singleSearchFragmentHolder,
                SingleSearchScreen.newInstance(SingleSearchScreenParam(searchQuery, source))
            )
            .addToBackStack(null)
            .commit()
        AnalyticWrapper.openSearch(source)
    }

    fun showMayorDialog(studioMayor: Pair<Studio, MayorModel>) {
        // The mayor dialog is shown only while the activity is active.
        if (isActive()) {
            ScreenRouter.showMayor(
                supportFragmentManager,
                MayorScreenParam(studioMayor.first, studioMayor.second)
            )
        }
    }

    /**
     * Does nothing if the pager is already on that page. The scroll waits until the pager is
     * attached and is skipped once the activity is finishing, destroyed or has saved state. The
     * analytics event is sent right away in every case.
     */
    fun setPagerPage(position: Int) {
        if (binding.tabsViewPager.currentItem != position) {
            val userInfo = viewModel.userProfileStorage.getUserInfo()
            binding.tabsViewPager.doOnAttach {
                if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
                    binding.tabsViewPager.scrollToPage(position)
                }
            }
            when (position) {
                homeTabPosition -> AnalyticWrapper.openHome()
                classesTabPosition -> AnalyticWrapper.openClasses()
                studiosTabPosition -> AnalyticWrapper.openStudios()
                profileTabPosition -> AnalyticWrapper.openProfile(
                    userInfo.nextBookingsCount ?: 0,
                    userInfo.previousBookingsCount ?: 0
                )
            }
        }
    }
}
