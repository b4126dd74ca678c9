/*
 * Builds both adapters up front and picks one from the view model's schedule mode. Each render
 * call then switches the list to the adapter that matches the data it receives, so a mode change
 * needs no separate swap. onViewReady passes the parcelled param to the view model before it
 * starts either the deep-link load or the default load. Flows from the view model, ClassesStore,
 * ClassesFilter and FilterEvents go to collectors that call back into this fragment's public
 * methods. loadingState is written by showPagingState and read by the scroll listener, so the list
 * does not request another page while one is loading.
 */
package ru.dalsania.privafen.ui.main.classes

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.netlog.PagingState
import app.theme.setVisibleIf
import app.ui.common.showIfNotShown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.di.ClassedDeeepLinkData
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.adapters.ClassItemViewHolder
import ru.dalsania.privafen.ui.main.classes.adapters.ClassesAdapter
import ru.dalsania.privafen.ui.main.classes.adapters.DayStripAdapter
import ru.dalsania.privafen.ui.main.classes.adapters.DayTitleViewHolder
import ru.dalsania.privafen.ui.main.classes.adapters.StudioScheduleAdapter
import ru.dalsania.privafen.ui.main.classes.adapters.StudioScheduleViewHolder
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.classes.filter.sortby.ClassesSortByDialog
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.binding.ClassDayTitleItemBinding
import ui.binding.ClassItemBookingBinding
import ui.binding.FragmentBaseClassesBinding
import ui.binding.ItemScheduleGroupedByStudioBinding

/**
 * The classes schedule list: a day strip, then the classes of the chosen day, either as a flat
 * list or grouped by studio (by the sort, see ClassesViewModel.scheduleMode). Opened by
 * ClassesCategoriesFragment into its holder; its collectors live beside it in this package.
 */
class ClassesFragment :
    BaseFragment<FragmentBaseClassesBinding>(ClassesFragmentInflater),
    PrivafenActivity.AnimationUpdatable {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation but not the
     * fragment.
     */
    override val viewModel: ClassesViewModel by viewModels()

    /**
     * Flat mode: class rows and day-title rows. The inflate lambdas read layoutInflater when
     * invoked, not when the adapter is built.
     */
    val classesAdapter = ClassesAdapter().apply {
        addBoundItem(ClassModel::class.java, { view, root ->
            ClassItemViewHolder(view, root, true, OpenClassItemAction(this@ClassesFragment))
        }, { ClassItemBookingBinding.inflate(layoutInflater, null, false) })
        addBoundItem(DayTitleViewHolder.ClassesAdapterDayTitleData::class.java, { view, root ->
            DayTitleViewHolder(view, root)
        }, { ClassDayTitleItemBinding.inflate(layoutInflater, null, false) })
    }

    /**
     * Each studio row gets open-class and open-studio actions, plus lambdas that page the studio's
     * classes, load a class's nearest schedules and toggle the studio favourite. Their results are
     * written back into this adapter by the methods below.
     */
    val studiosAdapter: StudioScheduleAdapter = StudioScheduleAdapter().apply {
        addBoundItem(Studio::class.java, { view, root ->
            StudioScheduleViewHolder(
                view,
                root,
                OpenClassItemAction(this@ClassesFragment),
                OpenStudioItemAction(this@ClassesFragment),
                { _, date, studio -> loadMoreScheduleGroupedByClass(date, studio, { _: Any?, _: Any? -> }) },
                { date, classId, _ -> loadNearestSchedules(date, classId, { _: Any?, _: Any?, _: Any? -> }) },
                { studio -> toggleFavorite(studio) },
                this,
            )
        }, { ItemScheduleGroupedByStudioBinding.inflate(layoutInflater, null, false) })
    }

    /**
     * Null until onViewReady creates it. Every use goes through ?., so date updates that arrive
     * earlier are dropped.
     */
    private var dayStripAdapter: DayStripAdapter? = null

    /**
     * Starts as CancelLoading, so the first downward scroll to the end can request a page.
     */
    var loadingState: PagingState = PagingState.CancelLoading()
        private set

    val scrollDate: String?
        get() = viewModel.scrollDate

    /**
     * True when this list is shown inside the studios screen rather than the classes tab.
     */
    val isInStudiosTab: Boolean
        get() = parentFragment is StudiosFragment_2

    /**
     * Read from arguments on each access. It is null when the fragment was not built through
     * getInstance.
     */
    private val param: ClassFragmentParam?
        get() = arguments?.getParcelable(KEY_PARAM)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Must come first: applyDeepLink and onInitialize below run against this param.
        viewModel.setClassParam(param)
        with(binding.classesFragment) {
            // The strip opens on ClassesFilter.currentDateWithScrollDate, and a tapped day asks
            // the view model to scroll to it.
            dayStripAdapter = DayStripAdapter(ClassesFilter.currentDateWithScrollDate) { date ->
                viewModel.scrollToDate(date)
            }
            horizontalDaysView.adapter = dayStripAdapter
            classesView.layoutManager = LinearLayoutManager(requireContext())
            // Only the initial choice; renderSchedule and renderScheduleByStudio replace it when
            // the other kind of data arrives.
            classesView.adapter = if (viewModel.scheduleMode == DataMode.StudiosMode) studiosAdapter else classesAdapter
            classesView.addOnChildAttachStateChangeListener(ChildAttachListener(this@ClassesFragment))
            classesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Next page when the last row is in view and nothing is loading.
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisible = manager.findLastVisibleItemPosition()
                    val count = recyclerView.adapter?.itemCount ?: 0
                    // With 20 rows, a last visible position of 19 gives 19 >= 19 and a page is
                    // requested. dy > 0 limits this to downward scrolls, and isLastPage stops it
                    // after the final page.
                    if (dy > 0 && !loadingState.isLoading() && !viewModel.isLastPage && lastVisible >= count - 1) {
                        viewModel.loadNextPage()
                    }
                }
            })
            refreshLayout.setOnRefreshListener {
                // The swipe spinner is hidden at once; loading progress is then shown by
                // showPagingState.
                refreshLayout.isRefreshing = false
                viewModel.resetPaging()
                viewModel.reloadSchedule()
            }
            // The map receives the category id, which is null when there is no param.
            cardMap.setOnClickListener { ScreenRouter.openScheduleMap(requireContext(), param?.categoryId) }
        }
        binding.filterLayout.setOnClickListener { openFilter() }
        updateFilterSize(viewModel.filterSize)
        val deepLinkData = param?.deepLinkData
        // A deep link replaces the default load. The view model gets callbacks to open a class
        // screen and to set the class type filter.
        if (deepLinkData != null) {
            viewModel.applyDeepLink(deepLinkData, ::openClassItemScreen, ::setClassTypesFilter)
        } else {
            viewModel.onInitialize()
        }
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        // Paging state drives the shimmer and bar, and each emitted date moves the day strip.
        viewModel.scheduleStateFlow.onEach { showPagingState(it) }.launchIn(lifecycleScope)
        viewModel.getDateEventsFlow().onEach { dayStripAdapter?.selectDate(it) }.launchIn(lifecycleScope)
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        // BookmarkChangeCollector and ClassUpdateCollector call onBookmarksChanged and
        // updateClassItem. The other collectors receive this fragment the same way and call back
        // into it.
        lifecycleScope.launch { viewModel.scheduleDefaultStateFlow.collect(ViewStateCollector(this@ClassesFragment)) }
        lifecycleScope.launch { viewModel.scheduleGroupedStateFlow.collect(ScheduleByStudioCollector(this@ClassesFragment)) }
        lifecycleScope.launch { ClassesStore.getChanges().collect(BookmarkChangeCollector(this@ClassesFragment)) }
        lifecycleScope.launch { ClassesFilter.classesFilterUpdate.collect(FilterUpdateCollector(this@ClassesFragment)) }
        lifecycleScope.launch { FilterEvents.classSelected.collect(ClassUpdateCollector(this@ClassesFragment)) }
        lifecycleScope.launch { FilterEvents.studioSelected.collect(StudioFavoriteCollector(this@ClassesFragment)) }
        lifecycleScope.launch { FilterEvents.scheduleRefresh.collect(ScheduleRefreshCollector(this@ClassesFragment)) }
        lifecycleScope.launch { FilterEvents.refreshEvents.collect(NetworkStatusCollector(this@ClassesFragment)) }
        lifecycleScope.launch { ClassesFilter.notifyChangedFlow.collect(FilterAppliedCollector(this@ClassesFragment)) }
    }

    private fun showPagingState(state: PagingState) {
        // Stored before the binding check, so the scroll guard stays current even while no view
        // exists.
        loadingState = state
        if (!hasBinding()) return
        with(binding.classesFragment) {
            when (state) {
                // The shimmer covers only a first-page load; next pages show the pagination bar.
                is PagingState.Loading -> {
                    shimmerStudio.setVisibleIf(!state.isNextPage)
                    binding.paginationBar.setVisibleIf(state.isNextPage)
                }

                is PagingState.CancelLoading -> {
                    shimmerStudio.setVisibleIf(false)
                    binding.paginationBar.setVisibleIf(false)
                    // An error is shown only when the cancelled state carries a message.
                    state.errorMessage?.let { showError(it) }
                }
            }
        }
    }

    fun renderSchedule(value: ClassesViewModel.ScheduleDefaultData) {
        if (!hasBinding()) return
        val classes = value.data.data
        with(binding.classesFragment) {
            if (classesView.adapter !== classesAdapter) classesView.adapter = classesAdapter
            // A next page is appended to the shown classes; any other result replaces the whole
            // list.
            if (value.isNextPage) classesAdapter.addClasses(classes) else classesAdapter.submitList(classes.toMutableList())
            emptyPlaceholder.setVisibleIf(classesAdapter.isEmpty())
        }
        // Marks which days in the strip have schedules. The value may be null and is passed on as
        // it is.
        dayStripAdapter?.setAvailableDates(value.data.additionalData?.daysWithAvailableSchedule)
    }

    fun renderScheduleByStudio(value: ClassesViewModel.ScheduleGroupByStudioData) {
        if (!hasBinding()) return
        val studios: List<Any> = value.data.data
        with(binding.classesFragment) {
            if (classesView.adapter !== studiosAdapter) classesView.adapter = studiosAdapter
            // For example, 10 studios shown plus 5 from the next page gives a submitted list of
            // 15. Without isNextPage, only the new studios are shown.
            val list = if (value.isNextPage) studiosAdapter.getItems() + studios else studios
            studiosAdapter.submitList(list.toMutableList())
            emptyPlaceholder.setVisibleIf(studiosAdapter.isEmpty())
        }
        dayStripAdapter?.setAvailableDates(value.data.additionalData?.daysWithAvailableSchedule)
    }

    /**
     * Moves the day strip to the day of the first day header still in view.
     */
    fun scrollToDay() {
        if (!hasBinding()) return
        val recyclerView = binding.classesFragment.classesView
        // Children are scanned in layout order and the first day header wins. If none is attached,
        // the strip is left unchanged.
        for (index in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            // The scan stops at that header even when its formattedDate is null.
            if (holder is DayTitleViewHolder) {
                holder.formattedDate?.let { dayStripAdapter?.selectDate(it) }
                return
            }
        }
    }

    fun updateClassItem(classModel: ClassModel) {
        // The update goes to the view model's schedules and to both adapters, so the change is
        // still visible after switching modes.
        viewModel.updateClassInSchedules(classModel)
        classesAdapter.replaceClass(classModel)
        studiosAdapter.replaceClassInSchedule(classModel)
    }

    fun onBookmarksChanged(value: BookmarksNotifyData) {
        // The payload is not read. The whole flat list is rebound; the studios adapter is not
        // touched.
        classesAdapter.notifyDataSetChanged()
    }

    fun updateFilterSize(filterSize: Int) {
        if (!hasBinding()) return
        binding.filterCount.text = filterSize.toString()
        // The badge is hidden when the count is zero.
        binding.filterCount.setVisibleIf(filterSize > 0)
    }

    fun updateFilterUi() {
        updateFilterSize(viewModel.filterSize)
    }

    fun resetFilterUi() {
        // Returns the strip to today before the badge is refreshed.
        dayStripAdapter?.resetToToday()
        updateFilterUi()
    }

    fun applySearchQuery(query: String?) {
        // The query lives in the shared ClassesFilter object, not in this fragment. Paging is
        // reset before the reload.
        ClassesFilter.searchQuery = query
        viewModel.resetPaging()
        viewModel.reloadSchedule()
    }

    fun onSearchQueryChanged(query: String) {
        applySearchQuery(query)
    }

    fun loadMoreScheduleGroupedByClass(date: String?, studio: Studio, callback: Function2<*, *, *>) {
        // A null date falls back to the current filter date. Each call starts a new collection in
        // the view's lifecycle scope, and only Success states update the studio.
        viewModel.loadMoreScheduleGroupedByClass(date ?: ClassesFilter.currentDateWithScrollDate, studio)
            .onEach { state ->
                if (state is ViewState.Success) {
                    @Suppress("UNCHECKED_CAST")
                    val (classes, hasMore) = state.data as Pair<List<ScheduleGroupByClassModel>, Boolean>
                    studiosAdapter.updateStudioClasses(studio.id, classes, hasMore)
                    studiosAdapter.notifyDataSetChanged()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun loadNearestSchedules(date: String?, classId: Long, callback: Function3<*, *, *, *>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result or a null first value leaves the row unchanged.
            val result = viewModel.loadMoreNearestSchedules(date ?: ClassesFilter.currentDateWithScrollDate, classId)
            result?.first?.let {
                studiosAdapter.setClassSchedule(classId, it)
                studiosAdapter.notifyDataSetChanged()
            }
        }
    }

    fun openClassItemScreen(classModel: ClassModel) {
        // Opened in the child fragment manager, so the class screen belongs to this fragment.
        ScreenRouter.showClassItem(childFragmentManager, classModel, "classes_list")
    }

    fun openStudioItemScreen(studio: Studio) {
        ScreenRouter.openStudio(requireContext(), studio)
    }

    private fun toggleFavorite(studio: Studio) {
        // A missing title becomes an empty string. isFavorite decides whether the studio is
        // removed or added.
        val title = studio.title.orEmpty()
        if (studio.isFavorite) viewModel.removeFromFavorites(studio.id, title) else viewModel.addToFavorites(studio.id, title)
    }

    private fun setClassTypesFilter(found: List<ClassType>, all: List<ClassType>) {
        // The found types are appended to the shared selection, then the filter is applied.
        StudiosFilterTypeSelect.classesList.addAll(found)
        ClassesFilter.applyFilter()
    }

    /** The full classes filter; Apply updates ClassesFilter, whose update this list collects. */
    fun openFilter() {
        // Shown under a fixed tag in the child fragment manager.
        ClassesFilterBottomDialogContainer().showIfNotShown(childFragmentManager, "ClassesFilterBottomDialogContainer")
    }

    fun openSort() {
        ClassesSortByDialog().show(childFragmentManager, "ClassesSortByDialog")
    }

    /**
     * Back closes this list when it stands on the back stack of its holder.
     */
    fun handleBack(): Boolean {
        // Returning false leaves back handling to the caller. Otherwise the parent's top
        // back-stack entry is popped.
        if (!isAdded || parentFragmentManager.backStackEntryCount == 0) return false
        parentFragmentManager.popBackStack()
        return true
    }

    override fun updateAnimated(animate: Boolean) {
        if (!hasBinding()) return
        // A LayoutTransition animates child changes in the coordinator; null turns that off.
        binding.coordinator.layoutTransition = if (animate) LayoutTransition() else null
    }

    /**
     * categoryId and title come from the category tapped; parent is the class type tapped, if
     * any; deepLinkData carries a classes deep link.
     */
    @Parcelize
    data class ClassFragmentParam(
        val categoryId: String?,
        val parent: ClassType?,
        val title: String?,
        val needApplyClassesClarificationFilter: Boolean = false,
        val deepLinkData: ClassedDeeepLinkData? = null,
    ) : Parcelable

    /**
     * The view uses studiosAdapter only for StudiosMode; every other mode uses the flat adapter.
     */
    sealed class DataMode {
        object StudiosMode : DataMode()
        object LoadingMode : DataMode()
    }

    companion object {
        private const val KEY_PARAM = "class_fragment_param"

        /**
         * The param is kept in arguments, which the framework restores when it recreates the
         * fragment.
         */
        fun getInstance(param: ClassFragmentParam): ClassesFragment =
            ClassesFragment().apply { arguments = bundleOf(KEY_PARAM to param) }
    }
}

/**
 * Only Loading counts; every CancelLoading, with or without an error, is not loading.
 */
internal fun PagingState.isLoading(): Boolean = this is PagingState.Loading

/**
 * Checks only itemCount, so an adapter holding just header rows does not count as empty.
 */
internal fun RecyclerView.Adapter<*>.isEmpty(): Boolean = itemCount == 0
