/*
 * Shows one studio's class schedule for a selected date, either grouped by class category or as a
 * flat list ordered by time, with filters for time range, class type and instructor. The date
 * strip, the mode toggle, filter changes and booking updates all end in reloadForDate, which asks
 * the view model for the first page in the current mode. Results come back through view-model
 * flows: first pages replace a list, later pages are appended, and paging state drives the
 * full-screen and pagination loaders. Filter state lives in the shared StudioClassesFilter object,
 * which this screen reads to build button labels and empty-state actions. A subscription bar, an
 * offer banner for users without an active subscription, and a one-time tooltip sit around the
 * lists.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import ui.binding.FragmentStudioClassesBinding
import ui.binding.ItemStudioDateBinding

import app.ui.helpers.ImageHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.classes.ClassModel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.json.JSONObject

import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.di.AppEvents
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.ui.main.class_item.ClassItemFragment
import ru.dalsania.privafen.ui.main.classes.ScheduleByGroupData
import ru.dalsania.privafen.ui.main.classes.ScheduleData
import ru.dalsania.privafen.ui.main.classes.adapters.ClassesAdapter
import ui.binding.ClassItemBookingBinding
import ru.dalsania.privafen.ui.main.classes.adapters.ClassItemViewHolder
import ru.dalsania.privafen.ui.main.classes_map.StudioClassesViewModel
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.studio_classes.filters.class_types.StudioClassesFilterClassTypesScreen
import ru.dalsania.privafen.ui.main.studio_classes.filters.StudioClassesFilterScreenParam
import ru.dalsania.privafen.ui.main.studio_classes.filters.instructors.StudioClassesFilterInstructorScreen
import ru.dalsania.privafen.ui.main.studio_classes.filters.instructors.StudioClassesFilterInstructorScreenParam
import ru.dalsania.privafen.ui.main.studio_classes.filters.time.StudioClassesFilterTimeScreen
import ru.dalsania.privafen.ui.main.studio_item.StudioClassesParentCategoryAdapter
import ru.dalsania.privafen.ui.main.subscription.SubscriptionBottomDialogContainer
import app.profile.UserSession
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView
import ru.dalsania.privafen.util.getTypeString
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.util.hasActiveSubscription
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.Analytic
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import app.ui.common.DateUtils
import ru.privafen.common.api.utils.PaginationScrollListener
import app.ui.common.hasAtLeastTrue
import ru.privafen.common.api.utils.changeVisibility
import ru.privafen.common.api.utils.createPaginationListener
import app.ui.common.FragmentShowHelper
import ru.privafen.mobile.network.api.models.studios.DisplayType
import ru.privafen.mobile.network.api.models.studios.Trainer
import ru.privafen.mobile.network.api.models.studios.TrainerType
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import androidx.core.view.updatePadding
import ru.privafen.ui.setSelectedStyle
import ru.privafen.ui.setUnselectedStyle
import ru.privafen.ui.show
import ru.privafen.ui.showOrHideAll
import ru.privafen.ui.showOrHide
import ru.privafen.ui.dpToPx
import ru.privafen.ui.utils.CenterLayoutManager
import ru.privafen.ui.utils.FmIcons

import app.netlog.PagingState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class StudioClassesFragment :
    BaseFragment<FragmentStudioClassesBinding>(FragmentStudioClassesBinding::inflate) {

    override val viewModel: StudioClassesViewModel by viewModels()
    /**
     * Built lazily so that onDateSelected can be passed as its callback; it also holds the
     * selected date that currentDate() returns.
     */
    private val dateAdapter by lazy { StudioClassesAdapter(::onDateSelected) }
    /**
     * Stays null until initRecyclerByType runs, so calls made before that step do nothing through
     * the safe calls.
     */
    internal var categoryAdapter: StudioClassesParentCategoryAdapter? = null
    /**
     * Assigned in initRecyclerByTime; onDateSelected and applyTimeData read it, so they must not
     * run before initViews.
     */
    internal lateinit var adapterByTime: ClassesAdapter
    /**
     * Both listeners are created with their list's layout manager and are reset or stopped by the
     * mode that owns them.
     */
    private var timeScrollListener: PaginationScrollListener? = null
    private var typeScrollListener: PaginationScrollListener? = null

    // Set when loading finishes so that the next offer visibility change is skipped
    private var skipFabUpdate: Boolean = false

    override fun provideViewModel(): StudioClassesViewModel {
        return viewModel
    }

    /**
     * Read once per fragment instance, so a subscription bought while the screen is open does not
     * hide the banner until the fragment is recreated.
     */
    private val isNeedShowOffer: Boolean by lazy {
        !viewModel.userDataHelper().getPersonalData().hasActiveSubscription
    }

    private val studioId: Int by lazy {
        // Only missing arguments throw; if the bundle lacks the key, Bundle.getInt gives 0.
        val args = arguments ?: throw IllegalStateException("Missing argument studioId!")
        args.getInt(KEY_STUDIO_ID)
    }

    private val studioName: String by lazy {
        requireArguments().getString(KEY_TITLE) ?: throw IllegalStateException("Missing argument studioName!")
    }

    private val instructorTypes: ArrayList<TrainerType> by lazy {
        // Falls back to an empty list so that getTypeString and contains work without null checks.
        arguments?.getParcelableArrayList(KEY_INSTRUCTOR_TYPES) ?: arrayListOf()
    }

    private val displayType: DisplayType? by lazy {
        arguments?.getParcelable(KEY_DISPLAY_TYPE)
    }

    // Changing the mode reloads the classes for the selected date
    private var currentMode: StudioClassesViewModel.ScheduleGroupingState = StudioClassesViewModel.ByCategoryState
        set(value) {
            // The field is assigned before reloadForDate, because that method picks the list, icon
            // and request from currentMode.
            field = value
            reloadForDate()
        }

    /**
     * Hides only the list of the current mode. By-time shows a spinning loader, and by-category
     * shows the shimmer placeholder instead.
     */
    override fun showLoading() {
        binding.emptyPlaceholder.hide()

        if (currentMode == StudioClassesViewModel.ByCategoryState) {
            binding.rvClassesByType.hide()
        } else {
            binding.rvClassesByTime.hide()
        }

        binding.ivLoader.showOrHide(currentMode == StudioClassesViewModel.ByTimeState)

        setShimmerVisible(currentMode == StudioClassesViewModel.ByCategoryState)
        // The first access to the lazy animator builds and starts it, so it is not paused then and
        // this call is skipped. Later it resumes an animator that hideLoading paused.
        if (rotationAnimation.isPaused) {
            rotationAnimation.start()
        }
    }

    /**
     * Loading is over, so the list of the current mode is shown again and both loading indicators
     * are stopped.
     */
    override fun hideLoading() {
        if (currentMode == StudioClassesViewModel.ByTimeState) {
            binding.rvClassesByTime.show()
        } else {
            binding.rvClassesByType.show()
        }

        binding.ivLoader.hide()
        if (!rotationAnimation.isPaused) {
            rotationAnimation.pause()
        }

        if (binding.shimmerCategory.isVisible) {
            setShimmerVisible(false)
        }
    }

    /**
     * Rotates the loader one full turn per second and repeats without end. It is paused and
     * resumed rather than recreated.
     */
    private val rotationAnimation: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivLoader, "rotation", 360f).setDuration(1000L).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /**
     * Same rotation as rotationAnimation, but for the loader shown under the by-time list while a
     * next page loads.
     */
    private val rotationAnimationPagination: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivPaginationLoader, "rotation", 360f).setDuration(1000L).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    companion object {

        const val KEY_STUDIO_ID = "arg_studio_id"
        const val KEY_TITLE = "arg_title"
        const val KEY_IS_GIRLS_ONLY = "is_girls_only"
        const val KEY_STUDIO_LOGO_URL = "arg_studio_logo_url"
        const val KEY_TRAINER_ID = "arg_trainer_id"
        const val KEY_DATE = "arg_date"
        const val KEY_INSTRUCTOR_TYPES = "instructor_types"
        const val KEY_DISPLAY_TYPE = "display_type"

        /**
         * Builds the bundle this fragment reads. Trainer id and date are stored only when present,
         * so getString on them returns null otherwise.
         */
        fun createArguments(
            studioId: Int,
            studioLogoUrl: String?,
            title: String,
            trainerId: String?,
            date: String?,
            isGirlsOnly: Boolean,
            instructorTypes: ArrayList<TrainerType>,
            displayType: DisplayType
        ): Bundle {
            val args = Bundle()
            args.putInt(KEY_STUDIO_ID, studioId)
            args.putString(KEY_STUDIO_LOGO_URL, studioLogoUrl)
            args.putString(KEY_TITLE, title)

            if (trainerId != null) {
                args.putString(KEY_TRAINER_ID, trainerId)
            }

            if (date != null) {
                args.putString(KEY_DATE, date)
            }

            args.putBoolean(KEY_IS_GIRLS_ONLY, isGirlsOnly)
            args.putParcelableArrayList(KEY_INSTRUCTOR_TYPES, instructorTypes)
            args.putParcelable(KEY_DISPLAY_TYPE, displayType)
            return args
        }

        @Keep
        @JvmStatic
        fun getInstance(extras: Bundle?): StudioClassesFragment = StudioClassesFragment()
            .apply { arguments = extras ?: Bundle() }
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        // The top bar is rebuilt after a payment and after a successful balance load, so the
        // subscription state it shows stays current.
        PaymentInteractor.paymentCompleted
            .onEach { updateTopBar() }
            .launchIn(lifecycleScope)

        viewModel.loadBalance()
            .onEach { if (it is ViewState.Success) updateTopBar() }
            .launchIn(lifecycleScope)

        viewModel.stateEvents
            .onEach { state ->
                if (state is PagingState.Loading) {
                    if (state.isNextPage) {
                        showPaginationLoader()
                    } else {
                        showLoading()
                    }
                } else if (state is PagingState.CancelLoading) {
                    // The flag makes the next call of applyFabVisibility be ignored once, so the
                    // banner does not toggle when loading ends.
                    skipFabUpdate = true
                    hideLoading()
                    hidePaginationLoader()
                    // After a failed next page, the scroll listener of the current mode stops its
                    // loading state so it can ask for the page again.
                    if (state.isErrorLoadNextPage) {
                        resetPagination()
                    }
                    state.errorMessage?.let { showError(it) }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Any booking change clears the selection and reloads the current date in the current
            // mode.
            AppEvents.bookingUpdates.collect { reloadClasses() }
        }
        lifecycleScope.launch {
            // Labels are refreshed before the reload, so the buttons already show the new filter
            // while the data loads.
            StudioClassesFilter.filterUpdate.collect {
                updateFilterLabels()
                reloadClasses()
            }
        }
        lifecycleScope.launch {
            UserSession.userInfoFlow.collect { updateTopBar() }
        }
        lifecycleScope.launch {
            // Each result stream is split by isNextPage: first pages replace the list, and next
            // pages are appended by the collectors below.
            viewModel.timeResultEvents.filter { !it.isNextPage }.map { it.data }.collect { applyTimeData(it) }
        }
        lifecycleScope.launch {
            viewModel.groupResultEvents.filter { !it.isNextPage }.map { it.data }.collect { applyTypeData(it) }
        }
        lifecycleScope.launch {
            viewModel.timeResultEvents.filter { it.isNextPage }.map { it.data }.collect { appendTimeClasses(it) }
        }
        lifecycleScope.launch {
            // Dates pushed by the view model move the date strip and load that date.
            viewModel.dateEvents.collect { selectDate(it) }
        }
        lifecycleScope.launch {
            viewModel.groupResultEvents.filter { it.isNextPage }.map { it.data }.collect { appendTypeClasses(it) }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The date argument is selected before currentMode is assigned, because the mode setter
        // reloads using currentDate(), which reads the date adapter's selection.
        getDateArgument()?.let { date -> dateAdapter.selectDate(date) }
        // Assigning currentMode here already starts the first request, before the lists are set up
        // in initViews.
        this.currentMode = if (displayType == DisplayType.BY_TIME) {
            StudioClassesViewModel.ByTimeState
        } else {
            StudioClassesViewModel.ByCategoryState
        }

        loadTrainers(studioId)

        initViews()
        binding.llBottomRounded.updatePadding(bottom = 32.dpToPx(requireContext()))
        updateFilterLabels()
        updateTopBar()

        applyFabVisibility(isNeedShowOffer)
        // This is assigned after updateFilterLabels ran above. A trainer from the arguments is
        // therefore matched only on later label updates, such as the one in onTrainersLoaded.
        viewModel.trainersIds = arguments?.getString(KEY_TRAINER_ID, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after super has inflated the binding, because the sample item is inflated against
        // binding.root. It also runs before onViewReady, so pageSize is set before the first load.
        calculateVisibleDays()
        return view
    }

    /**
     * Measures one date cell with sample text and counts how many fit across the screen. For
     * example, a 1080 px screen and a 120 px cell give 9 days, so pageSize becomes 10.
     */
    private fun calculateVisibleDays() {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val itemBinding = ItemStudioDateBinding.inflate(
            LayoutInflater.from(context),
            binding.root,
            false
        )
        itemBinding.tvDate.text = "11.00"
        itemBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val itemWidth = itemBinding.root.measuredWidth
        val maxDays = screenWidth / itemWidth
        viewModel.pageSize = maxDays + 1
    }

    private fun updateFilterLabels() {
        with(binding.btnFilterTime) {
            val filterBeginHour = StudioClassesFilter.currentBeginHour
            val filterEndHour = StudioClassesFilter.currentEndHour

            // 0 and 1440 are the bounds of an unset time filter
            val hasBeginHour = filterBeginHour != 0
            val hasEndHour = filterEndHour != 1440

            if (!hasBeginHour && !hasEndHour) {
                text = getString(R.string.studios_classes_filter_type_time)
                setUnselectedStyle()
            } else {
                val timeParts = buildString {
                    val beginHour = filterBeginHour.takeIf { hasBeginHour }?.let {
                        DateUtils.splitMinutes(it)
                    }
                    if (beginHour != null) {
                        append("${getString(R.string.range_time_from)} ${DateUtils.toDoubleZeroString(beginHour.first)}:${DateUtils.padTwoDigits(beginHour.second)}")
                    }

                    val endHour = filterEndHour.takeIf { hasEndHour }?.let {
                        DateUtils.splitMinutes(it)
                    }
                    if (endHour != null) {
                        // The space is added only when a "from" part was written before it, so an
                        // end-only label starts with "to".
                        if (isNotEmpty()) append(" ")
                        append("${getString(R.string.range_time_to)} ${DateUtils.toDoubleZeroString(endHour.first)}:${DateUtils.padTwoDigits(endHour.second)}")
                    }
                }
                text = timeParts
                setSelectedStyle()
            }
        }

        with(binding.btnFilterType) {
            val classTypes = StudioClassesFilter.selectedClassTypes
            if (classTypes.isEmpty()) {
                text = getString(R.string.studios_classes_filter_type_type)
                setUnselectedStyle()
            } else {
                val firstTypeName = classTypes.first().name
                // With three selected types, the label shows the first type's name and the count 2
                // through the "selected many" format string.
                text = if (classTypes.size != 1) {
                    getString(
                        R.string.studios_classes_filter_selected_many,
                        firstTypeName,
                        classTypes.size - 1
                    )
                } else {
                    firstTypeName
                }
                setSelectedStyle()
            }
        }

        // When the instructor types argument is missing, the instructor button keeps whatever
        // label it had.
        val instructorTypes = arguments?.getParcelableArrayList<TrainerType>(KEY_INSTRUCTOR_TYPES) ?: return
        with(binding.btnFilterInstructor) {
            val studio = viewModel.studio
            // A trainer whose id as a string equals trainersIds is added to the shared filter
            // once. The membership check stops it from being added again on later calls.
            val instructor = studio?.instructors?.firstOrNull { trainer ->
                trainer.id.toString() == viewModel.trainersIds
            }

            if (instructor != null && instructor !in StudioClassesFilter.selectedTrainers) {
                StudioClassesFilter.selectedTrainers.add(instructor)
            }
            val trainers = StudioClassesFilter.selectedTrainers

            if (trainers.isEmpty()) {
                // With no trainer selected, the placeholder label is derived from the studio's
                // instructor types, with the plain instructor text as the base.
                text = if (instructorTypes.isNotEmpty()) {
                    instructorTypes.getTypeString(
                        getString(R.string.studios_classes_filter_type_instructor)
                    )
                } else {
                    getString(R.string.studios_classes_filter_type_instructor)
                }
                setUnselectedStyle()
            } else {
                // A selected trainer with a null entry or an empty full name is shown with the
                // "none" instructor text.
                val firstTrainer = trainers.first()?.getFullName()?.takeIf { it.isNotEmpty() }
                    ?: getString(R.string.studios_classes_filter_type_instructor_only_none)
                text = if (trainers.size != 1) {
                    getString(
                        R.string.studios_classes_filter_selected_many,
                        firstTrainer,
                        trainers.size - 1
                    )
                } else {
                    firstTrainer
                }
                setSelectedStyle()
            }
        }
    }

    /**
     * Gives the label of the empty-state button that clears instructors. With more than one loaded
     * trainer, the text depends on the instructor types: the three strings cover the general,
     * master-only and trainer-only cases.
     */
    private fun clearInstructorsLabel(trainers: List<Trainer>?): String {
        val instructorTypes = instructorTypes
        return when {
            trainers != null && trainers.size > 1 ->
                instructorTypes.getTypeString(
                    getString(R.string.studios_classes_empty_button_clear_instructors),
                    getString(R.string.studios_classes_empty_button_clear_instructors_only_master),
                    getString(R.string.studios_classes_empty_button_clear_instructors_only_trainer)
                )

            else -> getString(R.string.studios_classes_empty_button_clear_instructors)
        }
    }

    /**
     * Replaces the by-time list for a new first page. The scroll listener is reset so paging
     * starts again, and the layout animation is replayed.
     */
    internal fun applyTimeData(data: ScheduleData) {
        // The items are copied into a new list before they are handed to the adapter.
        adapterByTime.submitList(ArrayList<Any>(data.classItems))
        // Both modes feed the date strip with the days that have classes, so the strip follows
        // whichever mode loaded last.
        dateAdapter.setAvailableDates(data.additionalData?.daysWithAvailableSchedule)
        timeScrollListener?.reset()

        rescheduleLayoutAnimation()
        updateEmptyPlaceholder(data.classItems)
    }

    /**
     * Next pages are only appended. The date strip and the empty placeholder are left as they
     * were.
     */
    internal fun appendTimeClasses(data: ScheduleData) {
        adapterByTime.addClasses(data.classItems)
    }

    /**
     * isNewList is false for appended pages, which keeps the pagination state. The adapter still
     * receives the full data of each result with the flag set to true.
     */
    internal fun applyTypeData(data: ScheduleByGroupData, isNewList: Boolean = true) {
        if (isNewList) {
            typeScrollListener?.reset()
        }
        categoryAdapter?.submitList(ArrayList(data.classes), true)
        dateAdapter.setAvailableDates(data.additionalData?.daysWithAvailableSchedule)
        updateEmptyPlaceholder(data.classes)
    }

    private fun appendTypeClasses(data: ScheduleByGroupData) {
        applyTypeData(data, false)
    }

    /**
     * Toggles between the two modes. Assigning currentMode reloads the data, and analytics then
     * records the new mode.
     */
    private fun loadClassesForMode(studioName: String, studioId: Int) {
        val targetMode = if (currentMode == StudioClassesViewModel.ByCategoryState) {
            StudioClassesViewModel.ByTimeState
        } else {
            StudioClassesViewModel.ByCategoryState
        }
        currentMode = targetMode

        viewModel.trackScheduleClick(currentMode, studioName, studioId)
    }

    /**
     * Collected in the view lifecycle scope, so the request ends with the view. When started from
     * a filter click, success opens the instructor filter and failure only refreshes the labels.
     */
    private fun loadTrainers(studioId: Int, autoShowFilterIfEmpty: Boolean = false) {
        viewModel.getTrainers(studioId)
            .onEach { state ->
                handleState(
                    state,
                    false,
                    onSuccess = {
                        onTrainersLoaded()
                        if (autoShowFilterIfEmpty) {
                            openInstructorFilter()
                        }
                    },
                    onError = { _, _ ->
                        if (autoShowFilterIfEmpty) {
                            updateFilterLabels()
                        }
                    }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    internal fun onTrainersLoaded() {
        updateFilterLabels()
        // The instructor filter is offered only when the studio has at least two trainers. A null
        // trainer list counts as zero.
        binding.btnFilterInstructor.isVisible = (viewModel.trainers?.size ?: 0) > 1
        categoryAdapter?.setColumnCount(viewModel.studio?.classTypes?.size ?: 0)
    }

    internal fun openInstructorFilter() {
        // Goes through the button's click handler, so the same trainer checks in
        // onInstructorFilterClick apply.
        binding.btnFilterInstructor.callOnClick()
    }

    internal fun reloadClasses() {
        // The view model's selection is cleared first, then the date that is currently selected is
        // reloaded in the current mode.
        viewModel.clearSelection()
        reloadForDate()
    }

    private fun rescheduleLayoutAnimation() {
        // Makes the list's layout animation run again on the next layout after new data has been
        // submitted.
        binding.rvClassesByTime.scheduleLayoutAnimation()
        binding.rvClassesByTime.invalidate()
    }

    /**
     * Called by both pagination listeners with the visibility they want for the banner. The banner
     * appears only when it is requested and the user has no active subscription.
     */
    private fun applyFabVisibility(isVisible: Boolean) {
        if (skipFabUpdate) {
            skipFabUpdate = false
        } else {
            listOf(binding.offerBanner, binding.offerBannerBackground).showOrHideAll(isVisible && isNeedShowOffer)
        }
    }

    internal fun updateTopBar() {
        // The check is set before bind, so the bar can ask whether its tooltip fits while it lays
        // out its icons.
        binding.subscriptionBar.setMeasureBarIconsAction { fitsTooltipBubble(it) }
        with(binding.subscriptionBar) {
            bind(viewModel.userProfileStorage)
        }
    }

    /**
     * Tells whether a tooltip of the given width fits next to the cancel button. For example, a
     * 1080 px screen, an 800 px tooltip, a 54 dp margin of 162 px at density 3 and a 100 px button
     * leave 18 px, so it fits.
     */
    private fun fitsTooltipBubble(tooltipTextWidth: Int): Boolean {
        val currentActivity = requireActivity()
        val displayMetrics = currentActivity.applicationContext.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        binding.fabCancel.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The cancel button is measured unconstrained for its natural width, and that width counts
        // only while the button is visible.
        val cancelButtonWidth = if (binding.fabCancel.isVisible) binding.fabCancel.measuredWidth else 0

        val availableSpace = screenWidth - tooltipTextWidth - 54.dpToPx(requireContext()) - cancelButtonWidth
        return availableSpace >= 0
    }

    private fun updateEmptyPlaceholder(data: List<*>) {
        val classTypesSelected = StudioClassesFilter.selectedClassTypes.isNotEmpty()
        val instructorsSelected = StudioClassesFilter.selectedTrainers.isNotEmpty()
        // The time filter counts as set once either bound differs from 0 or 1440, the same test
        // used by updateFilterLabels.
        val timeSelected = !(
                StudioClassesFilter.currentBeginHour == 0 &&
                        StudioClassesFilter.currentEndHour == 1440
                )
        val selections = mutableListOf<EmptyPlaceholderView.Companion.PlaceholderAction>()

        if (classTypesSelected) selections.add(EmptyPlaceholderView.Companion.PlaceholderAction.TypeClassTypes())
        if (instructorsSelected) selections.add(EmptyPlaceholderView.Companion.PlaceholderAction.TypeTrainer())
        if (timeSelected) selections.add(EmptyPlaceholderView.Companion.PlaceholderAction.TypeTime())

        // The "clear all" button appears when at least two filters are set
        if (hasAtLeastTrue(arrayOf(classTypesSelected, instructorsSelected, timeSelected), 2)) {
            selections.add(EmptyPlaceholderView.Companion.PlaceholderAction.TypeAll())
        }

        with(binding.emptyPlaceholder) {
            // The "nothing matches the filters" texts are used only when the list is empty and a
            // filter is set. Otherwise the general empty texts are shown.
            if ((data.isEmpty() && (classTypesSelected || instructorsSelected || timeSelected))) {
                showContent(
                    getString(R.string.studios_classes_empty_title),
                    getString(R.string.studios_classes_empty_subtitle)
                )
            } else {
                showContent(
                    getString(R.string.fragment_studio_classes_empty_title),
                    getString(R.string.fragment_studio_classes_empty_subtitle)
                )
            }
            // Only the actions collected above are shown, chosen from those registered in
            // initEmptyPlaceholder.
            filterButtons(selections)
        }

        // Whatever the texts, the placeholder is visible only when the list is empty.
        binding.emptyPlaceholder.showOrHide(data.isEmpty())
    }

    /**
     * Stops the loading state of the scroll listener that belongs to the current mode, so it can
     * request the page again.
     */
    private fun resetPagination() {
        if (currentMode == StudioClassesViewModel.ByTimeState) {
            timeScrollListener?.stopLoading()
        } else if (currentMode == StudioClassesViewModel.ByCategoryState) {
            typeScrollListener?.stopLoading()
        }
    }

    /**
     * Visibility and the shimmer effect are switched together, so a hidden shimmer is not left
     * running.
     */
    private fun setShimmerVisible(visible: Boolean) {
        binding.shimmerCategory.showOrHide(visible)
        if (visible) {
            binding.shimmerCategory.showShimmer(true)
        } else {
            binding.shimmerCategory.hideShimmer()
        }
    }

    /**
     * By-time uses a separate spinner below the list. By-category asks the adapter to show its own
     * loading row.
     */
    private fun showPaginationLoader() {
        if (currentMode == StudioClassesViewModel.ByTimeState) {
            binding.ivPaginationLoader.show()
            if (rotationAnimationPagination.isPaused) {
                rotationAnimationPagination.start()
            }
        } else {
            categoryAdapter?.setLoadingMore(true)
        }
    }

    private fun hidePaginationLoader() {
        if (currentMode == StudioClassesViewModel.ByTimeState) {
            binding.ivPaginationLoader.hide()
            if (!rotationAnimationPagination.isPaused) {
                rotationAnimationPagination.pause()
            }
        } else {
            categoryAdapter?.setLoadingMore(false)
        }
    }

    /**
     * Both next-page loads pass the studio and the city from the stored user info. Which page
     * comes next is tracked by the view model.
     */
    private fun loadNextTypePage() {
        viewModel.loadNextCategoryPage(studioId, viewModel.userProfileStorage.getUserInfo().getCityId())
    }

    private fun loadNextTimePage() {
        viewModel.loadNextTimePage(studioId, viewModel.userProfileStorage.getUserInfo().getCityId())
    }

    /**
     * Without an argument, the date selected in the strip is reloaded. Each mode sets its own
     * icon, label and visible list before asking for data.
     */
    private fun reloadForDate(date: String? = null) {
        val targetDate = date ?: currentDate()
        if (currentMode == StudioClassesViewModel.ByCategoryState) {
            binding.btnDisplayType.setCompoundDrawablesWithIntrinsicBounds(
                ImageHelper.getIconDrawable(FmIcons.CALENDAR),
                null,
                null,
                null
            )

            binding.tvDisplayType.text = getString(R.string.fragment_studio_classes_tab_by_type)
            binding.rvClassesByTime.hide()
            binding.rvClassesByType.show()
            loadTypeClasses(targetDate)
        } else if (currentMode == StudioClassesViewModel.ByTimeState) {
            binding.btnDisplayType.setCompoundDrawablesWithIntrinsicBounds(
                ImageHelper.getIconDrawable(FmIcons.ALL),
                null,
                null,
                null
            )

            // Only the by-time icon gets a black tint. The tint set here stays on the button after
            // switching back to the calendar icon.
            binding.btnDisplayType.compoundDrawableTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blackColor))

            binding.tvDisplayType.text = getString(R.string.fragment_studio_classes_tab_by_time)
            binding.rvClassesByTime.show()
            binding.rvClassesByType.hide()
            loadTimeClasses(targetDate)
        }
    }

    /**
     * Choosing the date that is already selected does nothing. Otherwise scroll positions and
     * paging are reset and the old items are dropped before the new date loads.
     */
    internal fun onDateSelected(date: String) {
        if (date == currentDate()) {
            return
        }

        resetScrollPositions()
        adapterByTime.submitList(arrayListOf())
        // The view model's items are cleared along with the adapter, so the next page does not
        // append to the previous date's items.
        viewModel.items.clear()

        binding.emptyPlaceholder.hide()
        reloadForDate(date)
    }

    private fun loadTypeClasses(date: String) {
        viewModel.getStudioClassesByCategory(date, studioId, viewModel.userProfileStorage.getUserInfo().getCityId())
    }

    private fun loadTimeClasses(date: String) {
        viewModel.getStudioClasses(date, studioId, viewModel.userProfileStorage.getUserInfo().getCityId())
    }

    private fun currentDate(): String {
        return dateAdapter.getSelectedDateString()
    }

    /**
     * Moves the strip's selection, scrolls it into view and loads that date, even if the date was
     * already selected.
     */
    internal fun selectDate(date: String) {
        dateAdapter.selectDate(date)
        binding.rvDates.scrollToPosition(dateAdapter.selectedPosition)
        reloadForDate(date)
    }

    internal fun resetScrollPositions() {
        binding.rvClassesByTime.scrollToPosition(0)
        binding.rvClassesByType.scrollToPosition(0)
        // Paging in the view model is reset together with the scroll positions, so the next
        // request starts from the first page.
        viewModel.resetPaging()
    }

    private fun initViews() {
        binding.fabCancel.setOnClickListener { onCancelClick() }
        binding.btnDisplayType.setOnClickListener { onRefreshClick() }
        binding.btnFilterTime.setOnClickListener { onTimeFilterClick() }
        binding.btnFilterType.setOnClickListener { onClassTypeFilterClick() }
        binding.btnFilterInstructor.setOnClickListener { onInstructorFilterClick() }
        binding.subscriptionBar.setOnSubscriptionInfoClickListener { onSubscriptionInfoClick() }

        binding.tvTitle.text = studioName
        binding.tvTitle.isSelected = true

        binding.ivStudioImage.loadImage(
            requireArguments().getString(KEY_STUDIO_LOGO_URL),
            isRounded = true
        )

        // After every layout pass, the selected date is scrolled toward the center, but only when
        // its position is below the current child count.
        binding.rvDates.layoutManager =
            object : CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    val pos = dateAdapter.selectedPosition
                    if (pos >= 0 && pos < binding.rvDates.childCount) binding.rvDates.smoothScrollToPosition(pos)
                }
            }
        // The date argument is selected again before the adapter is attached, so the first layout
        // already centers that date.
        getDateArgument()?.let { date -> dateAdapter.selectDate(date) }
        binding.rvDates.adapter = dateAdapter

        initRecyclerByType()
        initRecyclerByTime()

        Analytic.sendModuleEvent(
            "Studio schelude viewed",
            JSONObject()
                .put("studio_id", studioId)
                .put("studio_title", "${binding.tvTitle.text}($studioId)")
        )

        initEmptyPlaceholder()

        // The tooltip appears half a second after setup and only until it has been dismissed once,
        // since dismissing stores a flag in shared preferences.
        if (!AppSharedPrefsStore.isTooltipStudioClassesShowed()) {
            binding.tooltip.root.postDelayed({
                showTooltip()
            }, 500)
        }

        binding.tooltip.root.setOnClickListener { dismissTooltip() }
        // The offer button gets its click handler only for users without an active subscription,
        // the same condition that allows the banner to show.
        if (isNeedShowOffer) {
            binding.btnOffer.setOnClickListener {
                ScreenRouter.openSubscription(requireActivity())
            }
        }
    }

    /**
     * Registers all four empty-state actions with their labels and reset handlers.
     * updateEmptyPlaceholder later chooses which of them to show. The instructor label is a
     * lambda, so it reads the trainer list at the time it is shown.
     */
    private fun initEmptyPlaceholder() {
        binding.emptyPlaceholder.showContent(
            getString(R.string.studios_classes_empty_title),
            getString(R.string.studios_classes_empty_subtitle),
            listOf(
                EmptyPlaceholderView.Companion.PlaceholderAction.TypeClassTypes(
                    { getString(R.string.studios_classes_empty_button_clear_class_types) },
                    ClassTypesFilterReset
                ),
                EmptyPlaceholderView.Companion.PlaceholderAction.TypeTrainer(
                    { clearInstructorsLabel(viewModel.trainers) },
                    InstructorFilterReset
                ),
                EmptyPlaceholderView.Companion.PlaceholderAction.TypeTime(
                    { getString(R.string.studios_classes_empty_button_clear_time) },
                    TimeFilterReset
                ),
                EmptyPlaceholderView.Companion.PlaceholderAction.TypeAll(
                    { getString(R.string.studios_classes_empty_button_clear_all) },
                    { onClearAllClick() }
                )
            )
        )
    }

    /**
     * The pagination listener takes the duration of the root's layout transition for changes, then
     * calls for the next page and for banner visibility.
     */
    private fun initRecyclerByTime() {
        val animDuration = binding.root.layoutTransition.getDuration(LayoutTransition.CHANGING)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.rvClassesByTime.layoutManager = layoutManager
        adapterByTime = ClassesAdapter().apply {
            // Class items are shown without the studio name, and a tap opens the class details in
            // a child fragment.
            addBoundItem(ClassModel::class.java, { view, root ->
                ClassItemViewHolder(view, root, true, { classModel ->
                    ScreenRouter.showClassItem(childFragmentManager, classModel, this@StudioClassesFragment.javaClass.simpleName)
                }, showStudio = false)
            }, { ClassItemBookingBinding.inflate(layoutInflater, null, false) })
        }
        timeScrollListener = layoutManager.createPaginationListener(
            animDuration,
            { loadNextTimePage() },
            { applyFabVisibility(it) }
        )

        with(binding.rvClassesByTime) {
            // Old listeners are removed first, so setting the list up again never stacks a second
            // pagination listener.
            clearOnScrollListeners()
            addOnScrollListener(timeScrollListener as RecyclerView.OnScrollListener)
            adapter = adapterByTime
        }
    }

    private fun initRecyclerByType() {
        val animationDuration = binding.root.layoutTransition.getDuration(LayoutTransition.CHANGING)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.rvClassesByType.layoutManager = layoutManager
        // A class opened from this list gets the screen's studio when it has none. It opens in
        // short trainer mode only when exactly one non-null trainer is selected.
        categoryAdapter = StudioClassesParentCategoryAdapter(
            { item ->
                item.studio = item.studio ?: viewModel.studio
                val selectedTrainers = StudioClassesFilter.selectedTrainers
                ScreenRouter.showClassItem(
                    childFragmentManager,
                    item,
                    this.javaClass.simpleName,
                    showTrainerMode = selectedTrainers.takeIf { it.size == 1 && null !in it }?.let { ClassItemFragment.ModeShort }
                )
            },
            { date, classId, onLoaded ->
                viewModel.loadNearestSchedules(date ?: currentDate(), studioId, classId)
                    .onEach { result ->
                        when (result) {
                            is ViewState.Success -> onLoaded(classId, (result.data as? List<*>)?.filterIsInstance<ClassModel>(), false)
                            is ViewState.Error -> onLoaded(classId, null, false)
                            else -> Unit
                        }
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }
        )
        typeScrollListener = layoutManager.createPaginationListener(
            animationDuration,
            { loadNextTypePage() },
            { applyFabVisibility(it) }
        )

        with(binding.rvClassesByType) {
            // Keeps up to 40 recycled views of view type 10 and caches 40 item views, so scrolling
            // through category rows creates fewer new views.
            recycledViewPool.setMaxRecycledViews(10, 40)
            setItemViewCacheSize(40)
            adapter = categoryAdapter
            clearOnScrollListeners()
            addOnScrollListener(typeScrollListener as RecyclerView.OnScrollListener)
        }
    }

    private fun onClearAllClick() {
        // Clears all filters through the shared filter object. The reload then comes through its
        // filterUpdate flow.
        StudioClassesFilter.clearWithFragmentsState()
        binding.emptyPlaceholder.hide()
    }

    private fun onCancelClick() {
        requireActivity().finish()
    }

    private fun onRefreshClick() {
        loadClassesForMode(studioName, studioId)
        dismissTooltip()
    }

    private fun onTimeFilterClick() {
        FragmentShowHelper.showIfNotShown(
            StudioClassesFilterTimeScreen.newInstance(StudioClassesFilterScreenParam(studioName, studioId)),
            childFragmentManager,
            null
        )
    }

    private fun onClassTypeFilterClick() {
        FragmentShowHelper.showIfNotShown(
            StudioClassesFilterClassTypesScreen.newInstance(StudioClassesFilterScreenParam(studioName, studioId)),
            childFragmentManager,
            null
        )
    }

    private fun onInstructorFilterClick() {
        // When the trainers are not loaded yet, they are loaded first, and the filter opens from
        // the success callback.
        if (viewModel.trainers == null) {
            loadTrainers(studioId, true)
            return
        }
        val trainers = requireNotNull(viewModel.trainers)
        // The screen receives the trainers, the instructor type label, whether the studio has
        // trainers of type WITHOUT, and the studio's name and id.
        FragmentShowHelper.showIfNotShown(
            StudioClassesFilterInstructorScreen.newInstance(
                StudioClassesFilterInstructorScreenParam(
                    trainers,
                    instructorTypes.getTypeString(),
                    instructorTypes.contains(TrainerType.WITHOUT),
                    studioName,
                    studioId
                )
            ),
            childFragmentManager,
            null
        )
    }

    private fun onSubscriptionInfoClick() {
        AnalyticWrapper.openSubscriptionInfo("studios")
        FragmentShowHelper.showIfNotShown(SubscriptionBottomDialogContainer(), childFragmentManager, null)
    }

    private fun showTooltip() {
        // The tooltip is posted with a delay, so the view may already be gone when it runs. The
        // binding check covers that case.
        if (!hasBinding()) {
            return
        }
        changeVisibility(binding.tooltip.root, View.VISIBLE)
    }

    private fun dismissTooltip() {
        changeVisibility(binding.tooltip.root, View.GONE)
        AppSharedPrefsStore.setTooltipStudioClassesShowed(true)
    }

    /**
     * The same date key is read in onViewReady and initViews. Without it, the date adapter keeps
     * its default selection.
     */
    private fun getDateArgument(): String? = requireArguments().getString(KEY_DATE, null)
}
