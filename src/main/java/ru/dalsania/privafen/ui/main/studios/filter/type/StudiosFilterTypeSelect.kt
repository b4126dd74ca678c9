/*
 * Lets the user pick class types for one of three filter modes (studios, classes, courses) from a
 * grouped, searchable list, and keeps the picks in shared static lists. The view model's state for
 * the current mode is collected in onLaunchCollectors; each successful load goes to setGroups,
 * which builds a fresh adapter and marks its items from the mode's selection list by id. Taps go
 * through onClassTypeClicked and toggleChild, which change the shared list and the isSelected
 * flags together. updateFilterStates then tells three filter flows whether anything is selected.
 * The companion lists outlive the fragment, so selections carry over between visits.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privafen.ui.hide
import app.theme.onEditorAction as setEditorActionListener
import ru.dalsania.privafen.ui.main.studios.filter.setEditorActionListener
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.ExtraKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ui.binding.FilterSelectSearchBinding as FragmentFilterSelectSearchBinding
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView.Companion.PlaceholderAction
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType
import app.view.ViewInsets

class StudiosFilterTypeSelect : StudiosFilterBaseFragment<FragmentFilterSelectSearchBinding>(FragmentFilterSelectSearchBinding::inflate) {
    override val viewModel: FilterTypeSelectViewModel by viewModels()

    /**
     * Null until the first successful load and replaced on every later one, so the adapter?. calls
     * in initViews and the search listener do nothing before data arrives.
     */
    private var adapter: ClassTypeAdapter? = null
    /**
     * The argument must be present: the !! throws on first access otherwise. The mode decides
     * which companion list selectedList returns and what getClassTypes loads.
     */
    private val filterMode: FilterMode by lazy {
        requireArguments().getParcelable<FilterMode>(ExtraKeys.argFilterModeKey)!!
    }
    /**
     * Built on first access and started straight away, spinning one full turn per second forever.
     * So the first showLoading finds it running and does not start it again, while the first
     * hideLoading starts it and then pauses it.
     */
    private val rotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivDumbbell, "rotation", 360f).setDuration(1000L).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /**
     * Clears the current mode's selection, both the shared list and the adapter's isSelected
     * flags, then reports the now-empty state.
     */
    override fun initViews() {
        selectedList().clear()
        adapter?.apply {
            setGroups(
                groups.map { group ->
                    group.groupList.map { classType ->
                        classType.isSelected = false
                    }
                    group
                },
            )
        }
        updateFilterStates()
    }

    override fun getScreenTitle(context: Context): String =
        context.getString(R.string.fragment_filter_classes_type_title)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.filterSelectList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The placeholder's button clears the query with submit set to true, which also fires
        // onQueryTextChange and so resets the adapter's filter.
        binding.emptyPlaceholder.showContent(
            title = getString(R.string.filter_categories_empty_title),
            subTitle = getString(R.string.filter_categories_empty_sub_title),
            filtersButtons = listOf(
                PlaceholderAction.TypeSearchValue(
                    title = { getString(R.string.filter_categories_empty_btn) },
                    action = { binding.searchView.setQuery("", true) },
                ),
            ),
        )

        binding.searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Submitting does nothing extra because the list is already filtered on every text
                // change.
                override fun onQueryTextSubmit(query: String?): Boolean = true

                override fun onQueryTextChange(query: String?): Boolean {
                    binding.ivClearSearchText.setVisibleIf(query?.isNotEmpty())
                    // A null query is passed on as an empty string, so the adapter shows
                    // everything again.
                    adapter?.setQuery(query.orEmpty())
                    return true
                }
            },
        )

        // Every editor action is reported as handled, and only Done goes on to
        // ViewInsets.requestInsets.
        binding.searchView.setEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewInsets.requestInsets(view)
            }
            true
        }

        binding.filterSelectList.setOnTouchListener { view, _ ->
            ViewInsets.requestInsetsOf(view)
            // Returning false leaves the touch to the list, so scrolling still works.
            false
        }

        binding.ivClearSearchText.setOnClickListener {
            binding.searchView.setQuery("", true)
        }
    }

    /**
     * Called on each success state. It reports the filter state first, then replaces the adapter
     * rather than updating it, so listeners are set up again each time.
     */
    private fun setGroups(data: List<GroupClassType>) {
        updateFilterStates()
        adapter = ClassTypeAdapter(
            mode = filterMode,
            onSelectAction = ::onClassTypeClicked,
            onListChange = {
                binding.emptyPlaceholder.setVisibleIf(it).filterButtons(
                    listOf(PlaceholderAction.TypeSearchValue()),
                )
            },
        )
        // Matching is by id rather than by equality, so stored selections still mark the items of
        // newly loaded data.
        adapter?.groups = markSelectedByIds(data, selectedList())
        binding.filterSelectList.adapter = adapter
    }

    private fun onClassTypeClicked(item: ClassType) {
        // The adapter!! relies on this running only from the adapter's own callback. toggleChild
        // edits the groups in place and returns the same list, which is then reassigned to trigger
        // the adapter's setter.
        adapter?.groups = toggleChild(selectedList(), adapter!!.groups, item)
        updateFilterStates()
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        // Each emission is handled in turn, and every success rebuilds the adapter from the stored
        // selection.
        viewModel.getClassTypes(filterMode).onEach { state ->
            handleState(
                viewState = state,
                onSuccess = { groups: List<GroupClassType> -> setGroups(groups) },
            )
        }.launchIn(lifecycleScope)
    }

    override fun showLoading() {
        binding.ivDumbbell.show()
        if (rotationAnimator.isPaused) rotationAnimator.start()
    }

    override fun hideLoading() {
        binding.ivDumbbell.hide()
        if (!rotationAnimator.isPaused) rotationAnimator.pause()
    }

    override fun showError(message: String) =
        showErrorDialogFragment(message, getString(R.string.error_title))

    /**
     * The same flag goes to all three flows without suspending, whichever mode this screen is in.
     */
    private fun updateFilterStates() {
        ClassesFilter.notifyChangedFilterStateFlow.tryEmit(selectedList().isNotEmpty())
        StudiosFilter.notifyChangedFilterStateFlow.tryEmit(selectedList().isNotEmpty())
        AppliedCoursesFilter.defaultChanges.tryEmit(selectedList().isNotEmpty())
    }

    /**
     * Exhaustive over the three modes, and it returns the live shared list, so callers' edits
     * change the stored selection.
     */
    fun selectedList(): ArrayList<ClassType> = when (filterMode) {
        FilterModeStudios -> studiosList
        FilterModeClasses -> classesList
        FilterModeCourses -> coursesList
    }

    companion object {
        /**
         * Process-wide lists, one per mode, shared by every instance of this fragment.
         */
        val studiosList = arrayListOf<ClassType>()
        val classesList = arrayListOf<ClassType>()
        val coursesList = arrayListOf<ClassType>()

        // Toggles the item (or all of its children) in the selection of a flat list.
        fun toggleItem(
            selectedClassType: ArrayList<ClassType>,
            allItems: List<ClassType>,
            item: ClassType,
        ): List<ClassType> {
            // An item already selected is removed. Otherwise only a leaf (children == null) is
            // added, and a parent is never stored itself.
            if (item in selectedClassType) {
                selectedClassType.remove(item)
            } else {
                if (item.children == null) {
                    selectedClassType.add(item)
                }
            }
            // Reads the children's isSelected flags, not list membership. For a leaf both sides
            // are null, so this is true, but the loop below has nothing to visit. Example: three
            // children with two flagged means the check is false, so the third is flagged and
            // added.
            val isSelectedAllChildren = item.children?.count { it.isSelected } == item.children?.size
            item.children?.forEach { child ->
                if (isSelectedAllChildren) {
                    if (child in selectedClassType) {
                        child.isSelected = false
                        selectedClassType.remove(child)
                    }
                } else {
                    if (child !in selectedClassType) {
                        child.isSelected = true
                        selectedClassType.add(child)
                    }
                }
            }
            // Only top-level flags are cleared here, and marking by id sets them again from the
            // selection.
            allItems.forEach { it.isSelected = false }
            return allItems.markSelected(selectedClassType)
        }

        // Toggles the item (or all of its children) in the selection of grouped items.
        fun toggleChild(
            selectedClassType: ArrayList<ClassType>,
            allItems: List<GroupClassType>,
            item: ClassType,
        ): List<GroupClassType> {
            if (item in selectedClassType) {
                selectedClassType.remove(item)
            } else {
                if (item.children == null) {
                    selectedClassType.add(item)
                }
            }
            // Same rule as in toggleItem. An empty children list gives 0 == 0, so nothing changes.
            val isSelectedAllChildren = item.children?.count { it.isSelected } == item.children?.size
            item.children?.forEach { child ->
                if (isSelectedAllChildren) {
                    if (child in selectedClassType) {
                        child.isSelected = false
                        selectedClassType.remove(child)
                    }
                } else {
                    if (child !in selectedClassType) {
                        child.isSelected = true
                        selectedClassType.add(child)
                    }
                }
            }
            // Every group item is cleared first because markSelectedByIds only ever sets flags to
            // true.
            allItems.forEach { group ->
                group.groupList.forEach { it.isSelected = false }
            }
            return markSelectedByIds(allItems, selectedClassType)
        }

        fun toggleParent(
            allParentClassTypes: List<ClassType>,
            allSelectedChild: ArrayList<ClassType>,
            selectedClassType: ClassType,
        ): List<ClassType> {
            // Unlike the toggles above, this uses list membership rather than flags. A parent with
            // null or empty children is toggled as itself. Example: children A and B with a
            // selection of {A, B} means containsAll is true, so both are removed.
            val children = selectedClassType.children?.takeIf { it.isNotEmpty() }
            if (children != null) {
                if (allSelectedChild.containsAll(children)) {
                    allSelectedChild.removeAll(children)
                } else {
                    allSelectedChild.addAll(children)
                }
            } else if (allSelectedChild.contains(selectedClassType)) {
                allSelectedChild.remove(selectedClassType)
            } else {
                allSelectedChild.add(selectedClassType)
            }
            // Returns the parents reordered by formatParentClassTypes and not their flags, which
            // are left untouched.
            return formatParentClassTypes(allParentClassTypes, allSelectedChild)
        }

        // Parents whose children are all selected come first, then selected children
        // not covered by them, then the remaining parents.
        fun formatParentClassTypes(
            allParentClassTypes: List<ClassType>,
            selectedChild: List<ClassType>,
        ): List<ClassType> {
            // A parent with an empty children list counts as selected only when it is itself in
            // selectedChild, and then comes with the selected children.
            val parents = allParentClassTypes.filterTo(ArrayList()) { parentClassType ->
                parentClassType.children?.takeIf { it.isNotEmpty() }?.all { child -> child in selectedChild } == true
            }
            // The children covered by the fully selected parents. A null list adds nothing.
            val parentsChildren = parents.flatMap { it.children ?: emptyList() }
            // Selected children outside those parents, kept in selection order. Example: with
            // parents P(a, b) and Q(c, d) and a selection of [d, a, b], the result is [P, d, Q].
            val exceptInChildren = selectedChild.filter { it !in parentsChildren }
            parents += exceptInChildren
            // The remaining parents follow in their original order. The check uses equals, so
            // nothing already listed is added twice.
            allParentClassTypes.forEach { parentClassType ->
                if (parentClassType !in parents) parents.add(parentClassType)
            }
            return parents
        }

        /**
         * Changes the given groups in place and returns the same list. It only sets flags to true
         * and never clears them.
         */
        fun markSelectedByIds(models: List<GroupClassType>, ids: List<ClassType>): List<GroupClassType> {
            val idsSelected = ids.map { it.id }
            models.flatMap { it.groupList }.filter { it.id in idsSelected }.forEach { it.isSelected = true }
            return models
        }

        /**
         * The flat-list form of markSelectedByIds, used by toggleItem. It also only sets flags to
         * true.
         */
        private fun List<ClassType>.markSelected(ids: List<ClassType>): List<ClassType> {
            val idsSelected = ids.map { it.id }
            this.filter { it.id in idsSelected }.forEach { it.isSelected = true }
            return this
        }
    }
}
