/*
 * Shows the difficulty or intensity options of the courses filter as a list and toggles them in
 * place. The items are the AppliedCoursesFilter lists chosen by the SimpleFilterType in the
 * arguments. Each click therefore changes that shared state, emits on resetFlow for difficulty or
 * clearFlow for intensity, and calls applyFromDialog. onCreateView must fill filterList before
 * onViewReady submits it to the adapter.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.dalsania.privafen.ui.filters.SimpleFilterViewHolder
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ui.binding.DialogIconFilterBinding
import ru.dalsania.privafen.ui.main.courses.preview.model.SimpleFilterType
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import app.simplefilter.SimpleFilter

class FilterCoursesSimpleFragment : StudiosFilterBaseFragment<DialogIconFilterBinding>(
    bindingInflater = DialogIconFilterBinding::inflate
) {
    private val filterType: SimpleFilterType by lazy {
        requireArguments()["param_type"] as SimpleFilterType
    }
    /**
     * Set in onCreateView before super is called, so it is ready when onViewReady submits it.
     * Reading it any earlier throws, because it is lateinit.
     */
    lateinit var filterList: List<SimpleFilter>
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        val adapter = ItemAdapter()
        binding.filterRecycler.adapter = adapter

        adapter.addClassItem(
            c = SimpleFilter::class.java,
            creator = { itemView, root ->
                SimpleFilterViewHolder(
                    itemView = itemView,
                    root = root,
                    clickListener = { clickedFilter ->
                        onItemClicked(adapter, clickedFilter)
                    }
                )
            },
            layoutRes = R.layout.item_simple_filter,
        )

        adapter.submitList(filterList)
    }

    /**
     * Flips the clicked option in the shared items, signals the matching flow and reapplies the
     * filter.
     */
    private fun onItemClicked(adapter: ItemAdapter, clickedFilter: SimpleFilter) {
        this@FilterCoursesSimpleFragment.filterList.forEach { filter ->
            if (filter == clickedFilter) {
                // The new value is taken once from the clicked entry, so every equal item gets the
                // same flipped state: a selected entry turns each match to false.
                val value = !filter.isSelected
                getFilterItems().forEach { item ->
                    if (filter == item) {
                        item.isSelected = value
                        // The signal and applyFromDialog run once per matching item, so equal
                        // duplicates trigger them more than once.
                        if(filterType==SimpleFilterType.HARD){
                            AppliedCoursesFilter.resetFlow.tryEmit(true)
                        }else{
                            AppliedCoursesFilter.clearFlow.tryEmit(true)
                        }
                        AppliedCoursesFilter.applyFromDialog()
                    }
                }
            }
        }
        // Re-attach the adapter so the items are redrawn
        binding.filterRecycler.adapter = adapter
    }

    /**
     * Clears every option of this fragment's type and emits the same signal a click would. It
     * redraws by assigning the adapter to itself, then reapplies the filter. The container's clear
     * button calls it.
     */
    override fun initViews() {
        if (filterType == SimpleFilterType.HARD) {
                AppliedCoursesFilter.difficultyItems.forEach {
                it.isSelected = false
            }
            AppliedCoursesFilter.resetFlow.tryEmit(true)
        } else {
            AppliedCoursesFilter.intensityItems.forEach {
                it.isSelected = false
            }
            AppliedCoursesFilter.clearFlow.tryEmit(true)
        }
        binding.filterRecycler.adapter = binding.filterRecycler.adapter
        AppliedCoursesFilter.applyFromDialog()
    }

    override fun getScreenTitle(context: Context): String {
        return if (filterType == SimpleFilterType.HARD) {
            context.getString(R.string.filter_courses_hard)
        } else {
            context.getString(R.string.filter_courses_intentsive)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        filterList = getFilterItems()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Only HARD and INTENSITY are valid here; any other type throws IllegalStateException through
     * error().
     */
    fun getFilterItems() = when (filterType) {
        SimpleFilterType.HARD -> AppliedCoursesFilter.difficultyItems
        SimpleFilterType.INTENSITY -> AppliedCoursesFilter.intensityItems
        else -> error("incorrect filter type param")
    }

    companion object {
        fun newInstance(filterType: SimpleFilterType) = FilterCoursesSimpleFragment()
            .apply {
                arguments = bundleOf("param_type" to filterType)
            }
    }
}
