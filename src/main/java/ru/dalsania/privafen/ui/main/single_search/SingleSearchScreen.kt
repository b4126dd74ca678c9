/*
 * Runs a search screen with one query field, three tabs (all, schedules, studios) and a mixed list
 * of history entries, categories, studios and schedule hits. Debounced text goes to
 * loadSuggestion, which restarts a lifecycle-bound collection of the view model's suggestion
 * states and passes each state to handleState. Separately, resultsFlow drives updateContent, which
 * styles the tabs, sets up the empty placeholder and submits the list. Picking an entry posts a
 * ResultData to the parent fragment manager, pushes a query or class type into the shared
 * ClassesFilter or StudiosFilter objects, and may append to the stored history. The loading flag
 * sits behind isScreenExpanded, whose setter re-renders the cached items and toggles tabs and
 * shimmer.
 */
package ru.dalsania.privafen.ui.main.single_search

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ui.binding.FragmentSingleSearchBinding
import ui.binding.SearchClassTypeItemBinding
import ui.binding.SearchHistoryItemBinding
import ui.binding.SearchTitleBinding
import ui.binding.SingleSearchButtonMoreItemBinding
import ui.binding.SingleSearchScheduleBinding
import ui.binding.SingleSearchStudioItemBinding
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.view.DebouncedQueryListener
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView
import ru.privafen.analytics.SourceName
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.search.LastSearchInfo
import ru.privafen.mobile.network.api.models.search.LastSearchPlace
import ru.privafen.mobile.network.api.models.search.ScheduleInfo
import ru.privafen.mobile.network.api.models.studios.Studio
import recycler.ItemAdapter
import app.home.FilterManager
import app.theme.applySecondaryButtonStyle
import ru.privafen.ui.styleButtonWarning
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibilityAll
import app.theme.setVisibleIf
import app.ui.common.SystemBarsHelper
import app.view.ViewInsets
import app.ui.search.ButtonMoreViewHolder
import app.ui.search.ClassTypeViewHolder
import app.ui.search.LastSearchViewHolder
import app.ui.search.ScheduleInfoViewHolder
import app.ui.search.SearchTitleViewHolder
import app.ui.search.StudioSearchViewHolder
import app.ui.search.StudioClassTypeViewHolder
import wrappers.LoadableItem

class SingleSearchScreen :
    BaseFragment<FragmentSingleSearchBinding>(FragmentSingleSearchBinding::inflate) {

    override val viewModel by viewModels<SingleSearchScreenViewModel>()

    /**
     * Read on first access. requireNotNull throws IllegalArgumentException when arguments or the
     * "screen_param" entry are missing, so instances must come from newInstance.
     */
    private val param by lazy {
        requireNotNull(arguments?.getParcelable<SingleSearchScreenParam>("screen_param"))
    }

    /**
     * Belongs to the fragment instance rather than to one view. setupAdapter maps each
     * LoadableItem wrapper class to a binding and a view holder.
     */
    private val itemAdapter = ItemAdapter(false)

    /**
     * The last list given to updateContent. The isScreenExpanded setter submits it again with
     * loading markers, so it must hold the current content.
     */
    private var items = listOf<LoadableItem>()
    /**
     * Backing value for isScreenExpanded; nothing else writes it.
     */
    private var isLoading = false

    /**
     * Handle to the one active suggestion collection. loadSuggestion cancels it before starting
     * another, so states for an older term stop reaching handleState.
     */
    private var suggestionJob: Job? = null

    val sourceName: String
        get() = SourceName.SEARCH.value

    /**
     * Each emission is a pair of items and the mode to render. Collection lives in the scope
     * handed in by the base class.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        with(viewModel) {
            resultsFlow.onEach {
                updateContent(it.first, it.second)
            }.launchIn(lifecycleScope)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        SystemBarsHelper.setupEdgeToEdge(requireActivity().window, binding.root, false, false, true)

        // The query listener is attached further down, so this setQuery fires no debounced load.
        // The explicit loadSuggestion call below covers the initial term, which may be null.
        param.searchQuery?.let {
            binding.searchView.setQuery(it, false)
        }

        loadSuggestion(param.searchQuery)

        // Runs until hideLoading first finds it visible and hides it.
        binding.previewShimmer.startShimmer()

        binding.allButton.setOnClickListener { viewModel.selectScreenType(UiMode.AllMode) }

        binding.schedulesButton.setOnClickListener {
            viewModel.selectScreenType(UiMode.SchedulesMode)
            viewModel.logSearchQuery()
        }

        binding.studiosButton.setOnClickListener {
            viewModel.selectScreenType(UiMode.StudiosMode)
            viewModel.logSearchWithStudios()
        }

        binding.cancelButton.setOnClickListener {
            navigateBack()
            viewModel.logSearchDismissed()
        }

        // An empty query set this way reaches the query listener like typed text, so suggestions
        // reload for an empty term.
        binding.clearButton.setOnClickListener { binding.searchView.setQuery("", true) }

        binding.searchView.setOnQueryTextListener(object : DebouncedQueryListener() {
            override fun onDebouncedQuery(newText: String) {
                // The debounced callback can arrive after the view is gone, when binding is
                // unavailable.
                if (!hasBinding()) return
                loadSuggestion(newText?.trim())
            }

            // Enters the loading state when a pending query is cancelled. The guard skips the
            // setter's re-submit and shimmer restart when loading is already on.
            override fun cancelPending() {
                if (!isScreenExpanded) {
                    isScreenExpanded = true
                }
            }
        })

        binding.list.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Hides the keyboard only when a drag starts, not on fling or settle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })

        setupAdapter()
        setupEmptyPlaceholder()
    }

    /**
     * Same guard as in cancelPending: a repeated call does not re-submit the list.
     */
    override fun showLoading() {
        if (!isScreenExpanded) {
            isScreenExpanded = true
        }
    }

    /**
     * Sets false unconditionally, so the setter always re-evaluates tab visibility and hides the
     * shimmer. The preview shimmer is stopped only on the first call that finds it visible.
     */
    override fun hideLoading() {
        isScreenExpanded = false

        if (binding.previewShimmer.isVisible) {
            binding.previewShimmer.hide()
            binding.previewShimmer.stopShimmer()
        }
    }

    private fun loadSuggestion(term: String?) {
        suggestionJob?.cancel()
        suggestionJob = viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts whenever the view lifecycle returns to lifecycleState and
            // stops when it drops below.
            viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
                // Every state the view model emits for this term goes to handleState, in emission
                // order.
                viewModel.loadSuggestion(term).collect {
                    handleState(it)
                }
            }
        }
    }

    /**
     * The two class-type wrappers share one layout but lead to different actions: schedule
     * filtering versus studio filtering. Bindings are inflated against binding.root with
     * attachToParent false, so the view holders get them unattached.
     */
    private fun setupAdapter() {
        with(itemAdapter) {
            addBoundItem(
                LoadableItem.TitleWrapperData::class.java,
                creatorBinding = { SearchTitleBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false) },
                creator = { itemView, root -> SearchTitleViewHolder(itemView, root) { clearHistory() } }
            )
            // Remove rewrites the stored history without the first entry equal to the clicked one.
            // publishResults then re-emits, so the list redraws.
            addBoundItem(
                LoadableItem.LastSearchWrapperData::class.java,
                creatorBinding = { SearchHistoryItemBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false) },
                creator = { itemView, root ->
                    LastSearchViewHolder(
                        itemView,
                        root,
                        onItemClick = {
                            openLastSearch(it)
                            viewModel.logTextSearch(param.source, it.query)
                        },
                        onRemoveClick = {
                            val lastSearches = viewModel.userProfileStorage.getLastSearchInfo().toMutableList()
                            lastSearches.remove(it)
                            viewModel.userProfileStorage.saveLastSearchInfo(lastSearches)
                            viewModel.publishResults()
                        })
                }
            )
            addBoundItem(
                LoadableItem.ScheduleClassTypeWrapperData::class.java,
                creatorBinding = { SearchClassTypeItemBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false) },
                creator = { itemView, root -> ClassTypeViewHolder(itemView, root) { onCategoryClick(it) } }
            )
            addBoundItem(
                LoadableItem.StudioClassTypeWrapperData::class.java,
                creatorBinding = { SearchClassTypeItemBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false) },
                creator = { itemView, root -> StudioClassTypeViewHolder(itemView, root) { onStudiosClick(it) } }
            )
            addBoundItem(
                LoadableItem.StudioItemWrapperData::class.java,
                creatorBinding = { SingleSearchStudioItemBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false) },
                creator = { itemView, root -> StudioSearchViewHolder(itemView, root) { onStudioClick(it) } }
            )
            // Opens studios for the view model's current query, not for any data on the row.
            addBoundItem(
                LoadableItem.MoreButtonWrapperData::class.java,
                creatorBinding = {
                    SingleSearchButtonMoreItemBinding.inflate(
                        LayoutInflater.from(
                            requireContext()
                        ), binding.root, false
                    )
                },
                creator = { itemView, root -> ButtonMoreViewHolder(itemView, root) { onMoreClick() } }
            )
            addBoundItem(
                LoadableItem.ScheduleInfoWrapperData::class.java,
                creatorBinding = {
                    SingleSearchScheduleBinding.inflate(
                        LayoutInflater.from(
                            requireContext()
                        ), binding.root, false
                    )
                },
                creator = { itemView, root -> ScheduleInfoViewHolder(itemView, root) { onScheduleInfoClick(it) } }
            )
        }

        binding.list.adapter = itemAdapter
    }

    /**
     * Sets the initial title, subtitle and action. updateContent later replaces the buttons and
     * subtitle to suit the mode.
     */
    private fun setupEmptyPlaceholder() = with(binding.placeholder) {
        showContent(
            title = getString(R.string.single_search_screen_empty_title),
            subTitle = getString(R.string.single_search_screen_empty_subtitle_all),
            filtersButtons = listOf(
                EmptyPlaceholderView.Companion.PlaceholderAction.TypeAll(
                    title = { getString(R.string.single_search_screen_empty_button) },
                    action = this@SingleSearchScreen::onEmptyButtonClick
                )
            )
        )
    }

    /**
     * Switches to the other tab by clicking its button, so that tab's logging runs too. In AllMode
     * the button does nothing.
     */
    private fun onEmptyButtonClick() {
        with(viewModel) {
            when (screenType) {
                UiMode.SchedulesMode -> binding.studiosButton.callOnClick()
                UiMode.StudiosMode -> binding.schedulesButton.callOnClick()
                else -> Unit
            }
        }
    }

    private fun clearHistory() {
        viewModel.userProfileStorage.saveLastSearchInfo(listOf())
        viewModel.publishResults()
    }

    /**
     * Precedence: a stored class type wins, then a studio, then the plain query. Example: place
     * STUDIOS with a class type applies the studio filter. Place CLASSES with no class type and no
     * studio runs a class search on info.query.
     */
    private fun openLastSearch(info: LastSearchInfo) {
        val classType = info.classType
        val studio = info.studio
        when {
            classType != null -> {
                if (info.place == LastSearchPlace.STUDIOS) applyStudioFilter(classType)
                else applyClassFilter(classType)
            }

            studio != null -> {
                navigateToStudio(studio)
            }

            else -> {
                if (info.place == LastSearchPlace.STUDIOS) applyStudioSearch(info.query)
                else applyClassSearch(info.query)
            }
        }
    }

    /**
     * Recorded under CLASSES with the category. Analytics fire only for rows from the popular
     * block.
     */
    private fun onCategoryClick(wrapper: LoadableItem.ScheduleClassTypeWrapperData) {
        val category = wrapper.classTypeItem
        applyClassFilter(category)
        recordSearch(category.title, LastSearchPlace.CLASSES, category)
        if (wrapper.isForPopularBlock) viewModel.logCategoryClick(param.source, category.id.toString())
    }

    private fun onStudiosClick(wrapper: LoadableItem.StudioClassTypeWrapperData) {
        val category = wrapper.classTypeItem
        applyStudioFilter(category)
        recordSearch(category.title, LastSearchPlace.STUDIOS, category)
        if (wrapper.isForPopularBlock) viewModel.logCategoryClick(param.source, category.id.toString())
    }

    /**
     * The history entry is saved before navigation leaves the screen.
     */
    private fun onStudioClick(wrapper: LoadableItem.StudioItemWrapperData) {
        val studio = wrapper.studioItem
        recordSearch(studio.title, LastSearchPlace.STUDIOS, studio = studio)
        navigateToStudio(studio)
        if (wrapper.isForPopularBlock) viewModel.logStudioClick(param.source, studio.id.toString())
    }

    private fun onMoreClick() {
        applyStudioSearch(viewModel.query)
        recordSearch(viewModel.query, LastSearchPlace.STUDIOS)
    }

    /**
     * The clicked scheduleInfo is not used; the search and history entry both use the view model's
     * current query.
     */
    private fun onScheduleInfoClick(scheduleInfo: ScheduleInfo) {
        applyClassSearch(viewModel.query)
        recordSearch(viewModel.query, LastSearchPlace.CLASSES)
    }

    /**
     * The result is published first, then the shared search flow receives the query, with null
     * sent as "", paired with true.
     */
    private fun applyClassSearch(query: String?) {
        publishResult(ResultData(needOpenSchedules = true, searchQuery = query))
        ClassesFilter.classesFilterSearch.tryEmit(Pair(query.orEmpty(), true))
    }

    /**
     * The reset runs first and applyFilter last, so the added class type is in the shared list
     * when the filter is applied.
     */
    private fun applyClassFilter(classType: ClassType) {
        ClassesFilter.clearFilterState(false)
        StudiosFilterTypeSelect.classesList.add(classType)
        ClassesFilter.applyFilter()
        publishResult(ResultData(needOpenSchedules = true))
    }

    private fun applyStudioSearch(query: String?) {
        publishResult(ResultData(needOpenStudios = true, searchQuery = query))
        StudiosFilter.studiosFilterSearch.tryEmit(Pair(query.orEmpty(), true))
    }

    private fun applyStudioFilter(classType: ClassType) {
        StudiosFilter.clearFilterState(false)
        StudiosFilterTypeSelect.studiosList.add(classType)
        StudiosFilter.applyFilter()
        publishResult(ResultData(needOpenStudios = true))
    }

    private fun navigateToStudio(studio: Studio) {
        ScreenRouter.openStudioItem(requireActivity(), studio, sourceName)
    }

    /**
     * Always reports the back press as handled after popping this fragment.
     */
    fun navigateBack(): Boolean {
        hideKeyboard()
        parentFragmentManager.popBackStack()
        return true
    }

    /**
     * The parent receives the bundle under these fixed request and result keys. Only
     * schedule-opening results log logSearchCleared.
     */
    private fun publishResult(resultData: ResultData) {
        hideKeyboard()
        parentFragmentManager.setFragmentResult(
            "SingleSearchScreen_request_key",
            bundleOf("SingleSearchScreen_result_key" to resultData)
        )
        if (resultData.needOpenSchedules) viewModel.logSearchCleared()
    }

    /**
     * The active tab gets the secondary style and the other two the warning style. In a specific
     * mode, the placeholder follows the opposite side's emptiness. Example: in SchedulesMode with
     * isEmptyWithoutStudios true and isEmptyWithoutClasses false, the placeholder shows at top 98
     * with a TypeAll button and the schedules subtitle, and the list is hidden. If both sides are
     * empty, it shows at top 40 with no buttons, and the list stays visible.
     */
    private fun updateContent(items: List<*>, screenType: UiMode) = with(binding) {
        // The list stays visible unless an empty placeholder with a filter action is shown
        var isListVisible = true
        when (screenType) {
            is UiMode.AllMode -> {
                schedulesButton.styleButtonWarning()
                allButton.applySecondaryButtonStyle()
                studiosButton.styleButtonWarning()
                // In AllMode the placeholder depends only on the total result count being zero.
                with(placeholder.also { it.setVisibleIf(viewModel.getResultCount() == 0) }) {
                    setMargins(top = 40)
                    filterButtons(listOf())
                    setSubTitle(getString(R.string.single_search_screen_empty_subtitle_all))
                }
            }

            is UiMode.SchedulesMode -> {
                allButton.styleButtonWarning()
                schedulesButton.applySecondaryButtonStyle()
                studiosButton.styleButtonWarning()
                with(placeholder.also { it.setVisibleIf(viewModel.isEmptyWithoutStudios()) }) {
                    if (viewModel.isEmptyWithoutClasses()) {
                        setMargins(top = 40)
                        filterButtons(listOf())
                        setSubTitle(getString(R.string.single_search_screen_empty_subtitle_all))
                    } else {
                        setMargins(top = 98)
                        // Reads the visibility set just above, so the list hides exactly when this
                        // placeholder shows.
                        isListVisible = !placeholder.isVisible
                        filterButtons(listOf(EmptyPlaceholderView.Companion.PlaceholderAction.TypeAll()))
                        setSubTitle(getString(R.string.single_search_screen_empty_subtitle_schedules))
                    }
                }
            }

            is UiMode.StudiosMode -> {
                allButton.styleButtonWarning()
                schedulesButton.styleButtonWarning()
                studiosButton.applySecondaryButtonStyle()
                with(placeholder.also { it.setVisibleIf(viewModel.isEmptyWithoutClasses()) }) {
                    if (viewModel.isEmptyWithoutStudios()) {
                        setMargins(top = 40)
                        filterButtons(listOf())
                        setSubTitle(getString(R.string.single_search_screen_empty_subtitle_all))
                    } else {
                        setMargins(top = 98)
                        isListVisible = !placeholder.isVisible
                        filterButtons(listOf(EmptyPlaceholderView.Companion.PlaceholderAction.TypeAll()))
                        setSubTitle(getString(R.string.single_search_screen_empty_subtitle_studios))
                    }
                }
            }
        }

        list.setVisibleIf(isListVisible)

        // Kept so the isScreenExpanded setter can re-render with loading flags. An element that is
        // not a LoadableItem throws ClassCastException here.
        this@SingleSearchScreen.items = items.map { it as LoadableItem }
        itemAdapter.submitList(this@SingleSearchScreen.items)
    }

    /**
     * Dropping focus and requesting insets is all this does; the input method is not called
     * directly.
     */
    private fun hideKeyboard() = with(binding) {
        searchView.clearFocus()
        ViewInsets.requestInsetsOf(searchView)
    }

    /**
     * Getter and setter both go through isLoading. Setting true re-submits the cached items marked
     * as loading and hides the placeholder; setting false leaves the list as it is. The tabs show
     * only with a non-blank query, no loading, a visible classes tab and no calendar on the map.
     * Example: with query "yoga", loading false and the other two checks passing, all three tabs
     * appear.
     */
    private var isScreenExpanded: Boolean
        get() = isLoading
        set(value) {
            isLoading = value

            if (value) {
                itemAdapter.submitList(items.map { it.withLoading(isLoading) })
                binding.placeholder.hide()
            }

            with(binding) {
                listOf(allButton, schedulesButton, studiosButton).setVisibilityAll(
                    searchView.query.isNotBlank() && !isLoading && viewModel.isClassesTabVisible() && !FilterManager.hasCalendarOnMap()
                )
            }

            if (value) binding.shimmer.showShimmer(true) else binding.shimmer.hideShimmer()
        }

    /**
     * Appends the new entry after the stored ones; equal entries already present are kept, not
     * merged.
     */
    private fun recordSearch(
        query: String,
        place: LastSearchPlace,
        filterClassType: ClassType? = null,
        studio: Studio? = null
    ) {
        saveRecentSearches(viewModel.userProfileStorage.getLastSearchInfo() + LastSearchInfo(query, place, filterClassType, studio))
    }

    private fun saveRecentSearches(searchInfos: List<LastSearchInfo>) = with(viewModel) {
        // && binds tighter than ||, so saving is skipped when the view model's query is blank or
        // both result sides are empty. Example: query "yoga" with only studios empty still saves.
        if (query.isBlank() || isEmptyWithoutClasses() && isEmptyWithoutStudios()) return@with

        userProfileStorage.saveLastSearchInfo(searchInfos)
    }

    /**
     * Tab mode that selects styling and placeholder rules in updateContent.
     */
    sealed interface UiMode {
        object AllMode : UiMode
        object SchedulesMode : UiMode
        object StudiosMode : UiMode
    }

    /**
     * Every publishResult call in this file sets exactly one of the two flags. searchQuery stays
     * null for class-type filter results.
     */
    @Parcelize
    data class ResultData(
        val needOpenSchedules: Boolean = false,
        val needOpenStudios: Boolean = false,
        val searchQuery: String? = null,
    ) : Parcelable

    companion object {

        /**
         * Stores the param under the same "screen_param" key that param reads.
         */
        fun newInstance(screenParam: SingleSearchScreenParam) = SingleSearchScreen().apply {
            arguments = bundleOf("screen_param" to screenParam)
        }
    }
}
