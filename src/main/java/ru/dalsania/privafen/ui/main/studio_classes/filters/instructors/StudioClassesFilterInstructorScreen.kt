/*
 * A bottom sheet where the user picks trainers for the studio classes filter. The working
 * selection lives in the companion selectedTrainers list. That list is shared across instances and
 * passed by reference to TrainersAdapter, which reads it to draw checkboxes while toggleTrainer
 * changes it. setupView copies the current selection from StudioClassesFilter into it and then
 * builds the list. Apply calls StudioClassesFilter.applyFilter, may log analytics, and dismisses
 * the sheet. The arguments must hold the param under the key that newInstance uses.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.instructors

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ui.binding.StudioClassesFilterInstructorsScreenBinding as StudioClassesFilterInsturctorsScreenBinding
import ru.dalsania.privafen.util.pickTrainerLabel
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.FixedThemeBottomSheetDialog
import ru.privafen.mobile.network.api.models.studios.Trainer

class StudioClassesFilterInstructorScreen :
    FixedThemeBottomSheetDialog<StudioClassesFilterInsturctorsScreenBinding>(
        bindingInflater = StudioClassesFilterInsturctorsScreenBinding::inflate
    ) {

    companion object {
        /**
         * Static and nullable, matching the trainer list's element type. The adapter holds this
         * same list object.
         */
        val selectedTrainers = arrayListOf<Trainer?>()

        fun clearSelectedTrainers() {
            selectedTrainers.clear()
        }

        /**
         * readParam requires this argument key, so build instances through this method.
         */
        fun newInstance(studioClassesFilterInstructorScreenParam: StudioClassesFilterInstructorScreenParam) =
            StudioClassesFilterInstructorScreen().apply {
                arguments = bundleOf("param_studio_classes_filter_instructor" to studioClassesFilterInstructorScreenParam)
            }
    }

    /**
     * The first read happens after the arguments exist.
     */
    private val param: StudioClassesFilterInstructorScreenParam by lazy {
        readParam()
    }

    private var trainersAdapter: TrainersAdapter? = null

    private fun readParam(): StudioClassesFilterInstructorScreenParam {
        // Throws IllegalArgumentException when the argument is missing and IllegalStateException
        // when it has the wrong type.
        val parcelable = requireNotNull(
            requireArguments().getParcelable<Parcelable>("param_studio_classes_filter_instructor")
        )
        return parcelable as? StudioClassesFilterInstructorScreenParam
            ?: throw IllegalStateException("incorrect state. Parameter studioClassesFilterInstructorScreenParam not found")
    }

    private fun populateTrainers() {
        val trainerItems = param
            .trainers
            .map(::TrainerItem)
            .toMutableList()

        // A Trainer with id -1 is appended last to stand for classes with no trainer.
        // TrainersAdapter shows it as the none row.
        if (param.hasClassesWithoutTrainer) trainerItems.add(TrainerItem(Trainer(-1)))

        // Passing the companion list by reference lets the adapter and this screen share one
        // selection.
        val adapter = TrainersAdapter(selectedTrainers) { trainer -> toggleTrainer(trainer) }

        trainersAdapter = adapter

        adapter.submitList(trainerItems)
        requireBinding()
            .recyclerView
            .adapter = adapter
    }

    private fun toggleTrainer(trainer: Trainer?) {
        // A trainer already present is removed and an absent one is added, so this path never adds
        // duplicates.
        if (selectedTrainers.contains(trainer)) {
            selectedTrainers.remove(trainer)
        } else {
            selectedTrainers.add(trainer)
        }
        updateClearButton()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onClearClick(view: View) {
        // Resetting the adapter makes the RecyclerView bind its rows again, so the checkboxes
        // redraw from the list that is emptied next.
        requireBinding().recyclerView.adapter = trainersAdapter
        clearSelectedTrainers()
        updateClearButton()
    }

    private fun onApplyClick(view: View) {
        // The local name shadows the companion list. Analytics is sent only when the filter's own
        // selection is not empty after applying.
        StudioClassesFilter.applyFilter()
        val selectedTrainers = StudioClassesFilter.selectedTrainers

        if (selectedTrainers.isNotEmpty()) {
            AnalyticWrapper.trackStudioTrainersFilter(param.studioTitle, param.studioId, StudioClassesFilter.getTrainersIdsString())
        }

        dismiss()
    }

    /**
     * The button shows only while at least one trainer is selected.
     */
    private fun updateClearButton() {
        requireBinding().btnClearFilter.visibility =
            if (selectedTrainers.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val title = pickTrainerLabel(param.trainers.map { it?.type })
        requireBinding().tvTitle.text = title
        // Replaces any leftover working selection with the filter's current one.
        selectedTrainers.clear()
        selectedTrainers.addAll(StudioClassesFilter.selectedTrainers)

        requireBinding().fabCancel.setOnClickListener(::onCancelClick)
        requireBinding().btnClearFilter.setOnClickListener(::onClearClick)
        requireBinding().btnApply.setOnClickListener(::onApplyClick)

        populateTrainers()
        updateClearButton()

        // The count excludes the no-trainer row.
        if (param.trainers.size > 4){
            updateHeight()
        }
    }

    /**
     * Wraps a nullable trainer as the adapter's item type.
     */
    class TrainerItem(
        val trainer: Trainer?
    )
}
