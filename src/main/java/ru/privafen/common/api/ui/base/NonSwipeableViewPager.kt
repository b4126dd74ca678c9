/*
 * A ViewPager whose pages change only from code: touch and arrow-key paging are switched off, and
 * single-argument page changes skip the scroll animation.
 */
package ru.privafen.common.api.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class NonSwipeableViewPager(context: Context, attrs: AttributeSet) :
    androidx.viewpager.widget.ViewPager(context, attrs) {
    override fun arrowScroll(direction: Int): Boolean {
        return false
    }
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
