/*
 * Shows a paginated list of courses with a search field, quick filter chips, saved filter
 * shortcuts and a favorites toggle. onViewCreated wires the adapters and click listeners, and
 * onScopeReady launches collectors that react to the shared AppliedCoursesFilter and to the view
 * model's state flows. Filter changes arrive on AppliedCoursesFilter.updateActions, and
 * handleFilterUpdate turns them into reloads, badge updates and a re-sync of class type selection.
 * Course results pass through handleResponse into courseAdapter, and loading is shown as a
 * swipe-refresh spinner for the first page or a bottom bar for later ones. When opened with
 * FROM_PROFILE, the screen hides the filter container, skips the filter collectors and asks the
 * view model for the user's own courses.
 */
package ru.dalsania.privafen.ui.main.courses.preview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import androidx.core.content.ContextCompat
import app.ui.common.EndlessScrollListener
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import app.ui.filter.CoursesFilterViewHolder
import app.ui.courses.CourseViewHolder
import app.ui.courses.EmptyCourseViewHolder
import app.view.ViewInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import recycler.ItemAdapter
import app.courses.CourseEmptyResult
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ui.binding.CategorySubTypeItemBinding
import ui.binding.CoursesScreenBinding as ScreenPrivafenCoursesBinding
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.manager.PersonalFilterManager
import ru.dalsania.privafen.ui.main.classes.adapters.CategorySubTypeViewHolder
import ru.dalsania.privafen.ui.main.courses.detail.CourseDetailActivity
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.courses.filter.FilterCoursesSimpleBottomDialogContainer
import ru.dalsania.privafen.ui.main.courses.preview.model.SimpleFilterType
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.view.DebouncedQueryListener
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.ui.utils.FmIcons
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show

class CoursesScreen : BaseActivity<ScreenPrivafenCoursesBinding>(ScreenPrivafenCoursesBinding::inflate) {

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and survives
     * configuration changes.
     */
    override val viewModel: CoursesViewModel by viewModels()

    /**
     * Main list adapter; initFilters registers two item types for it: course cards and the
     * empty-result placeholder.
     */
    private val courseAdapter: ItemAdapter = ItemAdapter()
    /**
     * Horizontal short-filter strip; it holds class types and saved filter states, and
     * updateClassTypesSelection mutates its items in place.
     */
    private val filterAdapter: ItemAdapter = ItemAdapter()

    /**
     * Read once on first access; a missing extras bundle or key yields false.
     */
    private val fromProfile: Boolean by lazy { intent.extras?.getBoolean("FROM_PROFILE", false) ?: false }

    /**
     * Each dialog is created lazily and then reused, so the isAdded checks in the click handlers
     * see the same fragment instance on every tap.
     */
    private val hardFilterDialog: FilterCoursesSimpleBottomDialogContainer by lazy {
        FilterCoursesSimpleBottomDialogContainer.newInstance(SimpleFilterType.HARD)
    }
    private val intensityFilterDialog: FilterCoursesSimpleBottomDialogContainer by lazy {
        FilterCoursesSimpleBottomDialogContainer.newInstance(SimpleFilterType.INTENSITY)
    }
    private val coursesFilterDialog: CoursesFilterBottomDialogContainer by lazy {
        CoursesFilterBottomDialogContainer()
    }

    /**
     * Colors are resolved on first use rather than at construction, when the activity has no
     * resources attached yet.
     */
    private val roseColor by lazy { ContextCompat.getColor(this, R.color.app_rose) }
    private val whiteColor by lazy { ContextCompat.getColor(this, R.color.white) }
    private val lineColor by lazy { ContextCompat.getColor(this, R.color.line_color) }

    /**
     * Goes through requireBinding on every access instead of caching the binding.
     */
    private val screenBinding get() = requireBinding()

    /**
     * Assigned in onViewCreated; until then it is null, which is why rollbackPagination uses a
     * safe call.
     */
    private var endlessScrollListener: EndlessScrollListener? = null

    companion object {}

    /**
     * The recycler's layout manager must be a LinearLayoutManager, or this cast throws when the
     * listener is created.
     */
    inner class PaginationScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {

        override fun loadNextSection() {
            // Fires when scrolling nears the end; whether another page is actually requested is
            // decided by loadMoreIfNeeded.
            viewModel.loadMoreIfNeeded()
        }
    }

    private fun initFilters() {
        // The list passed to showCourses is List<Any>, so each item class needs its own registered
        // holder and layout.
        courseAdapter.addClassItem(CourseEmptyResult::class.java, { itemView, root ->
            EmptyCourseViewHolder(itemView, root,
                { openCoursesFromEmpty() },
                { clearFilters() })
        }, R.layout.item_course_preview_empty_result)
        courseAdapter.addClassItem(CourseModel::class.java, { itemView, root ->
            CourseViewHolder(itemView, root,
                { openCourseDetail(it.id) }, { viewModel.changeFavorite(it) })
        }, R.layout.item_course_preview)
        // This item type is built from a binding factory instead of a layout id, inflated against
        // the root without attaching.
        filterAdapter.addBoundItem(ClassType::class.java, { itemView, root ->
            CategorySubTypeViewHolder(itemView, root) {
                viewModel.toggleClassType(it)
            }
        }, { createFilterHeaderBinding() })
        filterAdapter.addClassItem(CoursesFilterState::class.java, { itemView, root ->
            CoursesFilterViewHolder(itemView, root) {
                onSavedFilterClick(it)
            }
        }, R.layout.item_filter_saved_short)
    }

    private fun openCoursesFromEmpty() {
        ScreenRouter.openPrivafenMain(this)
    }

    private fun clearFilters() {
        // Passing true also submits the empty query, so the search text is cleared before the
        // shared filter is reset.
        screenBinding.searchView.setQuery("", true)
        AppliedCoursesFilter.clearAndDismiss()
    }

    private fun createFilterHeaderBinding() = CategorySubTypeItemBinding.inflate(
        LayoutInflater.from(this),
        screenBinding.root,
        false
    )

    /**
     * Order matters: the saved data is first copied into the dialog state, then applyFromDialog
     * commits that dialog state as the applied filter.
     */
    private fun onSavedFilterClick(coursesState: CoursesFilterState) {
        coursesState.data.applyToDialog()
        screenBinding.rvShortFilters.adapter = filterAdapter
        AppliedCoursesFilter.applyFromDialog()
    }

    private fun refreshCourses() {
        viewModel.reload()
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Search focus clears the insets of the focused view; clearSearchFocus requests them
            // again when focus leaves.
            ViewInsets.clearInsetsOf(v.findFocus())
        }
    }

    private fun onHardFilterClick(v: View) {
        // The isAdded check keeps rapid taps from adding the same fragment twice.
        if (!hardFilterDialog.isAdded) {
            hardFilterDialog.showIfNotShown(supportFragmentManager, hardFilterDialog.getTag())
        }
    }

    private fun onIntensityFilterClick(v: View) {
        if (!intensityFilterDialog.isAdded) {
            intensityFilterDialog.showIfNotShown(
                supportFragmentManager,
                intensityFilterDialog.getTag()
            )
        }
    }

    private fun onCoursesFilterClick(v: View) {
        if (!coursesFilterDialog.isAdded) {
            coursesFilterDialog.showIfNotShown(
                supportFragmentManager, coursesFilterDialog.getTag()
            )
        }
    }

    private fun onFavoriteFilterClick(v: View) {
        // Flips the favorites flag, then emits an update so handleFilterUpdate reloads with the
        // new state.
        AppliedCoursesFilter.setFiltered(!AppliedCoursesFilter.isFiltered())
        AppliedCoursesFilter.updateActions.tryEmit(FilterUpdateActionData(true))
    }

    private fun onBackClicked(v: View) {
        finish()
    }


    private fun onSearchIconClick(v: View) {
        // The icon toggles the search view; hiding it also drops focus and restores insets, while
        // showing it focuses the field.
        if (screenBinding.searchView.isVisible) {
            screenBinding.searchView.hide()
            clearSearchFocus()
        } else {
            screenBinding.searchView.show()
            screenBinding.searchView.requestFocus()
        }
    }

    private fun clearSearchFocus() {
        screenBinding.searchView.clearFocus()
        ViewInsets.requestInsetsOf(screenBinding.searchView)
    }

    private fun openCourseDetail(id: Int) {
        startActivity(Intent(this, CourseDetailActivity::class.java).putExtra("id", id))
    }

    /**
     * Filter updates are handled in a fixed order: the badge count is read before any reset, the
     * list is reloaded, filters are reset only when the update is not activated, and the class
     * type strip is re-synced last.
     */
    private fun handleFilterUpdate(data: FilterUpdateActionData) {
        val isActivated = data.isActivated
        updateFilterBadge(AppliedCoursesFilter.activeFilterCount)
        viewModel.reload()
        if (!isActivated) {
            AppliedCoursesFilter.resetFilters()
        }
        // Example: on page 1 of 3 with needUpdates set, loadCourses runs; on page 3 of 3 it does
        // not.
        if (data.needUpdates && viewModel.page < viewModel.pageCount) {
            viewModel.loadCourses()
        }
        updateClassTypesSelection()
    }

    /**
     * Checked uses rose for both fill and stroke; unchecked uses a white fill with the line color
     * as stroke.
     */
    private fun applyFilterCardState(isChecked: Boolean) {
        if (isChecked) {
            screenBinding.chipFilterFavorites.run {
                setCardBackgroundColor(roseColor)
                setStrokeColor(roseColor)
            }
            screenBinding.ivFavorites.setColorFilter(ThemeAttrs.checkedIconColor(this))
        } else {
            screenBinding.chipFilterFavorites.run {
                setCardBackgroundColor(whiteColor)
                setStrokeColor(lineColor)
            }
            screenBinding.ivFavorites.setColorFilter(ThemeAttrs.uncheckedIconColor(this))
        }
    }

    /**
     * Each collector gets its own launch because collect suspends until its flow ends, so sharing
     * a coroutine would block the later ones.
     */
    override fun onScopeReady(lifecycleScope: CoroutineScope): Unit = with(lifecycleScope) {
        launch {
            // Unread notification counts drive the notificationCount badge through
            // showFilterCount.
            AppDependencies.unreadNotificationsCountFlow.collect {
                showFilterCount(it)
            }
        }
        launch {
            // The stored personal filters go to the view model, which publishes them on
            // personalFiltersFlow; that flow is collected below to fill the short-filter strip.
            PersonalFilterManager.getFilterState(PersonalFilterManager.CoursesFilter).collect { personalFilterDataList ->
                viewModel.setPersonalFilters(personalFilterDataList)
            }
        }
        // In profile mode, no collectors are attached to the shared AppliedCoursesFilter, so its
        // updates, favorites flag and chip states are ignored here.
        if (!fromProfile) {
            launch {
                AppliedCoursesFilter.updateActions.collect {
                    handleFilterUpdate(it)
                }
            }
            launch {
                AppliedCoursesFilter.filteredFlow.collect {
                    applyFilterCardState(it)
                }
            }
            launch {
                // Emissions on resetFlow restyle the difficulty chip, and emissions on clearFlow
                // restyle the intensity chip.
                AppliedCoursesFilter.resetFlow.collect {
                    updateHardFilterCard()
                }
            }
            launch {
                AppliedCoursesFilter.clearFlow.collect {
                    updateIntensityFilterCard()
                }
            }
        }
        launch {
            viewModel.personalFiltersFlow.filterNotNull().collect {
                showFilterItems(it)
            }
        }
        launch {
            // Favorite results go through the same success path as regular loads, but with
            // executeForProgress set to false.
            viewModel.favoriteResults.filterNotNull().collect {
                handleResponse(it, executeForProgress = false, onSuccess = { courses: List<Any> ->
                    showCourses(courses)
                })
            }
        }
        launch {
            viewModel.coursesState.filterNotNull().collect { coursesState ->
                handleResponse(coursesState, onSuccess = { pair: List<Any> ->
                    showCourses(pair)
                }, onError = { _, _ ->
                    if (viewModel.page > 0) {
                        rollbackPagination()
                    }
                })
            }
        }
    }

    override fun showLoading() {
        // Page 0 uses the swipe-refresh spinner; later pages show the bottom pagination bar
        // instead.
        if (viewModel.page != 0) {
            showPaginationBar()
        } else {
            screenBinding.coursesRefresh.isRefreshing = true
        }
    }

    override fun hideLoading() {
        // Both indicators are cleared, since hideLoading does not know which one showLoading
        // chose.
        screenBinding.coursesRefresh.isRefreshing = false
        hidePaginationBar()
    }

    override fun showError(message: String) {
        SnackbarHelper.showSimpleSnackbar(screenBinding.root, message)
    }


    private fun showPaginationBar() {
        screenBinding.paginationBar.show()
    }

    private fun hidePaginationBar() {
        screenBinding.paginationBar.hide()
    }

    private fun rollbackPagination() {
        endlessScrollListener?.rollbackSection()
    }

    private fun showCourses(courses: List<Any>) {
        // Results can also arrive from a pull-to-refresh, so the spinner is stopped here as well
        // as in hideLoading.
        if (screenBinding.coursesRefresh.isRefreshing) {
            screenBinding.coursesRefresh.isRefreshing = false
        }
        courseAdapter.submitList(courses)
    }

    private fun showFilterItems(items: List<Any>) {
        // The adapter is reassigned before each submit; the same reassignment happens in
        // onSavedFilterClick and updateFilterBadge.
        screenBinding.rvShortFilters.adapter = filterAdapter
        filterAdapter.submitList(items)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Profile mode gets a back arrow and no filter container, and it never loads the class
        // filter variants.
        if (fromProfile) {
            screenBinding.toolbarView.run {
                setNavigationIcon(FmIcons.ARROW_BACK.res)
                setNavigationOnClickListener { onBackClicked(it) }
            }
            screenBinding.llFilterContainer.hide()
        } else {
            viewModel.loadClassesFilterVariants()
        }
        screenBinding.notificationIcon.setOnClickListenerWithDebounce {
            ScreenRouter.openNotifications(this)
        }
        screenBinding.searchStudiosIcon.setOnClickListener { onSearchIconClick(it) }
        screenBinding.coursesRecycler.run {
            adapter = courseAdapter
            endlessScrollListener = PaginationScrollListener(layoutManager)
            // The listener is both kept in the field for rollbacks and added to the recycler.
            addOnScrollListener(endlessScrollListener as RecyclerView.OnScrollListener)
        }
        initFilters()
        screenBinding.coursesRefresh.setOnRefreshListener {
            refreshCourses()
        }
        screenBinding.searchView.setOnQueryTextListener(object : DebouncedQueryListener() {
            override fun onDebouncedQuery(query: String) {
                // The debounced callback can fire after the binding is gone, so it returns early
                // in that case.
                if (!hasBinding()) return
                viewModel.setSearchQuery(query?.trim()?.toString() ?: "")
            }
        })
        screenBinding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        // This single scroll listener is separate from the pagination listener added above;
        // dragging hides an empty search field and always clears focus, while a non-empty search
        // field stays visible.
        screenBinding.coursesRecycler.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (screenBinding.searchView.query.toString().isEmpty()) {
                        screenBinding.searchView.hide()
                    }
                    clearSearchFocus()
                }
            }
        })
        // Set during creation, before onResume calls reload, so even the first load already
        // respects profile mode.
        viewModel.showMyCourses = fromProfile
        screenBinding.chipFilterHard.setOnClickListener { onHardFilterClick(it) }
        screenBinding.chipFilterIntens.setOnClickListener { onIntensityFilterClick(it) }
        screenBinding.fbFilter.setOnClickListener { onCoursesFilterClick(it) }
        screenBinding.chipFilterFavorites.setOnClickListener { onFavoriteFilterClick(it) }
    }

    private fun showFilterCount(filterApplied: Int) {
        // Counts above zero show their number, for example 3 shows "3"; zero or less makes the
        // badge invisible.
        if (filterApplied > 0) {
            screenBinding.notificationCount.run {
                show()
                text = "$filterApplied"
            }
        } else {
            screenBinding.notificationCount.makeInvisible()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared filter's dialog is dismissed when this activity is destroyed.
        AppliedCoursesFilter.dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads the list, including the first start.
        viewModel.reload()
    }

    private fun updateFilterBadge(totalFilterApplied: Int) {
        if (totalFilterApplied > 0) {
            screenBinding.tvFilterCount.run {
                text = totalFilterApplied.toString()
                show()
            }
        } else {
            screenBinding.tvFilterCount.hide()
        }
        screenBinding.rvShortFilters.adapter = filterAdapter
    }

    private fun updateHardFilterCard() {
        // The chip shows as checked when at least one difficulty item is selected; with none
        // selected it uses the neutral colors.
        val filtersApplied = AppliedCoursesFilter.difficultyItems.any { it.isSelected }
        if (filtersApplied) {
            screenBinding.chipFilterHard.run {
                setCardBackgroundColor(roseColor)
                setStrokeColor(roseColor)
            }
            screenBinding.ivHard.setColorFilter(ThemeAttrs.checkedIconColor(this))
        } else {
            screenBinding.chipFilterHard.run {
                setCardBackgroundColor(whiteColor)
                setStrokeColor(lineColor)
            }
            screenBinding.ivHard.setColorFilter(ThemeAttrs.uncheckedIconColor(this))
        }
    }

    private fun updateIntensityFilterCard() {
        // Same rule as the difficulty chip, applied to the intensity items.
        val filtersApplied = AppliedCoursesFilter.intensityItems.any { it.isSelected }
        if (filtersApplied) {
            screenBinding.chipFilterIntens.run {
                setCardBackgroundColor(roseColor)
                setStrokeColor(roseColor)
            }
            screenBinding.ivIntens.setColorFilter(ThemeAttrs.checkedIconColor(this))
        } else {
            screenBinding.chipFilterIntens.run {
                setCardBackgroundColor(whiteColor)
                setStrokeColor(lineColor)
            }
            screenBinding.ivIntens.setColorFilter(ThemeAttrs.uncheckedIconColor(this))
        }
    }

    private fun updateClassTypesSelection() {
        // Every ClassType in the strip is first unselected, then re-marked when its id appears in
        // StudiosFilterTypeSelect.coursesList; for example, strip ids 1, 2, 3 with coursesList
        // holding 2 leaves only 2 selected.
        val uncheckedItems = filterAdapter.getItems().filterIsInstance<ClassType>()
        uncheckedItems.forEach {
            it.isSelected = false
        }
        StudiosFilterTypeSelect.coursesList.forEach { classType ->
            uncheckedItems.forEach { classTypeFiltered ->
                if (classType.id == classTypeFiltered.id) {
                    classTypeFiltered.isSelected = true
                }
            }
        }
        // The items were changed in place rather than replaced, so a full notifyDataSetChanged is
        // used to redraw them.
        filterAdapter.notifyDataSetChanged()
    }
}
