/*
 * Keeps this swipe-to-refresh container from taking over gestures that turn out to be horizontal,
 * so a child can scroll sideways. It records where each touch goes down and flags the gesture once
 * sideways travel passes the touch slop and exceeds vertical travel. While flagged it declines to
 * intercept; otherwise the default logic decides.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class HorizontalAwareSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var lastDownX = 0f
    private var lastDownY = 0f
    private var isHorizontalDrag = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = ev.x
                lastDownY = ev.y
                isHorizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - lastDownX)
                val dy = abs(ev.y - lastDownY)

                // E.g. with a slop of 8, a move of dx 20 and dy 5 counts as horizontal.
                if (dx > touchSlop && dx > dy) {
                    // горизонтальный жест
                    isHorizontalDrag = true
                }

                // The flag stays set until UP or CANCEL; returning false skips super, so refresh
                // cannot start mid-swipe.
                if (isHorizontalDrag) {
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isHorizontalDrag = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
