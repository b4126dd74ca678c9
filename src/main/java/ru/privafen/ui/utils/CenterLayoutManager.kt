/*
 * A linear layout manager whose smooth scroll stops with the target item centred in the list, not
 * just brought into view, at a fixed speed. Each smoothScrollToPosition call builds a new inner
 * scroller and sets its target. The scroller's two overrides decide where the item stops and how
 * fast it moves.
 */
package ru.privafen.ui.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

// Класс для плавного скролла, при котором элемент встаёт по центру
open class CenterLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
): LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    inner class CenterSmoothScroller(context: Context?): LinearSmoothScroller(context) {

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The distance between the centre of the box and the centre of the view;
            // snapPreference is ignored. E.g. box 0..1000 and view 100..300 give 500 - 200 = 300
            // px.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel as 100 / densityDpi, so at 480 dpi about 0.21 ms per pixel,
            // giving the same physical speed on any screen.
            return scrollSpeed / displayMetrics.densityDpi
        }
    }

    private val scrollSpeed: Float = 100F
}
