/*
 * Horizontal layout manager that fades each child after layout and on every horizontal scroll.
 * Alpha runs from 1 at the list centre down to 0.5 at 0.9 of half the width from it, or farther.
 */
package ru.dalsania.privafen.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterWithAlphaLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    fun applyAlphaToChildren() {
        val center = width / 2f
        val fadeDistance = 0.9f * center

        for (i in 0 until childCount) {
            val theChild = getChildAt(i) as View
            val childCenter = (getDecoratedRight(theChild) + getDecoratedLeft(theChild)) / 2f
            // Holds the distance in pixels, capped at fadeDistance. Example: width 1000 gives
            // fadeDistance 450, so a child 225 px off centre gets alpha 0.75.
            val ratio = fadeDistance.coerceAtMost(abs(center - childCenter))
            val alpha = 1 - 0.5f * ratio / fadeDistance
            theChild.alpha = alpha
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        applyAlphaToChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (orientation == HORIZONTAL) {
            val returnValue = super.scrollHorizontallyBy(dx, recycler, state)
            applyAlphaToChildren()
            return returnValue
        }
        // In vertical orientation no horizontal scroll is consumed.
        return 0
    }
}
