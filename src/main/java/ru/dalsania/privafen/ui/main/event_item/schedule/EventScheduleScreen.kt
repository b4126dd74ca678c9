/*
 * Shows a paginated list of classes for one studio, taken from the launch intent under
 * "screen_param". On creation it sets up the adapter, the header, the scroll handler and the
 * subscription bar, then asks the view model for the first page. Each later page is requested when
 * the scroll view reaches its exact bottom and the view model's page is still below pageCount.
 * Loaded data goes through showClasses, where viewModel.page decides whether the list is replaced
 * or extended, and the same page value picks which spinner showLoading and hideLoading drive.
 * Flows from FilterEvents and the location holder patch single items or rebind the subscription
 * bar while the activity's scope is alive.
 */
package ru.dalsania.privafen.ui.main.event_item.schedule

import android.animation.ObjectAnimator
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import clicks.setDoubleClickListenerWithAction
import app.ui.common.EndlessScrollListener
import app.ui.common.getScreenWidth
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.ScreenEventScheduleBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.privafen.analytics.SourceName
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.classes.ClassModel

class EventScheduleScreen :
    BaseActivity<ScreenEventScheduleBinding>(ScreenEventScheduleBinding::inflate) {

    companion object {}

    override val viewModel: EventScheduleViewModel by viewModels()

    /**
     * Resolved on first access, in onViewCreated when the title is set. If the intent has no
     * extras or no "screen_param" parcelable, it throws IllegalStateException and the screen fails
     * to open.
     */
    private val screenParam: EventScheduleScreenParam by lazy { readScreenParam() }

    /**
     * The also block starts the animator on first access, so the first showLoading for a later
     * page already spins it. Later calls resume it through the isPaused check. It rotates to 360
     * degrees over 1000 ms and repeats indefinitely.
     */
    private val progressAnimator by lazy {
        ObjectAnimator.ofFloat(requireBinding().ivDumbbellPagination, "rotation", 360f)
            .setDuration(1000)
            .apply {
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
            }
            .also {
                it.start()
            }
    }

    private val spinAnimator by lazy {
        ObjectAnimator.ofFloat(requireBinding().ivDumbbell, "rotation", 360f)
            .setDuration(1000)
            .apply {
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
            }
            .also {
                it.start()
            }
    }

    private var listener: EndlessScrollListener? = null

    private lateinit var eventScheduleAdapter: ClassesWithDatesAdapter

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireBinding().fabCancel.setOnClickListener {
            onBackClicked(it)
        }
        eventScheduleAdapter = ClassesWithDatesAdapter(onClassItemClicked = {
            openClassDetail(it)
        })
        requireBinding().recyclerView.adapter = eventScheduleAdapter
        requireBinding().tvEventName.text = screenParam.studio.title
        requireBinding().tvEventName.setDoubleClickListenerWithAction {
            openStudioProfile()
        }
        requireBinding().ivStudioImage.loadImage(screenParam.studio.logo, radius = 8)
        // Only the text is set here; showClasses toggles visibility once the first page arrives.
        requireBinding().emptyPlaceholder.showContent(getString(R.string.event_empty))

        requireBinding().svEvents.setOnScrollChangeListener { view, _, _, _, _ ->
            onListScrolled(view)
        }
        // The first request passes an empty list with nextPage false, so a failure here does not
        // roll back the scroll listener.
        getEventClasses(listOf())
        setupSubscriptionBar()
    }

    private fun openClassDetail(classModel: ClassModel) = ScreenRouter.showClassItem(
        supportFragmentManager,
        classModel,
        EventScheduleScreen::class.java.simpleName
    )

    /**
     * Triggered by a double click on the studio title; passes this screen's analytics source name
     * along with the studio.
     */
    private fun openStudioProfile() {
        ScreenRouter.openStudioItem(
            this,
            screenParam.studio,
            analyticsSourceName
        )
    }

    // Loads the next page once the scroll view is scrolled to its very bottom
    private fun onListScrolled(scrollView: View) {
        // Takes the scroll view's last child. A diff of zero means its bottom edge lines up with
        // the visible bottom. For example, a child bottom of 2400, a height of 1800 and a scrollY
        // of 600 give 0 and load a page. Any non-zero value, including overscroll, does nothing.
        val view = requireBinding().svEvents.getChildAt(requireBinding().svEvents.childCount - 1)
        val diff = view.bottom - (requireBinding().svEvents.height + requireBinding().svEvents.scrollY)
        if (diff == 0) {
            loadNextPage()
        }
    }

    private fun loadNextPage() {
        // Stops once the last page is reached; with page 3 and pageCount 3, no request is made.
        if (viewModel.page < viewModel.pageCount) {
            // Hands the rows already shown to the view model, and marks the request as a next-page
            // load so errors roll back the scroll listener.
            getEventClasses(eventScheduleAdapter.items, true)
        }
    }

    private fun readScreenParam(): EventScheduleScreenParam = intent.extras?.let {
        it.getParcelable<EventScheduleScreenParam>("screen_param")
    } ?: throw IllegalStateException("unknown param")

    private fun onClassesLoaded(data: ArrayList<ClassModel>) {
        showClasses(data)
    }

    /**
     * Every call launches a new collection in lifecycleScope. Each emitted state goes to the base
     * activity's handleResponse, which calls back with the items on success.
     */
    private fun getEventClasses(data: List<Any>, nextPage: Boolean = false) {
        viewModel.getClasses(studioId = screenParam.studio.id, classesList = data)
            .onEach { state ->
                handleResponse(
                    state,
                    onSuccess = { items ->
                        onClassesLoaded(items as ArrayList<ClassModel>)
                    },
                    onError = { _, _ ->
                        if (nextPage) {
                            onLoadingFinished()
                        }
                    }
                )
            }
            .launchIn(lifecycleScope)
    }

    private fun showClasses(data: List<ClassModel>) {
        // When page is above 1 the new data is appended. Otherwise the list is replaced, the empty
        // placeholder follows the data, the scroll listener is reset and the layout animation
        // replays.
        if (viewModel.page > 1) {
            appendClasses(data)
            return
        }

        requireBinding().emptyPlaceholder.setVisibleIf(data.isEmpty())
        eventScheduleAdapter.submitList(data)
        listener?.reset()
        scheduleListAnimation()
    }

    private fun appendClasses(data: List<ClassModel>) {
        // The page is advanced only on this append path. loadNextPage and the loading indicators
        // read the new value.
        viewModel.page++
        eventScheduleAdapter.submitList(arrayListOf<Any>().apply {
            addAll(eventScheduleAdapter.items)
            addAll(data)
        })
    }

    private fun scheduleListAnimation() {
        requireBinding().recyclerView.scheduleLayoutAnimation()
        requireBinding().recyclerView.invalidate()
    }

    private fun onLoadingFinished() {
        rollbackScrollListener()
    }

    private fun updateLocation(userLocation: Location?) {
        eventScheduleAdapter.updateLocation(userLocation)
    }

    override fun showLoading() {
        // Page 1 uses the central dumbbell and any later page uses the pagination one. start() is
        // called only when the animator was paused, which restarts it from the beginning.
        if (viewModel.page == 1) {
            requireBinding().ivDumbbell.show()
            if (spinAnimator.isPaused) {
                spinAnimator.start()
            }
        } else {
            requireBinding().ivDumbbellPagination.show()
            if (progressAnimator.isPaused) {
                progressAnimator.start()
            }
        }
    }

    val analyticsSourceName: String
        get() = SourceName.EVENT_SCHEDULE.value

    /**
     * Mirrors showLoading for the same page value. The animator is paused rather than cancelled,
     * so showLoading can start it again.
     */
    override fun hideLoading() {
        if (viewModel.page == 1) {
            requireBinding().ivDumbbell.hide()
            if (!spinAnimator.isPaused) {
                spinAnimator.pause()
            }
        } else {
            requireBinding().ivDumbbellPagination.hide()
            if (!progressAnimator.isPaused) {
                progressAnimator.pause()
            }
        }
    }

    private fun rollbackScrollListener() {
        listener?.rollbackSection()
    }

    /**
     * The location LiveData is observed with this activity as owner. classSelected replaces one
     * class in the adapter, and scheduleRefresh only rebinds the subscription bar without
     * reloading classes.
     */
    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        LocationSettingsHelper.getLifecycleHolder().observe(this) {
            onLocationChanged(it)
        }
        FilterEvents.classSelected
            .onEach {
                onClassCollected(it)
            }
            .launchIn(lifecycleScope)
        FilterEvents.scheduleRefresh
            .onEach {
                onInitialized()
            }
            .launchIn(lifecycleScope)
    }

    private fun onInitialized() {
        setupSubscriptionBar()
    }

    private fun onLocationChanged(location: Location?) {
        updateLocation(location)
    }

    private fun onClassCollected(classModel: ClassModel) {
        showClass(classModel)
    }

    private fun showClass(classModel: ClassModel) {
        eventScheduleAdapter.replaceClass(classModel)
    }

    /**
     * Runs from onViewCreated and on every scheduleRefresh event, re-registering the same
     * callbacks and rebinding to userProfileStorage each time.
     */
    private fun setupSubscriptionBar() = with(requireBinding().subscriptionBar) {
        setVpnWidgetEnabled(false)
        // The bar passes in the promo bubble width, and icons are allowed only while the cancel
        // button still fits beside it.
        setMeasureBarIconsAction(::canShowMeasureBarIcon)
        setOnSubscriptionInfoClickListener { openStudios(this) }
        bind(viewModel.userProfileStorage)
    }

    private fun canShowMeasureBarIcon(widthTvTopPromoBubble: Int): Boolean {
        return hasRoomForFab(widthTvTopPromoBubble)
    }

    /**
     * The button is measured before measuredWidth is read, and a hidden button counts as 0.
     * Example: a 1080 px screen, a 700 px bubble, 54dp of about 142 px and a 150 px button leave
     * 88, so the result is true.
     */
    private fun hasRoomForFab(widthTvTopPromoBubble: Int): Boolean {
        val horizontalRoom = getScreenWidth() - widthTvTopPromoBubble
        requireBinding().fabCancel.measure(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val occupiedFabWidth = if (requireBinding().fabCancel.isVisible) {
            requireBinding().fabCancel.measuredWidth
        } else {
            0
        }

        val fabMinimalPadding = 54.dpToPx(this)
        return horizontalRoom - fabMinimalPadding - occupiedFabWidth >= 0
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * Logs the click with the "studios" label before routing to the subscription screen.
     */
    private fun openStudios(v: View) {
        AnalyticWrapper.logSubscriptionInfoClick("studios")
        ScreenRouter.openSubscription(this)
    }
}
