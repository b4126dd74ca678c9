/*
 * A bottom sheet that loads a studio's grouped class types, spins a dumbbell icon while loading,
 * and lets the user toggle types into a selection list kept in the companion object. The studio
 * comes from fragment arguments that newInstance sets, read lazily on first use. Once the
 * lifecycle scope is ready, the view model's flow goes through handleState, and on success the
 * adapter is built with earlier choices marked. Toggling, clearing and applying all work on the
 * shared list and then refresh the clear button's visibility.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.class_types

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ui.binding.StudioClassesFilterBinding as StudioClassesFilterTypesScreenBinding
import ru.dalsania.privafen.ui.main.studio_classes.filters.StudioClassesFilterScreenParam
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.FixedThemeBottomSheetDialog
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType
import ru.privafen.ui.show
import ru.privafen.ui.hide

class StudioClassesFilterClassTypesScreen : FixedThemeBottomSheetDialog<StudioClassesFilterTypesScreenBinding>(
                StudioClassesFilterTypesScreenBinding::inflate) {

    val viewModelLazy by viewModels<StudioClassesFilterClassTypesViewModel>()

    /**
     * Lazy, so the arguments are read only when first needed; by then newInstance has set them.
     */
    val screenParamLazy by lazy { readParam() }

    /**
     * The animator starts running as soon as it is first accessed, so the first showLoading or
     * hideLoading call also starts it.
     */
    private val rotationAnimatorLazy by lazy { createRotationAnimator() }

    /**
     * Null until the first successful load; handlers that use it skip their adapter update before
     * then.
     */
    private var adapter: GroupClassTypeAdapter? = null

    companion object {
        fun newInstance(studioClassesFilterScreenParam: StudioClassesFilterScreenParam): StudioClassesFilterClassTypesScreen {
            val fragment = StudioClassesFilterClassTypesScreen()
            // This key must match the one readParam looks up.
            fragment.arguments = bundleOf(
                    "param_studio_classes_filter_class_types" to studioClassesFilterScreenParam
            )

            return fragment
        }

        fun clearSelectedClassTypes() = selectedClassTypes.clear()

        // Selection is kept across screen instances until it is cleared
        val selectedClassTypes = arrayListOf<ClassType>()
    }

    override fun setupView(rootView: View, savedInstanceState: Bundle?) {
        binding.fabCancel.setOnClickListener(::onCloseClicked)
        binding.btnClearFilter.setOnClickListener(::onClearClicked)
        binding.btnApply.setOnClickListener(::onApplyClicked)

        // A selection left from an earlier instance makes the clear button visible right away.
        updateClearButton()
    }

    private fun createRotationAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(binding.ivDumbbell, "rotation", 360f)
                .apply {
                    duration = 1000
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
    }

    override fun showLoading() {
        binding.ivDumbbell.show()

        // Restarts only an animator that hideLoading paused; start() runs the rotation from the
        // beginning.
        if (rotationAnimatorLazy.isPaused) rotationAnimatorLazy.start()
    }

    override fun hideLoading() {
        binding.ivDumbbell.hide()

        // Paused rather than cancelled, so showLoading can detect the paused state and restart it.
        if (rotationAnimatorLazy.isPaused.not()) rotationAnimatorLazy.pause()
    }

    override fun showError(errorMessage: String) {
        showErrorDialogFragment(errorMessage, getString(R.string.error_title))
    }

    override fun onLifecycleScopeReady(scope: CoroutineScope) {
        // Each emitted ViewState goes to handleState, which calls setupAdapter with the loaded
        // groups on success.
        viewModelLazy.getClassTypes(screenParamLazy.studioId)
                .onEach { viewState -> handleState(viewState, onSuccess = ::setupAdapter) }
                .launchIn(scope)
    }

    private fun setupAdapter(classesTypes: List<GroupClassType>) {
        adapter = GroupClassTypeAdapter(::onClassTypeSelected).apply {
            // Marks items matching the shared selection as selected, so earlier choices show when
            // the sheet reopens.
            groups = StudiosFilterTypeSelect.markSelectedByIds(classesTypes, selectedClassTypes)
        }

        binding.recyclerView.adapter = adapter

        // Expansion is posted to run later on the root's message queue rather than inside this
        // call.
        binding.root.post { expandSheet() }
    }

    private fun onClassTypeSelected(classType: ClassType) {
        adapter?.let { groupAdapter ->
            groupAdapter.groups = StudiosFilterTypeSelect.toggleChild(selectedClassTypes, groupAdapter.groups, classType)
        }

        updateClearButton()
    }

    private fun readParam(): StudioClassesFilterScreenParam {
        // Missing arguments end in IllegalStateException rather than a null param.
        return requireArguments().getParcelable<StudioClassesFilterScreenParam>("param_studio_classes_filter_class_types")
                ?: throw IllegalStateException("incorrect state. Parameter studioClassesFilterScreenParam not found")
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onClearClicked(view: View) {
        clearSelection()
    }

    private fun onApplyClicked(view: View) {
        // The filter is applied even with nothing selected; the analytics event is sent only when
        // at least one type is chosen.
        StudioClassesFilter.applyFilter()
        if (selectedClassTypes.isNotEmpty()) {
            AnalyticWrapper.trackStudioClassesFilterApplied(screenParamLazy.studioTitle, screenParamLazy.studioId,
                    StudioClassesFilter.getClassTypesIdsString())
        }
        dismiss()
    }

    fun clearSelection() {
        clearSelectedClassTypes()

        // Before any load the adapter is null, so only the shared list and the button get reset.
        val groups = adapter?.groups ?: emptyList()

        adapter?.let { groupAdapter ->
            groupAdapter.groups = groups.map { groupClassType ->
                groupClassType.groupList.forEach { classType ->
                    classType.isSelected = false
                }

                return@map groupClassType
            }
        }

        updateClearButton()
    }

    private fun updateClearButton() {
        binding.btnClearFilter.visibility = if (selectedClassTypes.isNotEmpty())
            View.VISIBLE else
            View.GONE
    }
}
