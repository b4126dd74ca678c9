/*
 * Shows a list of class categories and a list of class types loaded from the view model. Taps,
 * deep links, clarification results and filter closes are turned into a ClassesFragment placed in
 * R.id.fragmentHolder through the parent fragment manager. Shared state lives in the ClassesFilter
 * object and in ClassesClarificationScreen.pendingResult, and each open path resets parts of it
 * before it replaces the list. Data reloads whenever the user session or the filter update flow
 * emits. Search text from the filter's search flow is copied into the search view.
 */
package ru.dalsania.privafen.ui.main.classes_categories

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import clicks.onClick
import app.profile.UserSession
import app.theme.applySecondaryButtonStyle
import ru.privafen.ui.styleButtonSuccess
import ru.privafen.ui.hide
import app.theme.setVisibleIf
import ru.privafen.ui.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ui.binding.ClassesCategoriesBinding as FragmentClassesCategoriesBinding
import ru.dalsania.privafen.di.ClassedDeeepLinkData
import ru.dalsania.privafen.di.DeeplinkEvents
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.ClassesFragment
import ru.dalsania.privafen.ui.main.classes.ClassesFragment.ClassFragmentParam
import ru.dalsania.privafen.ui.main.classes.ClassesViewModel
import ru.dalsania.privafen.ui.main.classes_clarification.ClassesClarificationScreen
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesDataResponse
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesItem

class ClassesCategoriesFragment :
    BaseFragment<FragmentClassesCategoriesBinding>(
        FragmentClassesCategoriesBinding::inflate,
    ) {
    override val viewModel: ClassesCategoriesViewModel by viewModels()

    /**
     * Category taps go to handleCategoryClick; the wrapper decides between the course router, the
     * clarification flow and a plain classes list.
     */
    private val categoriesAdapter =
        ClassesCategoriesAdapter {
            it.handleCategoryClick()
        }

    private val typesAdapter =
        ClassesTypesAdapter {
            it.handleClassTypeClick()
        }

    /**
     * Errors and loading are not shown here, because both flags are false, and a null response
     * leaves both lists as they were. Each call starts a separate collection that ends with the
     * view lifecycle.
     */
    private fun loadData(force: Boolean = false) {
        viewModel
            .loadData(force)
            .onEach { state ->
                handleState(
                    state,
                    showErrorMessage = false,
                    toggleLoading = false,
                    onSuccess = { response: ScheduleCategoriesDataResponse? ->
                        if (response != null) {
                            showCategories(response.categories)
                            showClassTypes(response.classtypeviews)
                        }
                    },
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun ClassFragmentParam.openClassesFragment(
        needClearFilterState: Boolean,
        clearFilter: Boolean = true,
    ) {
        // Does nothing unless the fragment is attached and its own view contains
        // R.id.fragmentHolder.
        if (!isAdded || view?.findViewById<View>(R.id.fragmentHolder) == null) return

        // Resets the shared filter before the new list opens. The parent type id and the sort go
        // back to defaults, and the current date is cleared. The pending clarification result is
        // dropped unless this open is meant to apply it. A full clear and a filter-state clear run
        // only when requested.
        ClassesFilter.run {
            parentClassTypeId = null
            sortType.value = defaultSort
            if (!needApplyClassesClarificationFilter) ClassesClarificationScreen.pendingResult = null
            clearCurrentDate()
            if (clearFilter) clear()
            if (needClearFilterState) clearFilterState()

            // A parent type that is a child type is added to the studio type selection and
            // applied, so the list opens already filtered by it.
            if (parent?.isChildren == true) {
                StudiosFilterTypeSelect.classesList.add(parent)
                applyFilter()
            }
        }

        ClassesViewModel.getTopFiltersState().value = null
        // Each ClassesFragment pops the "javaClass" entry inclusively and runs the pop at once.
        // This removes the old list before the replace below; otherwise repeated opens would keep
        // adding entries.
        parentFragmentManager
            .fragments
            .filterIsInstance<ClassesFragment>()
            .forEach {
                it.parentFragmentManager.apply {
                    popBackStack("javaClass", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    executePendingTransactions()
                }
            }
        // The tag and back-stack name match the pop above, so the next open can remove this entry.
        // The commit itself is asynchronous.
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentHolder,
                ClassesFragment.getInstance(this@openClassesFragment),
                "javaClass",
            )
            .addToBackStack("javaClass")
            .commit()
    }

    override fun onFragmentCreate() {
        // All three listeners are bound to this fragment's lifecycle. An OK result from the
        // personal filter dialog closes the filter.
        childFragmentManager.setFragmentResultListener("PersonalFilterBottomDialogContainer_result_ok", this) { _, _ ->
            closeFilter()
        }
        // Does nothing if no pending result exists. needApplyClassesClarificationFilter=true keeps
        // pendingResult, and clearFilter=false keeps the chosen filters.
        childFragmentManager.setFragmentResultListener(
            "ClassesClarificationScreen_success",
            this,
        ) { _, _ ->
            ClassesClarificationScreen.pendingResult?.let {
                ClassFragmentParam(
                    categoryId = it.categoryId.toString(),
                    parent = null,
                    title = it.categoryTitle,
                    needApplyClassesClarificationFilter = true,
                ).openClassesFragment(needClearFilterState = true, clearFilter = false)
            }
        }
        // Shows coordinatorView again after openCategory hid it.
        childFragmentManager.setFragmentResultListener(
            "ClassesClarificationScreen_closed",
            this,
        ) { _, _ ->
            binding.coordinatorView.show()
        }
    }

    fun openRouterScreen() {
        ScreenRouter.openCourses(requireContext(), false)
    }

    /**
     * Pops the top entry and then reopens a generic list with no deep-link data, keeping filter
     * state. That reopen is posted, so the applyFilter call below runs before it.
     */
    fun closeFilter() {
        if (!isAdded) return
        parentFragmentManager.popBackStack()
        applyDeepLink(null, false)
        ClassesFilter.applyFilter()
    }

    /**
     * Order matters: updateSearchView reads ClassesFilter.searchQuery to decide on the clear icon.
     */
    fun onSearchQueryChanged(searchQuery: String) {
        ClassesFilter.searchQuery = searchQuery
        updateSearchView(searchQuery)
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        // Every classes link reopens the list with its date and filters and clears filter state;
        // it is taken once, so a later view does not open it again.
        DeeplinkEvents.classesDeeplink.onEach { classedDeeepLinkData ->
            DeeplinkEvents.classesDeeplink.resetReplayCache()
            applyDeepLink(classedDeeepLinkData, true)
        }.launchIn(lifecycleScope)
    }

    /**
     * setQuery is called with submit=false, so the query is not submitted. The clear icon follows
     * ClassesFilter.searchQuery rather than the argument.
     */
    fun updateSearchView(query: String?) {
        binding.searchView.setQuery(query, false)
        binding.ivClearSearchText.setVisibleIf(ClassesFilter.searchQuery?.isNotBlank())
    }

    /**
     * Each session emission and each filter update reloads the categories; from the search flow
     * pairs, only the text is used.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            UserSession.userInfoFlow.collect {
                loadData()
            }
        }

        lifecycleScope.launch {
            ClassesFilter.classesFilterUpdate.collect {
                loadData()
            }
        }

        lifecycleScope.launch {
            ClassesFilter.classesFilterSearch.collect {
                onSearchQueryChanged(it.first)
            }
        }

        // Observed with the fragment as owner; the sort button gets the success style while the
        // sort is not the default.
        ClassesFilter.sortType.observe(this) {
            updateApplyButton(it != ClassesFilter.defaultSort)
        }
    }

    /**
     * Only CHANGING transitions are enabled; null removes all layout animation from the container.
     */
    fun togglePageAnimation(needAnimate: Boolean) {
        if (!hasBinding()) return

        if (needAnimate) {
            binding.container.layoutTransition =
                LayoutTransition().apply {
                    enableTransitionType(LayoutTransition.CHANGING)
                }
        } else {
            binding.container.layoutTransition = null
        }
    }

    fun applyDeepLink(
        classedDeeepLinkData: ClassedDeeepLinkData?,
        needClearFilterState: Boolean,
    ) {
        classedDeeepLinkData.applyDeepLinkPost(needClearFilterState)
    }

    /**
     * Posted to the root view so it runs after the current pass. The binding and attachment are
     * checked again because the fragment may be gone by then. A null receiver gives null
     * categoryIds and deepLinkData with the "all variants" title.
     */
    fun ClassedDeeepLinkData?.applyDeepLinkPost(
        needClearFilterState: Boolean,
        clearFilter: Boolean = true,
    ) {
        with(binding.root) {
            post {
                if (hasBinding() && isAdded) {
                    ClassFragmentParam(
                        this@applyDeepLinkPost?.categoryIds,
                        parent = null,
                        title = getString(R.string.classes_categories_all_variants),
                        deepLinkData = this@applyDeepLinkPost,
                    ).openClassesFragment(needClearFilterState, clearFilter)
                    // Forces the replace to run now, so the new ClassesFragment exists before the
                    // filter is applied.
                    parentFragmentManager.executePendingTransactions()
                    ClassesFilter.applyFilter()
                }
            }
        }
    }

    /**
     * Every wrapper built here has isCourse=false.
     */
    fun showCategories(categories: List<ScheduleCategoriesItem>) {
        val categoriesList =
            categories.map {
                ScheduleCategoriesWrapper(
                    categoryData = it,
                    isCourse = false,
                )
            }
        categoriesAdapter.submitList(categoriesList)
    }

    fun updateViewState() {
        if (!hasBinding()) return
        binding.coordinatorView.show()
        bindClickListeners()
    }

    /**
     * The type header is hidden when the list is empty.
     */
    fun showClassTypes(types: List<ClassType>) {
        binding.tvClassesTypeTitle.setVisibleIf(types.isNotEmpty())
        typesAdapter.submitList(types)
    }

    fun updateApplyButton(isApplied: Boolean) {
        with(binding.btnSort) {
            if (isApplied) styleButtonSuccess() else applySecondaryButtonStyle()
        }
    }

    /**
     * Sets both the visibility and the click action of the sort button; returns early without a
     * binding.
     */
    fun setButtonAction(
        condition: Boolean,
        action: () -> Unit,
    ) {
        if (!hasBinding()) return
        binding.btnSort.also { it.setVisibleIf(condition) }.onClick { action.invoke() }
    }

    /**
     * Loading starts before the adapters are attached; submitted lists are kept by the adapters
     * either way.
     */
    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        loadData()
        binding.apply {
            rvCategories.adapter = categoriesAdapter
            // Nested scrolling is off so both lists move with the enclosing scrollView that
            // scrollToTop scrolls.
            rvCategories.isNestedScrollingEnabled = false
            rvClassesTypes.adapter = typesAdapter
            rvClassesTypes.isNestedScrollingEnabled = false
            container.show()
        }

        // After a restore, any pending clarification result is discarded and the top back-stack
        // entry is popped.
        if (savedInstanceState != null) resetAfterRestore()

        // Posted so the tooltip is placed after the sort button is laid out.
        binding.btnSort.post {
            if (isAdded) {
                (requireActivity() as PrivafenActivity).updateClassesSortTooltip()
            }
        }

        val backStackListener =
            object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChangeCommitted(
                    fragment: Fragment,
                    pop: Boolean,
                ) {
                    // When popping a ClassesFragment commits while a clarification result is
                    // pending, the clarification is opened again, and that result is kept.
                    if (fragment is ClassesFragment && pop) {
                        ClassesClarificationScreen.pendingResult?.let {
                            openCategory(true, it.categoryId, it.categoryTitle, needApplyClassesClarificationFilter = true)
                        }
                    }
                    super.onBackStackChangeCommitted(fragment, pop)
                }

                override fun onBackStackChanged() {}
            }
        // The manager is captured so the same one is used for removal when the view lifecycle is
        // destroyed. This keeps recreated views from stacking listeners.
        val fm = parentFragmentManager
        fm.addOnBackStackChangedListener(backStackListener)
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    fm.removeOnBackStackChangedListener(backStackListener)
                }
            },
        )
    }

    fun bindClickListeners() {
        if (!hasBinding()) return
        // The container is shown only when no ClassesFragment is attached.
        val isClassesFragmentOpen =
            parentFragmentManager.fragments.any {
                it is ClassesFragment && it.isAdded
            }
        if (!isClassesFragmentOpen) {
            binding.container.show()
        }

        binding.searchViewClickable.setOnClickListener {
            // The source label is fixed when listeners are bound, not when the click happens; an
            // empty query is passed as null.
            val fromScreen = if (isClassesFragmentOpen) "classes_list" else "common_schedule"
            (requireActivity() as? PrivafenActivity)?.openSearchScreen(
                binding.searchView.query.toString().takeIf { it.isNotEmpty() },
                fromScreen,
            )
        }
        updateSearchView(ClassesFilter.searchQuery ?: "")
        // The icon still follows the old filter text until the emitted "" reaches
        // onSearchQueryChanged. That call sets searchQuery to "" and hides the icon.
        binding.ivClearSearchText.setOnClickListener {
            updateSearchView("")
            ClassesFilter.classesFilterSearch.tryEmit(Pair("", false))
        }
    }

    override fun shouldObserveNetwork(): Boolean = true

    /**
     * Adapters are attached again and the load is forced.
     */
    override fun retryOnConnect() {
        super.retryOnConnect()
        with(binding) {
            rvCategories.adapter = categoriesAdapter
            rvClassesTypes.adapter = typesAdapter
        }

        loadData(force = true)
    }

    fun scrollToTop() {
        if (!hasBinding()) return
        binding.scrollView.smoothScrollTo(0, 0)
    }

    fun setContentVisible(isVisible: Boolean) {
        if (!hasBinding()) return
        binding.container.setVisibleIf(isVisible)
    }

    fun resetAfterRestore() {
        if (!hasBinding()) return

        ClassesClarificationScreen.pendingResult = null
        parentFragmentManager.popBackStack()

        updateViewState()
    }

    fun ScheduleCategoriesWrapper.handleCategoryClick() {
        if (isCourse) {
            openRouterScreen()
            return
        }

        // Nothing happens for a wrapper without category data; the title falls back to title when
        // short_title is empty.
        categoryData?.let {
            // "common" categories open the universal schedule instead of the classes list
            if (it.filterSpecification == "common") {
                openCategory(true, it.id, it.title)
                return
            }
            ClassFragmentParam(
                categoryId = it.id.toString(),
                parent = null,
                title = it.short_title.ifEmpty { it.title },
            ).openClassesFragment(needClearFilterState = true)
        }
    }

    /**
     * A type opens the list with no category and the type as parent.
     */
    fun ClassType.handleClassTypeClick() {
        ClassFragmentParam(
            categoryId = null,
            parent = this,
            title = title,
        ).openClassesFragment(needClearFilterState = true)
    }

    /**
     * Unlike openClassesFragment, this also resets selectedCategoryId and leaves the current date
     * alone. Results come back through the ClassesClarificationScreen listeners registered in
     * onFragmentCreate.
     */
    fun openCategory(
        needClearFilterState: Boolean,
        categoryId: Int,
        title: String,
        clearFilter: Boolean = true,
        needApplyClassesClarificationFilter: Boolean = false,
    ) {
        binding.coordinatorView.hide()
        if (!needApplyClassesClarificationFilter) ClassesClarificationScreen.pendingResult = null

        ClassesFilter.run {
            parentClassTypeId = null
            selectedCategoryId = null
            sortType.value = defaultSort
            if (clearFilter) clear()
            if (needClearFilterState) clearFilterState()
        }

        ScreenRouter.showClassesClarification(childFragmentManager, categoryId, title)
    }
}
