/*
 * Shows the user's saved personal filters for one filter mode (studios, classes or courses) and
 * lets them either apply a filter or mark filters for deletion. The mode comes from the fragment
 * arguments. Each loaded PersonalFilterResponse, whether from the view model at view creation or
 * from a PersonalFilterManager emission, is mapped into FilterState items. Switching remove mode
 * rebuilds the adapter with holders that either select or apply a filter. Filters selected in
 * remove mode are deleted through the view model, and the parent is told the new button label
 * through a fragment result.
 */
package ru.dalsania.privafen.ui.main.personal_filter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.common.ExtraKeys
import app.ui.filter.ClassesFilterNameHolder
import app.ui.filter.ClassesFilterViewHolder
import app.ui.filter.CoursesFilterCardHolder
import app.ui.filter.CoursesFilterNameHolder
import app.ui.filter.StudiosFilterHighlightHolder
import app.ui.filter.StudiosFilterViewHolder
import recycler.ItemAdapter
import recycler.ItemHolder
import ui.binding.SavedFiltersScreenBinding as ScreenAllSavedFiltersBinding
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilterState
import ru.dalsania.privafen.data.filter.FilterState
import ru.dalsania.privafen.data.filter.StudiosFilterState
import ru.dalsania.privafen.manager.PersonalFilterManager
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeCourses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.util.toClassesFilterState
import ru.dalsania.privafen.util.toCoursesFilterState
import ru.dalsania.privafen.util.toStudiosFilterState
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse

class PersonalFilterFragment : StudiosFilterBaseFragment<ScreenAllSavedFiltersBinding>(ScreenAllSavedFiltersBinding::inflate) {

    override val viewModel: PersonalFilterViewModel by viewModels()


    companion object {
        // requireArguments throws when no arguments bundle is set, the !! throws when the key is
        // absent, and the cast throws when the stored Parcelable is not a FilterMode.
        private fun readModeArgument(fragment: PersonalFilterFragment): FilterMode {
            val args = fragment.requireArguments()
            val extracted = args.getParcelable<Parcelable?>(ExtraKeys.argFilterModeKey)
            return extracted!! as FilterMode
        }
    }

    /**
     * Lazy, so the arguments are read on first use rather than at construction; every when over
     * mode in this class goes through it.
     */
    private val mode: FilterMode by lazy { readModeArgument(this) }

    /**
     * False means tapping an item applies that filter; true means tapping marks it for deletion.
     */
    private var removeMode: Boolean = false

    /**
     * The full list from the latest response. handleResponse replaces it, and clearSelectedFilters
     * trims it after a successful deletion.
     */
    private var filters: List<FilterState> = emptyList()
    /**
     * Filters marked in remove mode; setRemoveMode empties it on every mode change.
     */
    private val selectedFilters: MutableList<FilterState> = mutableListOf()

    /**
     * Assigned in savedFilters, which replaces it with a new adapter on each mode change.
     */
    private lateinit var savedFiltersAdapter: ItemAdapter

    /**
     * Example: with filters [A, B, C] and B selected in remove mode, [A, C] is submitted, so a
     * tapped item disappears at once; removal matches by equals.
     */
    private fun updateAdapter() {
        // In remove mode, filters already marked for removal are hidden from the list
        val items: List<FilterState> = if (removeMode) {
            filters.toMutableList().apply { removeAll(selectedFilters.toList()) }
        } else filters

        savedFiltersAdapter.submitList(items)
        // Re-attaches the current adapter, since savedFilters may have swapped in a new instance.
        binding.rvPersonalFilters.adapter = savedFiltersAdapter
    }

    private fun onResponseLoaded(response: PersonalFilterResponse?) {
        handleResponse(response)
    }

    private fun createStudiosSelectHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        // Built for remove mode: tapping records the studio filter as selected and refreshes the
        // list, which hides it.
        return StudiosFilterViewHolder(itemView, root) { state -> addStudiosSelection(state) }
    }

    private fun addStudiosSelection(item: StudiosFilterState) {
        selectedFilters.add(item)
        updateAdapter()
    }

    private fun createStudiosApplyHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return StudiosFilterHighlightHolder(itemView, root) { state -> applyStudiosFilter(state) }
    }

    /**
     * Applies the filter's data and then refreshes the list; the list contents stay the same
     * because nothing is selected in this mode.
     */
    private fun applyStudiosFilter(item: StudiosFilterState) {
        item.data.applyFiltersData()
        updateAdapter()
    }

    private fun createClassesSelectHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return ClassesFilterNameHolder(itemView, root) { state -> addClassesSelection(state) }
    }

    private fun addClassesSelection(item: ClassesFilterState) {
        selectedFilters.add(item)
        updateAdapter()
    }

    private fun createClassesApplyHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return ClassesFilterViewHolder(itemView, root) { state -> applyClassesFilter(state) }
    }

    private fun applyClassesFilter(item: ClassesFilterState) {
        item.data.applyFiltersData()
        updateAdapter()
    }

    private fun createCoursesSelectHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return CoursesFilterNameHolder(itemView, root) { addCoursesSelection(it) }
    }

    private fun addCoursesSelection(item: CoursesFilterState) {
        selectedFilters.add(item)
        updateAdapter()
    }

    private fun createCoursesApplyHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return CoursesFilterCardHolder(itemView, root) { applyCoursesFilter(it) }
    }

    private fun applyCoursesFilter(item: CoursesFilterState) {
        // Course filters are applied through applyToDialog rather than applyFiltersData as used
        // for studios and classes.
        item.data.applyToDialog()
        updateAdapter()
    }

    /**
     * Clears the selection first so each mode starts empty, then rebuilds the adapter with the
     * matching holders.
     */
    fun setRemoveMode(value: Boolean) {
        selectedFilters.clear()
        removeMode = value
        savedFilters(value)
        // The label is the save button text while entering remove mode and the remove button text
        // otherwise, sent together with the new mode flag.
        parentFragmentManager.setFragmentResult(
            "req_key_btn_clear_text_change",
            bundleOf(
                "res_key_btn_clear_text_name" to
                        if (removeMode) getString(R.string.screen_filters_all_saved_save_button) else
                            getString(R.string.screen_filters_all_saved_remove_button),
                "res_key_is_mode_remove" to removeMode
            )
        )
    }

    /**
     * A null response or null data gives an empty list. Classes and studios states need the city
     * id from the stored user info, while courses need none.
     */
    private fun handleResponse(data: PersonalFilterResponse?) {
        filters = data?.data?.map {
            when (mode) {
                FilterModeClasses -> it.toClassesFilterState(viewModel.userProfileStorage.getUserInfo().getCityId())
                FilterModeStudios -> it.toStudiosFilterState(viewModel.userProfileStorage.getUserInfo().getCityId())
                FilterModeCourses -> it.toCoursesFilterState()

            }
        }.orEmpty()

        updateAdapter()
    }

    /**
     * Maps the mode to the manager's filter type and collects it in a launched coroutine, so each
     * emission replaces the shown list.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        val type = when (mode) {
            FilterModeStudios -> PersonalFilterManager.StudiosTypeFilter
            FilterModeClasses -> PersonalFilterManager.ScheduleFilter
            FilterModeCourses -> PersonalFilterManager.CoursesFilter
        }
        lifecycleScope.launch {
            PersonalFilterManager.getFilterState(type).collect { onResponseLoaded(it) }
        }
    }

    /**
     * Builds the adapter for the current mode first, then fills it from the view model's loaded
     * filters.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        savedFilters(removeMode)
        handleResponse(viewModel.loadPersonalFilter(mode))
    }

    /**
     * In remove mode with a selection, deletes the selected filters and trims the list only on
     * success. Otherwise it toggles remove mode, so pressing the button in remove mode with
     * nothing selected just leaves it.
     */
    override fun initViews() {
        if (removeMode && selectedFilters.isNotEmpty()) {
            val typeFilter = when (mode) {
                FilterModeStudios -> PersonalFilterManager.StudiosTypeFilter
                FilterModeClasses -> PersonalFilterManager.ScheduleFilter
                FilterModeCourses -> PersonalFilterManager.CoursesFilter
            }
            viewModel.removePersonalFilters(selectedFilters, typeFilter)
                .onEach { handleState(it, onSuccess = { clearSelectedFilters() }) }
                .launchIn(lifecycleScope)
        } else {
            setRemoveMode(!removeMode)
        }
    }

    override fun getScreenTitle(context: Context): String {
        return context.getString(R.string.screen_filters_all_saved_title)
    }

    private fun clearSelectedFilters() {
        // Must run before setRemoveMode, which clears selectedFilters; in the reverse order
        // nothing would be dropped from the list.
        filters = filters.toMutableList().apply { removeAll(selectedFilters.toList()) }
        setRemoveMode(false)
        updateAdapter()
    }

    /**
     * Each call creates a new adapter registered for only the state class that matches the mode,
     * so items of other state types have no registered holder.
     */
    private fun savedFilters(isModeRemove: Boolean) {
        savedFiltersAdapter = ItemAdapter()
        // Remove mode uses select holders with the removal layout; normal mode further down uses
        // apply holders with the plain saved layout.
        if (isModeRemove) {
            when (mode) {
                is FilterModeClasses -> savedFiltersAdapter.addClassItem(
                    ClassesFilterState::class.java,
                    { itemView: View, root: ViewGroup -> createClassesSelectHolder(itemView, root) },
                    R.layout.item_filter_saved_remove
                )

                is FilterModeStudios -> savedFiltersAdapter.addClassItem(
                    StudiosFilterState::class.java,
                    { itemView: View, root: ViewGroup -> createStudiosSelectHolder(itemView, root) },
                    R.layout.item_filter_saved_remove
                )

                is FilterModeCourses -> savedFiltersAdapter.addClassItem(
                    CoursesFilterState::class.java,
                    { itemView: View, root: ViewGroup -> createCoursesSelectHolder(itemView, root) },
                    R.layout.item_filter_saved_remove
                )
            }
        } else {
            when (mode) {
                is FilterModeClasses -> savedFiltersAdapter.addClassItem(
                    ClassesFilterState::class.java,
                    { itemView: View, root: ViewGroup -> createClassesApplyHolder(itemView, root) },
                    R.layout.item_filter_saved
                )

                is FilterModeStudios -> savedFiltersAdapter.addClassItem(
                    StudiosFilterState::class.java,
                    { itemView: View, root: ViewGroup -> createStudiosApplyHolder(itemView, root) },
                    R.layout.item_filter_saved
                )

                is FilterModeCourses -> savedFiltersAdapter.addClassItem(
                    CoursesFilterState::class.java,
                    { itemView: View, root: ViewGroup -> createCoursesApplyHolder(itemView, root) },
                    R.layout.item_filter_saved
                )
            }
        }
        // The adapter is attached before updateAdapter submits the list for the current mode and
        // selection.
        binding.rvPersonalFilters.adapter = savedFiltersAdapter
        updateAdapter()
    }

}
