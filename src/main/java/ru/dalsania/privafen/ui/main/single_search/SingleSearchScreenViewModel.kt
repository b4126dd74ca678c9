/*
 * Holds the state of a single-search screen and turns the latest search response into flat item
 * lists for three tabs. loadSuggestion stores the query and the service response, then
 * publishResults runs the builder for the current tab and emits that list with the current UiMode
 * on resultsFlow. applyScreenType maps a UiMode to a tab and republishes the same data without a
 * new request. searchData, query, tab and resultCount are shared by all builders, so a publish
 * before any load sees null data and an empty query, and shows only search history and the Popular
 * title. The log methods forward events to AnalyticWrapper.
 */
package ru.dalsania.privafen.ui.main.single_search

import app.home.FilterManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.search.SingleSearchData
import wrappers.LoadableItem

class SingleSearchScreenViewModel : BaseViewModel() {
    /**
     * Chooses which builder publishResults runs; it changes only through setTab.
     */
    sealed interface SearchTab {
        object AllTab : SearchTab
        object StudiosTab : SearchTab
        object ScheduleTab : SearchTab
    }

    /**
     * Last response from searchSuggestions; while it is null every builder adds only items that do
     * not come from it.
     */
    private var searchData: SingleSearchData? = null
    /**
     * Size of the All-tab list before fallback items are added; only buildAllResults updates it,
     * so other tabs leave the last All-tab value.
     */
    private var resultCount = 0
    private var tab: SearchTab = SearchTab.AllTab
    /**
     * replay = 1 with DROP_OLDEST means tryEmit never fails and a new collector gets the latest
     * list at once.
     */
    val resultsFlow = MutableSharedFlow<Pair<ArrayList<LoadableItem>, SingleSearchScreen.UiMode>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    var screenType: SingleSearchScreen.UiMode = SingleSearchScreen.UiMode.AllMode
        private set
    var query: String = ""
        private set
    /**
     * Caps the studios shown before a More button, and the classTypes taken when there are no
     * parentClassTypes.
     */
    private val maxItems = 3

    fun isClassesTabVisible() : Boolean {
        // The tab stays visible when the feature variants or their hideClassesTab flag are null;
        // only an explicit true hides it.
        return userProfileStorage.getFeaturesVariants()?.hideClassesTab != true
    }

    fun isEmptyWithoutClasses() : Boolean {
        // True only for a non-empty query when parent class types, schedule info and class types
        // are all null or empty; studios are not checked.
        return searchData?.parentClassTypes.isNullOrEmpty() && query.isNotEmpty() && searchData?.listScheduleInfo.isNullOrEmpty() && searchData?.classTypes.isNullOrEmpty()
    }

    fun isEmptyWithoutStudios() : Boolean {
        // Same test as isEmptyWithoutClasses, but it checks studios and leaves out schedule info.
        return searchData?.parentClassTypes.isNullOrEmpty() && query.isNotEmpty() && searchData?.classTypes.isNullOrEmpty() && searchData?.studios.isNullOrEmpty()
    }

    /**
     * Order matters: query is set first so the builders see the new query, then the data is
     * replaced, published and tracked; a null term becomes an empty query.
     */
    fun loadSuggestion(term: String?) = tryCatchViewStateFlow {
        query = term.orEmpty()
        searchData = privafenService.searchSuggestions(term)
        publishResults()
        trackSearchQuery(term)
    }

    /**
     * Rebuilds the list for the current tab from the stored data and emits it with the current
     * screenType.
     */
    fun publishResults() {
        val data = when (tab) {
            SearchTab.AllTab -> buildAllResults()
            SearchTab.ScheduleTab -> buildScheduleResults()
            SearchTab.StudiosTab -> buildStudioResults()
            else -> arrayListOf()
        }
        resultsFlow.tryEmit(Pair(data, screenType))
    }

    private fun trackSearchQuery(term: String?) {
        // A length above zero implies term is non-null, so the assertion below cannot throw.
        if ((term?.length ?: 0) > 0) {
            // Studio ids are joined with joinToString's default ", " separator; an absent list
            // gives an empty string.
            val studios = searchData?.studios?.joinToString { it.id.toString() } ?: ""
            AnalyticWrapper.singleSearchResults(studios, term!!)
        }
    }

    fun logSearchQuery() {
        if (query.isNotEmpty()) {
            AnalyticWrapper.singleSearchQuery(query)
        }
    }

    fun logSearchWithStudios() {
        if (query.isNotEmpty()) {
            AnalyticWrapper.singleSearchStudios(searchData?.studios?.joinToString { it.id.toString() } ?: "", query)
        }
    }

    /**
     * Unlike the other query logs, this one fires even when the query is empty.
     */
    fun logSearchCleared() {
        AnalyticWrapper.singleSearchCleared(query)
    }

    fun logSearchDismissed() {
        AnalyticWrapper.singleSearchDismissed()
    }
    fun logTextSearch(source: String, text : String) {
        AnalyticWrapper.singleSearchTextClick(source, text)
    }
    fun logCategoryClick(source: String, categoryId : String) {
        AnalyticWrapper.singleSearchCategoryClick(source, categoryId)
    }

    fun logStudioClick(source: String, studioId : String) {
        AnalyticWrapper.singleSearchStudioClick(source, studioId)
    }

    fun setTab(newTab: SearchTab) {
        tab = newTab
        publishResults()
    }

    /**
     * screenType is set before setTab publishes, so the emitted pair carries the new mode.
     */
    fun applyScreenType(mode: SingleSearchScreen.UiMode) {
        screenType = mode
        val selectedTab = when (screenType) {
            is SingleSearchScreen.UiMode.AllMode -> SearchTab.AllTab
            is SingleSearchScreen.UiMode.SchedulesMode -> SearchTab.ScheduleTab
            is SingleSearchScreen.UiMode.StudiosMode -> SearchTab.StudiosTab
        }
        setTab(selectedTab)
    }

    fun selectScreenType(type: SingleSearchScreen.UiMode) {
        applyScreenType(type)
    }

    /**
     * Appends each studio. When studiosCount from the response is above maxItems, it stops once
     * the list holds three studio items and adds a More button for the rest. Example: studiosCount
     * 10 with five studios gives three studio items and More with moreCount 7. When studiosCount
     * is 3 or less, every studio is listed. The count covers studio items already in the list, and
     * the result is the size of the whole list, not only the studios.
     */
    private fun addStudios(
        items: ArrayList<LoadableItem>,
        limited: Boolean = false
    ): Int {
        searchData?.studios?.forEach { studio ->
            val studiosCount = searchData?.studiosCount ?: 0
            items.add(LoadableItem.StudioItemWrapperData(studio, isLoading = false, isForPopularBlock = limited))
            if (studiosCount > maxItems) {
                val currentStudioCount = items.filterIsInstance<LoadableItem.StudioItemWrapperData>().size
                if (currentStudioCount == maxItems) {
                    items.add(
                        LoadableItem.MoreButtonWrapperData(
                            moreCount = (studiosCount - maxItems),
                            studios = searchData?.studios ?: emptyList(),
                            isLoading = false
                        )
                    )
                    return items.size
                }
            }
        }
        return items.size
    }

    /**
     * Studio types are skipped while FilterManager.hasCalendarOnMap() is true, and schedule types
     * appear only when the classes tab is visible; selectable becomes isForPopularBlock.
     */
    private fun addPopularClassTypes(items: ArrayList<LoadableItem>, selectable: Boolean = false) {
        if (!FilterManager.hasCalendarOnMap()) {
            searchData?.popularStudioClassTypes?.forEach { classType ->
                items.add(LoadableItem.StudioClassTypeWrapperData(classType, isLoading = false, isForPopularBlock = selectable))
            }
        }
        if (isClassesTabVisible()) {
            searchData?.popularScheduleClassTypes?.forEach { classType ->
                items.add(LoadableItem.ScheduleClassTypeWrapperData(classType, isLoading = false, isForPopularBlock = selectable))
            }
        }
    }

    fun getResultCount() = resultCount

    /**
     * With an empty query, builds history, a Popular title and the popular types marked for the
     * popular block. Otherwise it lists schedule infos, then each class type as a studio item, a
     * schedule item or both, and finally the limited studios.
     */
    private fun buildAllResults() : ArrayList<LoadableItem> {
        val searchBlock = arrayListOf<LoadableItem>()
        if (query.isEmpty()) {
            addLastSearches(searchBlock)
            searchBlock.add(
                LoadableItem.TitleWrapperData(
                    title = PrivafenApp.context.getString(R.string.single_search_screen_title_popular),
                    isLoading = false,
                    isNeedShowBtn = false
                )
            )
            addPopularClassTypes(searchBlock, true)
        } else {
            // With a query but no data yet, nothing is added here.
            searchData?.let { searchData ->
                if (isClassesTabVisible()) {
                    searchData.listScheduleInfo?.forEach { listScheduleInfo ->
                        searchBlock.add(
                            LoadableItem.ScheduleInfoWrapperData(
                                scheduleInfo = listScheduleInfo,
                                isLoading = false
                            )
                        )
                    }
                }
                // Example: no parentClassTypes and five classTypes keeps three, which become up to
                // six items if both item kinds are allowed; parentClassTypes are never capped.
                val classTypes = if (searchData.parentClassTypes.isNullOrEmpty())
                    searchData.classTypes?.take(maxItems)
                else
                    searchData.parentClassTypes
                classTypes?.forEach { classType ->
                    if (!FilterManager.hasCalendarOnMap()) {
                        searchBlock.add(LoadableItem.StudioClassTypeWrapperData(classType, isLoading = false))
                    }
                    if (isClassesTabVisible()) {
                        searchBlock.add(LoadableItem.ScheduleClassTypeWrapperData(classType, isLoading = false))
                    }
                }
            }
        }
        addStudios(searchBlock, limited = true)
        // Taken before the fallback, so a search that falls back to popular suggestions still
        // counts 0.
        resultCount = searchBlock.size
        // An empty query always adds the Popular title, so only a search with no matches reaches
        // this fallback.
        if (searchBlock.isEmpty() && query.isNotEmpty()) {
            addPopularClassTypes(searchBlock)
            addStudios(searchBlock, limited = true)
        }
        return searchBlock
    }

    /**
     * Schedule infos always come first; class types come from the popular list for an empty query,
     * otherwise from parentClassTypes or classTypes, uncapped and not filtered by
     * isClassesTabVisible.
     */
    private fun buildScheduleResults() : ArrayList<LoadableItem> {
        val scheduleBlock = arrayListOf<LoadableItem>()
        val classTypes = if (query.isEmpty())
            searchData?.popularScheduleClassTypes
        else {
            if (searchData?.parentClassTypes.isNullOrEmpty())
                searchData?.classTypes
            else
                searchData?.parentClassTypes
        }
        // 1) Сначала ScheduleInfoWrapper
        searchData?.listScheduleInfo?.forEach { listScheduleInfo ->
            scheduleBlock.add(
                LoadableItem.ScheduleInfoWrapperData(
                    scheduleInfo = listScheduleInfo,
                    isLoading = false
                )
            )
        }
        // 2) Потом расписания (ScheduleClassTypeWrapper)
        classTypes?.forEach { classType ->
            scheduleBlock.add(LoadableItem.ScheduleClassTypeWrapperData(classType, isLoading = false))
        }
        // A search with no matches falls back to the popular schedule types.
        if (scheduleBlock.isEmpty() && query.isNotEmpty()) {
            searchData?.popularScheduleClassTypes?.forEach { classType ->
                scheduleBlock.add(LoadableItem.ScheduleClassTypeWrapperData(classType, isLoading = false))
            }
        }
        return scheduleBlock
    }

    /**
     * Lists class types as studio items only (classTypes capped at maxItems when there are no
     * parentClassTypes), then studios not marked for the popular block; the More-button cap in
     * addStudios still applies.
     */
    private fun buildStudioResults() : ArrayList<LoadableItem> {
        val studioBlock = arrayListOf<LoadableItem>()
        val classTypes = if (query.isEmpty())
            searchData?.popularStudioClassTypes
        else {
            if (searchData?.parentClassTypes.isNullOrEmpty())
                searchData?.classTypes?.take(maxItems)
            else
                searchData?.parentClassTypes
        }
        // 1) Только StudioClassTypeWrapper для студийного таба
        classTypes?.forEach { classType ->
            studioBlock.add(LoadableItem.StudioClassTypeWrapperData(classType, isLoading = false))
        }
        addStudios(studioBlock, limited = false)
        // An empty block here means no studios were added either, so the fallback list holds only
        // popular studio types.
        if (studioBlock.isEmpty() && query.isNotEmpty()) {
            searchData?.popularStudioClassTypes?.forEach { classType ->
                studioBlock.add(LoadableItem.StudioClassTypeWrapperData(classType, isLoading = false))
            }
        }
        return studioBlock
    }

    /**
     * The titled header with a button appears only when history exists. Example: stored searches
     * a, b, c, d, e are listed as e, d, c.
     */
    private fun addLastSearches(searchBlock: ArrayList<LoadableItem>) {
        val shouldAddTitle = userProfileStorage.getLastSearchInfo().isNotEmpty()
        if (shouldAddTitle) {
            searchBlock.add(
                LoadableItem.TitleWrapperData(
                    title = PrivafenApp.context.getString(R.string.single_search_screen_title_already_search),
                    isLoading = false,
                    isNeedShowBtn = true
                )
            )
        }
        // The three most recent searches, newest first
        userProfileStorage.getLastSearchInfo().takeLast(3).reversed().forEach { lastSearch ->
            searchBlock.add(
                LoadableItem.LastSearchWrapperData(
                    lastSearch = lastSearch,
                    isLoading = false,
                )
            )
        }
    }
}
