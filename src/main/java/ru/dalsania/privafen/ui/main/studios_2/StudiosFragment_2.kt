/*
 * Runs the studios list inside the map sheet and, while a classes search is open, swaps it for a
 * ClassesFragment schedule. onViewReady builds the adapter and wires the paging, search and filter
 * controls. onLaunchCollectors and onCollectInScope start two groups of collectors: some hand
 * events to collector classes built with this fragment, and others call its methods directly. What
 * is visible follows contentMode and the shared StudiosFilter state, recomputed by updateUi.
 * updateUi, updateFilterCount and updateSearchQuery check isReady first, so they do nothing while
 * there is no binding. Two companion flows carry sheet state shared by every instance.
 */
package ru.dalsania.privafen.ui.main.studios_2

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.FilterManager
import app.profile.UserSession
import app.theme.setVisibleIf
import app.ui.common.showIfNotShown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.DeeplinkEvents
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.StudiosDeepLinkData
import ru.dalsania.privafen.ui.main.classes.ClassesFragment
import ru.dalsania.privafen.ui.main.studios.StudiosViewModel
import ru.dalsania.privafen.ui.main.studios.adapters.StudiosAdapter
import ru.dalsania.privafen.ui.main.studio_selections.StudiosSelectionActivity
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterClassesTypeBottomDialogContainer
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudiosMapFragment
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.SourceName
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.binding.FragmentStudiosBinding

/**
 * The studios list in the bottom sheet of StudiosMapFragment. It shows either the studios list or,
 * while a classes search is open, the schedule calendar (ClassesFragment in classesContainer).
 */
class StudiosFragment_2 : BaseFragment<FragmentStudiosBinding>(FragmentStudiosBinding::inflate) {

    /**
     * What the sheet shows. Only the schedule calendar has a search mode, which is on while its
     * search is expanded.
     */
    sealed class StudiosContentMode {
        /**
         * Only ScheduleCalendar overrides this, so StudiosList never counts as search mode.
         */
        open fun isSearchMode(): Boolean = false

        object StudiosList : StudiosContentMode()

        /**
         * Holds mutable state, so a newly created calendar mode starts collapsed with no pending
         * scroll.
         */
        class ScheduleCalendar(private var isSearchExpanded: Boolean = false) : StudiosContentMode() {
            // Set when the calendar must scroll to the schedule once class types are selected.
            private var pendingScroll = false

            override fun isSearchMode(): Boolean = isSearchExpanded

            fun setExpanded(expanded: Boolean) {
                isSearchExpanded = expanded
            }

            fun hasPendingScroll(): Boolean = pendingScroll

            fun setPendingScroll(value: Boolean) {
                pendingScroll = value
            }
        }
    }

    override val viewModel: StudiosViewModel by viewModels()

    lateinit var adapter: StudiosAdapter

    /**
     * Built on first tap and reused, so later taps show the same dialog instance.
     */
    private val bottomSheetFilter by lazy { StudiosFilterBottomDialogContainer() }

    /**
     * Changed only through switchContentMode, which also swaps the child fragment and refreshes
     * the UI.
     */
    var contentMode: StudiosContentMode = StudiosContentMode.StudiosList
        private set

    // The schedule parameters the calendar opens with; taken once by switchContentMode.
    var pendingSelection: ClassesFragment.ClassFragmentParam? = null

    /**
     * True between onPause and onResume. It can be read from outside but is written only by those
     * two callbacks.
     */
    var isPaused = false
        private set

    // False while the sheet shows the map, true while the list covers it.
    private var isListMode = false

    private var isMapMoved = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Favorite toggles run in the view lifecycle scope, so they stop when the view is
        // destroyed. Clearing the ultra filter resets its state and then emits a filter update
        // with true, which handleFilterUpdate collects.
        adapter = StudiosAdapter(
            lifecycle,
            onStudioClick = { studio: Studio ->
                ScreenRouter.openStudioItem(
                    activity = requireActivity(),
                    studioModel = studio,
                    sourceName = SourceName.STUDIOS_GEO_MAP.value,
                )
            },
            favStudioClickListener = { click ->
                viewModel.toggleFavorite(click).launchIn(viewLifecycleOwner.lifecycleScope)
            },
            clearUltraFilter = {
                StudiosFilter.clearUltraState()
                StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
            },
            isLastPage = { viewModel.isLastPage() },
            subscriptionOfferClickListener = { ScreenRouter.openSubscription(requireActivity()) },
        )
        // Kept in a local so the scroll listener can ask it for the last visible row.
        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.studiosView.layoutManager = manager
        binding.studiosView.adapter = adapter
        // The next page is asked for when the last row comes into view.
        binding.studiosView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. Example: with 20 items, a last visible position of
                // 19 meets 19 and asks for a page. This check runs on each scroll event while that
                // row stays visible.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    viewModel.loadNextPage()
                }
            }
        })

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Only a submit searches. The query, empty for null, goes with false to the shared
                // search flow that SearchQueryCollector reads, and returning true marks the submit
                // handled.
                StudiosFilter.studiosFilterSearch.tryEmit(Pair(query.orEmpty(), false))
                return true
            }

            // Returning false leaves text changes to the SearchView's default handling, so typing
            // alone starts no search.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        binding.clearSearchIcon.setOnClickListener { clearSearch() }
        // The filter button opens the studios filter sheet; the type button its class type page.
        binding.filterLayout.setOnClickListener {
            bottomSheetFilter.showIfNotShown(childFragmentManager, bottomSheetFilter.tag)
        }
        binding.filterType.setOnClickListener {
            FilterClassesTypeBottomDialogContainer.newInstance(FilterModeStudios).showIfNotShown(childFragmentManager, null)
        }
        binding.clearTypeIcon.setOnClickListener { StudiosFilterBottomDialogContainer.clearTypeFilter() }

        // The controls start from the current StudiosFilter and view model state rather than from
        // defaults.
        updateSearchQuery(StudiosFilter.searchQuery)
        updateFilterCount(viewModel.getFilterSize())
        updateUi()

        // The search bar lives in this view, so the parent wires its clicks only now.
        (parentFragment as? StudiosMapFragment)?.initClickListeners()
        // Set on the shared companion flow once the bar is wired.
        searchAvailable().value = true
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch { viewModel.getStudiosEvents().collect(StudiosStateCollector(this@StudiosFragment_2)) }
        lifecycleScope.launch { viewModel.viewState.collect { handleState(it) } }
        lifecycleScope.launch { FilterEvents.studioSelected.collect(StudioCollector(this@StudiosFragment_2)) }
        lifecycleScope.launch { FilterEvents.refreshEvents.collect(StudiosRefreshCollector(this@StudiosFragment_2)) }
        lifecycleScope.launch { UserSession.userInfoFlow.collect(UserInfoCollector(this@StudiosFragment_2)) }
        // Any user id change, whatever its value, refreshes the studios.
        lifecycleScope.launch { UserSession.userIdFlow.collect { viewModel.onRefresh() } }
        lifecycleScope.launch { UserSession.genderChangedEvents.collect(GenderFilterCollector(this@StudiosFragment_2)) }
        lifecycleScope.launch { DeeplinkEvents.studiosDeeplink.collect { applyDeepLink(it) } }
    }

    /**
     * A studios link, taken once: a selection link opens that selection; its class types (ids or
     * slugs) and flags become the studios filter; a class of the link opens once loaded.
     */
    private fun applyDeepLink(data: StudiosDeepLinkData) {
        // Clearing the replay cache first means a collector started later, such as after the view
        // is recreated, does not get this link again.
        DeeplinkEvents.studiosDeeplink.resetReplayCache()
        // The link's settings replace whatever filter was set before.
        StudiosFilter.clear(false)
        data.studiosSelectionsUrl?.let {
            ScreenRouter.openStudiosSelection(requireContext(), StudiosSelectionActivity.StudioSelectionActivityParam(it, data.studiosSelectionsTitle, data.hasDiscount, data.promocode))
        }
        if (data.isNew) StudiosFilterBottomDialog.newTipSelected = true
        if (data.isUltra) StudiosFilterBottomDialog.ultraTipSelected = true
        StudiosFilter.isStudiosDiscount = data.hasDiscount
        // The type selection is emptied before the link's types are added.
        StudiosFilterTypeSelect.studiosList.clear()
        // Example: "3,x,7" gives [3, 7], and a null string gives an empty list.
        val ids = data.classTypesIds?.split(",")?.mapNotNull { it.toIntOrNull() }.orEmpty()
        // With no ids and no slugs, the filter applies at once. Otherwise it applies only in the
        // callback, after the view model has resolved the selected types.
        if (ids.isEmpty() && data.classTypesSlugsNames.isEmpty()) StudiosFilter.applyFilter()
        else viewModel.getClassesTypes(ids, data.classTypesSlugsNames) { selected, _ ->
            StudiosFilterTypeSelect.studiosList.addAll(selected)
            StudiosFilter.applyFilter()
        }
        // The class is fetched first and then shown in this fragment's child manager with the tag
        // "studios".
        data.scheduleId?.let { id -> viewModel.getScheduleForId(id) { ScreenRouter.showClassItem(childFragmentManager, it, "studios") } }
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        // Filter and search flows are collected in the scope passed to this method, separately
        // from onLaunchCollectors.
        lifecycleScope.launch { StudiosFilter.studiosFilterUpdate.collect { handleFilterUpdate(it) } }
        lifecycleScope.launch { ClassesFilter.classesFilterUpdate.collect(FilterUpdateCollector(this@StudiosFragment_2)) }
        lifecycleScope.launch { StudiosFilter.studiosFilterSearch.collect(SearchQueryCollector(this@StudiosFragment_2)) }
        lifecycleScope.launch { ClassesFilter.classesFilterSearch.collect { handleSearchChange(it) } }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    /**
     * A first page replaces the list, a next page is appended.
     */
    fun handleState(studios: List<Studio>, isNextPage: Boolean) {
        // Example: a next page of 10 on top of 20 rows gives 30, with no scroll and no change to
        // the empty state.
        if (isNextPage) {
            adapter.addStudios(studios)
        } else {
            adapter.replaceStudios(studios)
            // A first page returns to the top and shows the placeholder only when it is empty.
            binding.studiosView.scrollToPosition(0)
            adapter.setEmptyState(studios.isEmpty())
            binding.emptyPlaceholder.setVisibleIf(studios.isEmpty())
        }
    }

    fun isClassesTab(): Boolean = contentMode is StudiosContentMode.ScheduleCalendar

    /**
     * Visible also needs the fragment to be resumed, not just in calendar mode.
     */
    fun isClassesTabVisible(): Boolean = isClassesTab() && isResumed

    // While the calendar search is open, a new query keeps the chosen filters.
    fun shouldKeepFilters(): Boolean = contentMode.isSearchMode()

    /**
     * True only while a view binding exists; the view updates below return early otherwise.
     */
    fun isReady(): Boolean = hasBinding()

    fun isMapMode(): Boolean = !isListMode

    fun switchMode(listMode: Boolean) {
        isListMode = listMode
        // Mirrored into the shared listExpanded flow, so its observers follow the switch.
        listExpanded().value = listMode
    }

    fun setMapMoved(moved: Boolean) {
        isMapMoved = moved
        // A moved map shows other studios, so the list starts again from the first page.
        if (moved) viewModel.resetPage()
    }

    fun hasFastFilters(): Boolean = isReady() && binding.shortFilterButtons.visibility == View.VISIBLE

    fun switchContentMode(mode: StudiosContentMode) {
        contentMode = mode
        val calendar = mode is StudiosContentMode.ScheduleCalendar
        if (calendar) {
            // The pending selection is used once. Without one, the calendar opens with all-null
            // parameters.
            val param = pendingSelection ?: ClassesFragment.ClassFragmentParam(null, null, null)
            pendingSelection = null
            // commitNow adds the child synchronously, so scrollToSchedule can find it as soon as
            // this returns.
            childFragmentManager.beginTransaction()
                .replace(R.id.classesFragmentContainer, ClassesFragment.getInstance(param))
                .commitNow()
        } else {
            // Leaving the calendar removes the child only if one is there.
            childFragmentManager.findFragmentById(R.id.classesFragmentContainer)?.let {
                childFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }
        (parentFragment as? StudiosMapFragment)?.setClassesFragmentIsActive(calendar)
        // Runs after the child and the parent are updated, so visibility matches the new mode.
        updateUi()
    }

    fun scrollToSchedule(date: String?) {
        // A null date keeps the current ClassesFilter date. The scroll happens only when a
        // ClassesFragment is in the container.
        date?.let { ClassesFilter.currentDate = it }
        (childFragmentManager.findFragmentById(R.id.classesFragmentContainer) as? ClassesFragment)?.scrollToDay()
    }

    fun updateUi() {
        if (!isReady()) return
        val calendar = isClassesTab()
        binding.classesContainer.setVisibleIf(calendar)
        binding.studios.setVisibleIf(!calendar)
        // The short filters hide while the calendar search is expanded.
        binding.shortFiltersContainer.setVisibleIf(!contentMode.isSearchMode())
        binding.clearSearchIcon.setVisibleIf(StudiosFilter.searchQuery.isNotBlank())
        // The type clear button shows only while class types are chosen.
        binding.clearTypeIcon.setVisibleIf(StudiosFilter.getClassTypes().idsList.isNotEmpty())
    }

    fun updateFilterCount(count: Int) {
        if (!isReady()) return
        binding.filterCount.text = count.toString()
        binding.filterCount.setVisibleIf(count > 0)
    }

    fun updateSearchQuery(query: String) {
        if (!isReady()) return
        // Passing false for submit fills the field without firing onQueryTextSubmit, so restoring
        // a query does not search again.
        binding.searchView.setQuery(query, false)
        binding.clearSearchIcon.setVisibleIf(query.isNotBlank())
    }

    fun clearSearch() {
        // The search flow gets an empty query first, and then the calendar closes back to the
        // list.
        StudiosFilter.studiosFilterSearch.tryEmit(Pair("", false))
        if (isClassesTab()) switchContentMode(StudiosContentMode.StudiosList)
    }

    companion object {
        /**
         * Companion state, so it is shared by every instance and outlives any one fragment. Both
         * flows start false.
         */
        private val listExpandedState = MutableStateFlow(false)
        private val searchAvailableState = MutableStateFlow(false)

        /**
         * True while the map's bottom sheet is fully expanded over the map.
         */
        fun listExpanded(): MutableStateFlow<Boolean> = listExpandedState

        /**
         * False until the list and its search bar are on screen, and while the sheet moves.
         */
        fun searchAvailable(): MutableStateFlow<Boolean> = searchAvailableState
    }
}
