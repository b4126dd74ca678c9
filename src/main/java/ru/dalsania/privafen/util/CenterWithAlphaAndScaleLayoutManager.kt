/*
 * Horizontal layout manager that scales and fades each child by its distance from the list centre
 * after layout and on every horizontal scroll. It also shifts neighbours with translationX to
 * offset the gaps that scaling opens, and it calls scrollStoppedAction whenever scrolling goes
 * idle.
 */
package ru.dalsania.privafen.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

class CenterWithAlphaAndScaleLayoutManager constructor(
     context: Context,
     private val minScaleDistanceFactor: Float = 1.5f,
     private val scaleDownBy: Float = 0.19f,
     private val scrollStoppedAction: () -> Unit
) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        applyScaleAndAlpha()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val returnValue = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) {
            applyScaleAndAlpha()
        }
        return returnValue
    }

    private fun applyScaleAndAlpha() {
        val center = width / 2f
        val scaleDownDistance = minScaleDistanceFactor * center

        // A lone child is only centred, by moving its left and right edges; it gets no scale or
        // alpha.
        if (childCount == 1) {
            val theChild = getChildAt(0)!!

            val right = theChild.width.toFloat()
            val left = center - right / 2f

            theChild.left = left.toInt()
            theChild.right = (left+right).toInt()
            return
        }

        // Shift neighbours so that scaled-down children stay adjacent
        var correction = 0f

        for (i in 0 until childCount) {
            val theChild = getChildAt(i)!!

            val childCenter = (theChild.right + theChild.left) / 2f
            // Example: width 1000 gives centre 500 and a full-shrink distance of 750. A child
            // centred at 875 gets ratio 0.5, scale 0.905 and alpha 0.905^5, about 0.61.
            val ratio = (abs(childCenter - center) / scaleDownDistance).coerceAtMost(1f)
            val scale = 1 - scaleDownBy * ratio
            theChild.scaleX = scale
            theChild.scaleY = scale
            theChild.alpha = scale.toDouble().pow(5.toDouble()).toFloat()

            // Half the width lost to scaling, signed towards the centre: positive for a child left
            // of centre, negative for one right of it.
            val scaleRight = theChild.width * (1 - scale) / 2f * if (childCenter > center) {
                -1
            } else {
                1
            }

            theChild.translationX = correction + scaleRight

            // A child left of centre pushes the previous child right by the full lost width. A
            // child right of centre passes that amount on to the next child through correction.
            if (scaleRight > 0 && i >= 1) {
                val previous = getChildAt(i - 1)!!
                previous.translationX += 2 * scaleRight
                correction = 0f
            } else if (scaleRight < 0) {
                correction = 2 * scaleRight
            } else {
                correction = 0f
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            scrollStoppedAction.invoke()
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // With the default scaleDownBy of 0.19 and a width of 1000, this asks for about 1235 extra
        // pixels of laid-out children.
        return (width / (1 - scaleDownBy)).roundToInt()
    }
}
