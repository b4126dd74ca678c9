/*
 * Takes a stream of bottom-sheet heights in pixels and keeps the fragment's collapsed height, the
 * MotionLayout constraint sets and the map logo padding in step with it. The layout work runs only
 * when the height differs from the stored one. The count text style and the visibility of the
 * studio count are refreshed on every emission.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import ru.privafen.ui.dpToPx
import app.theme.setVisibleIf
import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.R

internal class BottomSheetStateCollector(private val fragment: StudiosMapFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        update(value)
    }

    private suspend inline fun update(height: Int) {
        if (fragment.collapsedStateHeight != height) {
            fragment.collapsedStateHeight = height
            // When the sheet is fully expanded and the new height equals the half-expanded height,
            // the collapsed layout is applied and the stored height is replaced by the computed
            // collapsed height.
            if (fragment.binding.motionRoot.currentState == R.id.bottomSheetExpanded &&
                fragment.collapsedStateHeight == (StudiosMapFragment.expandedHalfHeight).dpToPx(fragment.requireContext())) {
                fragment.applyCollapsedStateLayoutIfNeeded(false)
                fragment.collapsedStateHeight = (fragment.computeCollapsedStateHeight()).dpToPx(fragment.requireContext())
            }
            if (fragment.binding.motionRoot.getTransition(R.id.transitionHalf).isEnabled) {
                // A height equal to the computed collapsed height is swapped for the half-expanded
                // height, so the half-expanded state is not sized to the collapsed height.
                val corrected = if (fragment.collapsedStateHeight == (fragment.computeCollapsedStateHeight()).dpToPx(fragment.requireContext())) {
                    (StudiosMapFragment.expandedHalfHeight).dpToPx(fragment.requireContext())
                } else fragment.collapsedStateHeight
                fragment.binding.motionRoot.getConstraintSet(R.id.bottomSheetHalfExpanded)?.constrainHeight(R.id.fragmentPlaceholder, corrected)
                fragment.setMapLogoPadding(corrected)
            }
            if (fragment.binding.motionRoot.getTransition(R.id.transitionFull).isEnabled){
                fragment.binding.motionRoot.getConstraintSet(R.id.bottomSheetCollapsed)?.constrainHeight(R.id.fragmentPlaceholder, fragment.collapsedStateHeight)
                fragment.setMapLogoPadding(fragment.collapsedStateHeight)
            }
        }
        fragment.updateCountTextStyle()
        fragment.binding.tvCountStudios.setVisibleIf(fragment.binding.motionRoot.currentState ==
            R.id.bottomSheetCollapsed && fragment.collapsedStateHeight == (fragment.computeCollapsedStateHeight()).dpToPx(fragment.requireContext()))
    }

}
