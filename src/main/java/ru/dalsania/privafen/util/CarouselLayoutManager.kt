/*
 * Gives a horizontal RecyclerView list a carousel look. After each layout pass, layout completion
 * and horizontal scroll, the superclass first positions the children, and then transformChildren
 * tilts, shrinks and fades each child. How much depends on how far the child's centre sits from
 * the centre of the padded area. Children within one child width of that centre change gradually;
 * those farther away keep the end values.
 */
package ru.dalsania.privafen.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CarouselLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    private val minScale = 0.8f
    private val minAlpha = 0.6f
    private val maxRotation = 4f

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        transformChildren()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        transformChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        transformChildren()
        return scrolled
    }

    fun transformChildren() {
        // Without children or width there is nothing to position against, so the views are left as
        // they are.
        if (childCount == 0 || width == 0) return
        val midpoint = (width - paddingRight + paddingLeft) / 2f
        val sampleChild = getChildAt(0) ?: return
        // The first child's width is the unit for every child. The floor of 1 stops the division
        // below from dividing by zero.
        val childWidth = getDecoratedMeasuredWidth(sampleChild).toFloat().coerceAtLeast(1f)

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distanceToCenter = childMidpoint - midpoint
            // Example: a child centred half a child width right of the midpoint gives 0.5, so
            // rotation 2 degrees, scale 0.9 and alpha 0.8. At a full width or more it clamps to 1,
            // giving 4 degrees, 0.8 and 0.6.
            val normalizedDistance = (distanceToCenter / childWidth).coerceIn(-1f, 1f)
            val absNorm = abs(normalizedDistance)

            // Rotate around the bottom edge nearest to the center
            child.pivotY = child.height.toFloat()
            child.pivotX = if (distanceToCenter < 0) child.width.toFloat() else 0f
            child.rotation = normalizedDistance * maxRotation
            child.scaleX = 1f - absNorm * (1f - minScale)
            child.scaleY = 1f - absNorm * (1f - minScale)
            child.alpha = 1f - absNorm * (1f - minAlpha)
            child.translationY = 0f
        }
    }
}
