/*
 * Lays out items horizontally and, after each layout pass and horizontal scroll, scales and fades
 * every visible child by its distance from the centre. It also shifts neighbours with translationX
 * so shrunk cards close their gaps, and calls scrollStoppedAction whenever scrolling goes idle.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import math.MathUtils
import kotlin.math.ceil

import kotlin.math.abs
import kotlin.math.pow

class CenterWithAlphaAndScaleLayoutManager_Fm3(
    context: Context,
    private val minScaleDistanceFactor: Float = 1.5F,
    private val scaleDownBy: Float = 0.19F,
    private val scrollStoppedAction: () -> Unit,
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    /**
     * Width divided by the smallest scale: width 1000 with scaleDownBy 0.19 gives ceil(1234.57) =
     * 1235 px.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State) =
        ceil(width / (1 - scaleDownBy)).toInt()


    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        applyCenterScale()
    }


    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) scrollStoppedAction.invoke()
    }


    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrollByOffset: Int = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) applyCenterScale()
        return scrollByOffset
    }


    fun applyCenterScale() {
        val centerX = width / 2.0f
        val scaleDistance = centerX * minScaleDistanceFactor

        // A lone child is centred by moving its bounds directly and keeps its current scale and
        // alpha.
        if (childCount == 1) {
            val child = getChildAt(0)!!

            val childWidth = child.width.toFloat()
            val childShiftX = centerX - (childWidth.div(2))
            child.left = childShiftX.toInt()
            child.right = (childShiftX + childWidth).toInt()
            return
        }

        // Shift carried over to the next child so that shrunk neighbours close the gaps between them
        var childShiftX = 0.0f

        for (i in 0 until childCount) {
            // Each item root must be a ViewGroup with at least one child, or the cast or !!
            // throws.
            val child = getChildAt(i)!! as ViewGroup

            val childLeft = child.left
            val childRight = child.right

            val childMarginLeft = (child.getChildAt(0)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val childMarginRight = (child.getChildAt(0)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

            val childMargin = childMarginLeft - childMarginRight

            val childCenterX = (childLeft + childRight - childMargin) / 2.0f


            // Left 100, right 500 and first-child margins 20 and 0 give childCenterX 290 and a
            // distance measured from 310.
            val distanceToCenter = abs(childCenterX + childMargin - centerX)

            // Width 1000 gives a scale distance of 750; a child 375 px off centre gets 1 - 0.19 ×
            // 0.5 = 0.905.
            val scale = 1.0f - scaleDownBy * MathUtils.clampMax(distanceToCenter / scaleDistance, 1.0f)

            child.scaleX = scale
            child.scaleY = scale

            // Alpha drops faster than scale: 0.905 gives about 0.61.
            child.alpha = scale.toDouble().pow(5).toFloat()

            // Half the width lost to scaling, signed to pull the child toward the centre.
            val scaleShiftX = (if (childCenterX > centerX) -1 else 1) * child.width * (1 - scale) / 2.0f

            child.translationX = childShiftX + scaleShiftX

            // A child pulled right also moves its left neighbour right by twice its shift; a child
            // pulled left passes that amount to the next child.
            childShiftX = if (scaleShiftX > 0 && i >= 1) {
                getChildAt(i - 1)!!.apply {
                    translationX += (2 * scaleShiftX)
                }
                0F
            } else if (scaleShiftX < 0) {
                (2 * scaleShiftX)
            } else {
                0F
            }
        }

    }
}
