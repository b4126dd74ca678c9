/*
 * Shows a paged list of studios with filter chips, saved-filter shortcuts, a map button and
 * pull-to-refresh. Chip taps, dialogs, incoming filter data and search all change the shared
 * StudiosFilter or the view model, which then calls refresh() and load(). The view model's state
 * flow returns (studios, isNextPage) to showStudios, which either replaces or appends rows. The
 * load-state flow hides the spinner and refresh indicator and reports errors. The user's location
 * goes to both the view model and the adapter. The adapter is created in onViewReady, so every
 * collector or callback that touches it depends on that having run first.
 */
package ru.dalsania.privafen.ui.main.studios

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.StudiosBinding
import delegateadapter.DelegateAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudioSortNone
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.filter.StudiosFilterState
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.di.FilterDi
import ru.dalsania.privafen.manager.PersonalFilterManager
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.holders.PersonalStudiosShortFiltersViewHolder
import ru.dalsania.privafen.ui.main.studio_selections.StudiosSelectionActivity
import ru.dalsania.privafen.ui.main.studios.adapters.StudiosAdapter
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.studios.filter.sortby.StudiosSortByDialog
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.LocationUtils
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.dalsania.privafen.util.toPersonalFilter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.common.api.utils.AppRequestCodes
import ru.privafen.common.api.utils.DialogUtils
import ru.privafen.common.api.utils.InfiniteScrollListener
import ru.privafen.common.api.utils.SnackbarUtils
import ru.privafen.common.api.utils.createScrollListener
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import state.LoadState

/**
 * Pull-to-refresh is wired to this fragment in onViewReady, so a swipe calls onRefresh.
 */
class StudiosFragment :
    BaseFragment<StudiosBinding>(StudiosBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener,
    PrivafenActivity.ActivityCallback {

    private val viewModel by viewModels<StudiosViewModel>()
    /**
     * Set in onViewReady; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: StudiosAdapter
    /**
     * Lazy, so one instance is reused; the isAdded checks in the click handler and dismissDialogs
     * depend on it being the same object.
     */
    private val bottomSheetFilter by lazy { StudiosFilterBottomDialogContainer() }
    private val bottomSheetSort by lazy { StudiosSortByDialog() }

    /**
     * Holds the saved personal-filter shortcuts shown in filterRecycler.
     */
    private val filterStateAdapter = DelegateAdapter()

    /**
     * The first access creates the animator and starts it: endless full 360° turns, each lasting
     * 1000 ms. If hideSpinner is the first caller, the animator is started and then paused at
     * once.
     */
    private val rotationAnimation: ObjectAnimator by lazy {
        ObjectAnimator
            .ofFloat(binding.spinner, "rotation", 360f)
            .setDuration(1000)
            .apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                start()
            }
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val colorChipChecked by lazy {
        ContextCompat.getColor(requireContext(), R.color.app_rose)
    }

    private val colorChipUnCheckedBackground by lazy {
        ContextCompat.getColor(requireContext(), R.color.white)
    }

    private val colorChipUnCheckedStroke by lazy {
        ContextCompat.getColor(requireContext(), R.color.line_color)
    }

    // Set when the spinner is hidden; the next visibility change from scrolling is then skipped.
    private var isFilterHidden = false

    /**
     * Null until onViewReady. It is reset when a first page arrives and notified when a retry
     * fails.
     */
    private var scrollListener: InfiniteScrollListener? = null

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        // A null location only redraws the list. A real one goes to onLocationReceived, which
        // reloads.
        LocationSettingsHelper.getLifecycleHolder().observe(viewLifecycleOwner) { location: Location? ->
            location?.let(::onLocationReceived) ?: run { resetAdapter() }
        }
        // Updates that are still loading are ignored. Otherwise open dialogs are closed and
        // StudiosFilter is cleared before the new values are applied.
        FilterDi.getFilterUpdateData().observe(viewLifecycleOwner) { data ->
            if (data.isLoading()) return@observe

            dismissDialogs()
            StudiosFilter.clear()

            data.getSelectionUrl()?.let { openStudiosSelection(it, data.getSelectionTitle()) }

            // Bad or empty parts become 0 and are then dropped. For example "3,abc,,7" maps to
            // [3,0,0,7] and then to [3,7]. An id that really is 0 is dropped too.
            data.getClassTypeIds()?.let { ids ->
                val classTypeIds = ids.split(",").map {
                    try {
                        it.toInt()
                    } catch (e: Exception) {
                        0
                    }
                }.filter { it != 0 }
                viewModel.applySelectedFilters(classTypeIds, emptyList(), ::applyClassTypeFilter)
            }

            // Independent of the class-type branch above, so both calls run when the data has both
            // class-type ids and selected values.
            if (data.getSelected().isNotEmpty()) {
                viewModel.applySelectedFilters(emptyList(), data.getSelected(), ::applyClassTypeFilter)
            }
        }
        // Any success state, empty or not, hides both the spinner and the pull-to-refresh
        // indicator, just as failures do below.
        viewModel.getState().onEach { state ->
            when (state) {
                is LoadState.Success -> {
                    // Any success state, empty or not, hides both the centre spinner and the
                    // pull-to-refresh indicator.
                    hideLoading()
                    hideSpinner()
                }

                is LoadState.Failure -> {
                    hideLoading()
                    hideSpinner()
                    // On a retryable failure, the scroll listener is told that the load failed
                    // before the error is shown.
                    if (state.isRetry()) resetScrollListener()
                    state.message?.let(::showError)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Each flow gets its own coroutine because collect suspends until its flow completes;
     * collecting them in sequence would block every flow after the first.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            PersonalFilterManager.observe(PersonalFilterManager.FilterScreen.STUDIOS).collect { setPersonalFilters(it) }
        }
        lifecycleScope.launch {
            AppDependencies.getRefreshFlow().collect { onRefresh() }
        }
        lifecycleScope.launch {
            // distinctUntilChanged means a reload happens only when the user id actually changes,
            // not when the same id is emitted again.
            UserSession.userIdFlow.distinctUntilChanged().collect { onRefresh() }
        }
        lifecycleScope.launch {
            AppDependencies.getRetryFlow().collect { setStudiosTabVisible(it) }
        }
        lifecycleScope.launch {
            AppDependencies.getEventFlow().collect { adapter.notifyDataSetChanged() }
        }
        lifecycleScope.launch {
            AppDependencies.getClassFlow().collect { adapter.notifyDataSetChanged() }
        }
        lifecycleScope.launch {
            AppDependencies.getStudioFlow().collect { adapter.notifyDataSetChanged() }
        }
        lifecycleScope.launch {
            StudiosFilter.studiosFilterIsNewUpdate.collect { updateNewChip(it) }
        }
        lifecycleScope.launch {
            StudiosFilter.studiosFilterIsFavoriteUpdate.collect { updateFavoritesChip(it) }
        }
        lifecycleScope.launch {
            StudiosFilter.studiosFilterIsOnlineUpdate.collect { updateOnlineChip(it) }
        }
        lifecycleScope.launch {
            // The sort chip counts as checked whenever any sort other than StudioSortNone is set.
            StudiosFilter.studiosFilterSortTypeUpdate.collect { updateOrderByChip(it != StudioSortNone) }
        }
        lifecycleScope.launch {
            // Every filter change, including those emitted by applyClassTypeFilter and by the sort
            // reset, updates the badge count and reloads from the first page.
            StudiosFilter.studiosFilterUpdate.collect {
                updateFilterBadge(StudiosFilter.getTotalFilterApplied())
                viewModel.refresh()
                viewModel.load()
            }
        }
        lifecycleScope.launch {
            viewModel.getStateFlow().collect { (studios, isNextPage) -> showStudios(studios, isNextPage) }
        }
        lifecycleScope.launch {
            StudiosFilter.studiosFilterSearch.collect { applySearch(it) }
        }
    }

    private fun resetAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Setting isFilterHidden makes the scroll listener skip its next visibility callback (see
     * createScrollListener below).
     */
    private fun hideSpinner() {
        binding.spinner.hide()
        isFilterHidden = true
        // The guard keeps an already paused animator from being paused again.
        if (!rotationAnimation.isPaused) {
            rotationAnimation.pause()
        }
    }

    private fun initAdapters() {
        filterStateAdapter
            .register(
                StudiosFilterState::class.java,
                { itemView, root ->
                    PersonalStudiosShortFiltersViewHolder(itemView, root) { filterState ->
                        viewModel.applyFilterState(
                            filterState,
                        )
                    }
                },
                R.layout.item_filter_saved_short,
            )

        binding.filterRecycler.adapter = filterStateAdapter
    }

    /**
     * Stores the query where the view model reads filters, then reloads from the first page.
     */
    private fun applySearchQuery(query: String) {
        StudiosFilter.searchQuery = query
        viewModel.refresh()
        viewModel.load()
    }

    /**
     * Turning on is delayed by 3000 ms. When the delayed call runs, it re-checks isAdded &&
     * isResumed, because the fragment may have stopped or detached in the meantime. Turning off
     * takes effect at once.
     */
    private fun toggleRefreshAnimation(needAnimate: Boolean) {
        if (needAnimate) {
            binding.recycler.postDelayed({
                if (isAdded && isResumed) {
                    adapter.setRefreshing(true)
                }
            }, 3000L)
        } else {
            adapter.setRefreshing(false)
        }
    }

    private fun openStudiosSelection(studiosSelectionsUrl: String, title: String) {
        val context = requireContext()

        ScreenRouter.openStudiosSelection(
            context,
            StudiosSelectionActivity.StudioSelectionActivityParam(
                studiosSelectionsUrl,
                title,
            ),
        )
    }

    /**
     * Rebuilds the class-type selection from scratch. Each item in selectedList is marked selected
     * (the passed objects themselves are changed) and added against allValues. The titles and ids
     * are then stored in the same order. The final emit triggers the collector on
     * studiosFilterUpdate, which reloads.
     */
    private fun applyClassTypeFilter(selectedList: List<ClassType>, allValues: List<ClassType>) {
        StudiosFilter.clear(false)

        StudiosFilterTypeSelect.selected.clear()
        for (item in selectedList) {
            StudiosFilterTypeSelect.add(
                StudiosFilterTypeSelect.selected, allValues,
                item.apply {
                    isSelected = true
                },
            )
        }
        StudiosFilter.putClassTypes(
            ArrayList(StudiosFilterTypeSelect.selected.map { it.title }),
            ArrayList(StudiosFilterTypeSelect.selected.map { it.id }),
        )
        StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setPersonalFilters(
            PersonalFilterManager.getFilter(viewModel.storage, PersonalFilterManager.FilterScreen.STUDIOS),
        )

        // Removes the button's state-driven animator, so its look no longer animates on press or
        // other state changes.
        binding.fbFilter.stateListAnimator = null

        // Each of these containers must already have a LayoutTransition from its layout, or this
        // call throws a NullPointerException.
        listOf(
            binding.studiosRootContainer,
            binding.paginationStudiosBarView,
            binding.refreshLayout,
            binding.llPaginationContainer,
            binding.flRefreshContainer,
        ).forEach { it.layoutTransition.enableTransitionType(LayoutTransition.CHANGING) }

        // The scroll listener is given the root container's CHANGING duration, so its timing
        // matches these layout animations.
        val duration = binding.studiosRootContainer.layoutTransition.getDuration(
            LayoutTransition.CHANGING,
        )

        binding.refreshLayout.setOnRefreshListener(this)

        val lifecycle = this.lifecycle

        adapter = StudiosAdapter(
            lifecycle,
            onItemClick = { item ->
                viewModel.select(item)
                    .onEach { adapter.notifyDataSetChanged() }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            },
            onHeartClick = { ScreenRouter.openStudios(requireActivity()) },
        )

        val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recycler.layoutManager = manager
        binding.recycler.adapter = adapter
        // Item change animations take zero time, so rows updated in place do not cross-fade.
        binding.recycler.itemAnimator?.changeDuration = 0

        // Toggles the filter sheet. executePendingTransactions() finishes the show at once so that
        // dialog is non-null for the cancel listener; without it the !! could throw.
        binding.fbFilter.setOnClickListenerWithDebounce {
            if (!bottomSheetFilter.isAdded) {
                DialogUtils.show(bottomSheetFilter, childFragmentManager, bottomSheetFilter.tag)
                bottomSheetFilter.isCancelable = true
                childFragmentManager.executePendingTransactions()
                bottomSheetFilter.dialog!!.setOnCancelListener { bottomSheetFilter.dismiss() }
            } else {
                bottomSheetFilter.dismiss()
            }
        }

        binding.btnClearFilter.setOnClickListenerWithDebounce {
            StudiosFilter.clear()
        }

        // The arguments are: load the next page when scrolling nears the end; change the tab's
        // visibility unless a spinner hide has just set isFilterHidden, which swallows one
        // callback; and turn the delayed refresh animation on for scroll state 0 and off for any
        // other state.
        scrollListener = createScrollListener(
            manager,
            duration,
            { viewModel.loadNextPage() },
            { isVisible ->
                if (isFilterHidden) {
                    isFilterHidden = false
                } else {
                    setStudiosTabVisible(isVisible)
                }
            },
            { newState -> toggleRefreshAnimation(newState == 0) },
        )
        binding.recycler.addOnScrollListener(scrollListener as RecyclerView.OnScrollListener)

        binding.btnMap.setOnClickListener {
            ScreenRouter.openMap(this@StudiosFragment, AppRequestCodes.map)
            AnalyticWrapper.logMapClick()
        }

        // With no sort set, the chip opens the sort dialog. With a sort set, the chip clears it
        // and emits an update, which reloads the list and unchecks the chip.
        binding.chipFilterOrderBy.setOnClickListenerWithDebounce {
            if (StudiosFilter.sortType == StudioSortNone) {
                DialogUtils.show(bottomSheetSort, childFragmentManager, bottomSheetSort.tag)
            } else {
                StudiosFilter.sortType = StudioSortNone
                StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
                AnalyticWrapper.logSortReset()
            }
        }

        binding.chipFilterFavorites.setOnClickListenerWithDebounce { viewModel.toggleFavorites() }
        binding.chipFilterNew.setOnClickListenerWithDebounce { viewModel.toggleNew() }
        binding.chipFilterOnline.setOnClickListenerWithDebounce { viewModel.toggleOnline() }

        initAdapters()
    }

    /**
     * In each chip updater, checked means rose fill and stroke with the primary theme tint;
     * unchecked means white fill, line-colour stroke and the secondary tint.
     */
    private fun updateFavoritesChip(isChecked: Boolean) {
        if (isChecked) {
            binding.chipFilterFavorites.setCardBackgroundColor(colorChipChecked)
            binding.chipFilterFavorites.strokeColor = colorChipChecked
            binding.favoritesIcon.setColorFilter(ThemeColors.getPrimary(requireContext()))
        } else {
            binding.chipFilterFavorites.setCardBackgroundColor(colorChipUnCheckedBackground)
            binding.chipFilterFavorites.strokeColor = colorChipUnCheckedStroke
            binding.favoritesIcon.setColorFilter(ThemeColors.getSecondary(requireContext()))
        }
    }

    override fun isMainTab(): Boolean = true

    /**
     * Also runs for every refresh-flow emission and every change of user id. It always shows the
     * studios tab again.
     */
    override fun onRefresh() {
        viewModel.refresh()
        viewModel.load()
        setStudiosTabVisible(true)
    }

    private fun updateNewChip(isChecked: Boolean) {
        if (isChecked) {
            binding.chipFilterNew.setCardBackgroundColor(colorChipChecked)
            binding.chipFilterNew.strokeColor = colorChipChecked
            binding.newText.setTextColor(ThemeColors.getPrimary(requireContext()))
        } else {
            binding.chipFilterNew.setCardBackgroundColor(colorChipUnCheckedBackground)
            binding.chipFilterNew.strokeColor = colorChipUnCheckedStroke
            binding.newText.setTextColor(ThemeColors.getSecondary(requireContext()))
        }
    }

    private fun updateOnlineChip(isChecked: Boolean) {
        if (isChecked) {
            binding.chipFilterOnline.setCardBackgroundColor(colorChipChecked)
            binding.chipFilterOnline.strokeColor = colorChipChecked
            binding.onlineText.setTextColor(ThemeColors.getPrimary(requireContext()))
            return
        }

        binding.chipFilterOnline.setCardBackgroundColor(colorChipUnCheckedBackground)
        binding.chipFilterOnline.strokeColor = colorChipUnCheckedStroke
        binding.onlineText.setTextColor(ThemeColors.getSecondary(requireContext()))
    }

    private fun updateOrderByChip(isChecked: Boolean) {
        if (isChecked) {
            binding.chipFilterOrderBy.setCardBackgroundColor(colorChipChecked)
            binding.chipFilterOrderBy.strokeColor = colorChipChecked
            binding.orderByIcon.setColorFilter(ThemeColors.getPrimary(requireContext()))
        } else {
            binding.chipFilterOrderBy.setCardBackgroundColor(colorChipUnCheckedBackground)
            binding.chipFilterOrderBy.strokeColor = colorChipUnCheckedStroke
            binding.orderByIcon.setColorFilter(ThemeColors.getSecondary(requireContext()))
        }
    }

    /**
     * The query is stored, and the activity is told to start the search, before applySearchQuery
     * stores the query again and loads. As a result, refresh() runs twice on this path.
     */
    private fun applySearch(searchQuery: String) {
        StudiosFilter.searchQuery = searchQuery
        viewModel.refresh()
        (requireActivity() as? PrivafenActivity)?.startSearch(searchQuery)
        applySearchQuery(searchQuery)
    }

    private fun showSpinner() {
        binding.spinner.show()
        if (rotationAnimation.isPaused) {
            rotationAnimation.start()
        }
    }

    /**
     * A null response or null data gives an empty list. Each saved filter is converted using the
     * current filter's city id.
     */
    private fun setPersonalFilters(personalFilterResponse: PersonalFilterResponse?) {
        filterStateAdapter.setItems(
            personalFilterResponse?.data?.map { it.toPersonalFilter(viewModel.filter.cityId) } ?: emptyList()
        )
    }

    /**
     * A next page is only appended. A first page resets pagination and view recycling, scrolls to
     * the top and replaces all rows. The empty view appears only for an empty first page: 0
     * studios on page one shows it, while 0 on a later page changes nothing.
     */
    private fun showStudios(studios: List<Studio>, isNextPage: Boolean) {
        if (isNextPage) {
            adapter.addAll(studios)
        } else {
            scrollListener?.reset()
            binding.recycler.recycledViewPool.clear()
            binding.recycler.scheduleLayoutAnimation()
            binding.recycler.scrollToPosition(0)
            binding.recycler.invalidate()
            adapter.setItems(studios)
            binding.emptyView.showOrHide(studios.isEmpty())
        }
    }

    /**
     * For example, 3 applied filters show a badge reading "3", and 0 hides it. Assigning the
     * adapter again makes filterRecycler rebind its shortcut rows.
     */
    private fun updateFilterBadge(totalFilterApplied: Int) {
        if (totalFilterApplied > 0) {
            binding.filterBadge.text = totalFilterApplied.toString()
            binding.filterBadge.show()
        } else {
            binding.filterBadge.hide()
        }
        binding.filterRecycler.adapter = filterStateAdapter
    }

    /**
     * Does nothing when the host activity is not a PrivafenActivity.
     */
    private fun setStudiosTabVisible(needShow: Boolean) {
        (requireActivity() as? PrivafenActivity)?.setTabVisible(
            needShow,
            R.id.action_studios,
        )
    }

    /**
     * The view model and the adapter get the location before the redraw, so distances shown in
     * rows use it; the reload then fetches data for the new position.
     */
    private fun onLocationReceived(userLocation: Location) {
        viewModel.setLocation(userLocation)
        adapter.setLocation(userLocation)
        adapter.notifyDataSetChanged()
        viewModel.reload()
    }

    /**
     * Drives only the pull-to-refresh indicator, not the centre spinner.
     */
    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Skipped when the fragment is detached, because the snackbar needs the root view of a live
     * binding.
     */
    override fun showError(message: String) {
        if (isAdded && activity != null) {
            SnackbarUtils.show(
                binding.studiosRootContainer,
                message,
            )
        }
    }

    /**
     * Returns early until the binding exists. Each enable installs a fresh LayoutTransition with
     * CHANGING on.
     */
    override fun setLayoutTransitionEnabled(needAnimate: Boolean) {
        if (!isBindingReady) return
        if (needAnimate) {
            binding.flRefreshContainer.layoutTransition = LayoutTransition()
                .apply { enableTransitionType(LayoutTransition.CHANGING) }
        } else {
            binding.flRefreshContainer.layoutTransition = null
        }
    }

    /**
     * Only an OK result for the search request code, with a non-blank stored query, applies the
     * search again; all other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == AppRequestCodes.search) {
            if (StudiosFilter.searchQuery.isNotBlank()) {
                applySearch(StudiosFilter.searchQuery)
            }
        }
    }

    /**
     * Schedules the delayed refresh animation each time the fragment starts; onStop switches it
     * off at once.
     */
    override fun onStart() {
        super.onStart()
        toggleRefreshAnimation(true)
    }

    override fun onStop() {
        super.onStop()
        toggleRefreshAnimation(false)
    }

    /**
     * Only dialogs that are currently added get dismissed, so calling this when nothing is shown
     * is harmless.
     */
    private fun dismissDialogs() {
        if (bottomSheetFilter.isAdded) {
            bottomSheetFilter.dismiss()
        }
        if (bottomSheetSort.isAdded) {
            bottomSheetSort.dismiss()
        }
    }

    private fun resetScrollListener() {
        scrollListener?.onLoadFailed()
    }

    /**
     * The tag is a fixed constant, the same for every instance of this fragment.
     */
    companion object {
        private const val studiosFragmentTag = "studios_fragment"

        fun getTag() = studiosFragmentTag
    }
}
