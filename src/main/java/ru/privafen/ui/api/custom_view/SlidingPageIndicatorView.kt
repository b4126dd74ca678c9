/*
 * Row of page dots that can show at most five dots for any page count. The selected dot is a 12x6
 * dp pill at full opacity, and the others are 6x6 dp at half opacity. When there are more than
 * five pages, an edge dot shrinks to 4x4 dp while further pages lie beyond it. setPageState
 * rebuilds the dot views only when the count changes, otherwise only resizes and recolors them.
 * animateToPage moves the selection and nudges the row toward the direction of travel.
 */
package ru.privafen.ui.api.custom_view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx

class SlidingPageIndicatorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var pageCount = 0
    private var currentPage = 0
    private var color: Int = ThemeAttrs.getPrimaryColor(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setPageState(pageCount: Int, currentPage: Int, color: Int) {
        val oldCount = this.pageCount
        val newCount = pageCount.coerceAtLeast(0)

        this.pageCount = newCount
        // Keeps the page inside 0..count-1, and at 0 when there are no pages.
        this.currentPage = currentPage.coerceIn(0, (newCount - 1).coerceAtLeast(0))
        this.color = color

        // Rebuilding only on a count change keeps the existing views and drawables for ordinary
        // page moves.
        if (oldCount != newCount) {
            rebuildDots()
        } else {
            updateDots()
        }
    }

    private fun rebuildDots() {
        removeAllViews()

        repeat(minOf(pageCount, maxDots)) { index ->
            val dot = View(context).apply {
                background = GradientDrawable()
            }

            // Zero size is a placeholder until updateDots assigns the real size; every dot after
            // the first gets a 4 dp gap.
            val params = LayoutParams(0, 0).apply {
                marginStart = if (index == 0) 0 else 4.dpToPx(context)
            }

            addView(dot, params)
        }

        updateDots()
    }

    private fun updateDots() {
        // No dots exist when the page count is 0.
        if (childCount == 0) return

        val divider = 2

        val selectedIndex = selectedDotIndex(currentPage)
        for (index in 0 until childCount) {
            val dot = getChildAt(index)
            // Edge dots shrink when more pages lie beyond them
            val (width, height) = when {
                index == selectedIndex -> 12 to 6
                // With at most maxDots pages, every unselected dot has the same size.
                pageCount <= maxDots -> 6 to 6
                currentPage >= divider && index == 0 -> 4 to 4
                currentPage <= pageCount - divider - 1 && index == childCount - 1 -> 4 to 4

                else -> 6 to 6
            }

            val widthPx = width.dpToPx(context)
            val heightPx = height.dpToPx(context)
            val params = dot.layoutParams as LayoutParams
            params.width = widthPx
            params.height = heightPx
            val drawable = dot.background as GradientDrawable

            drawable.setColor(this.color)
            // Half the height makes 6x6 dots circles and the 12x6 dot a pill.
            drawable.cornerRadius = heightPx / 2f
            dot.alpha = if (index == selectedIndex) 1f else 0.5f
        }
        // The layout params were changed in place, so a new layout pass is requested.
        requestLayout()
    }

    private fun selectedDotIndex(page: Int): Int {
        if (pageCount < maxDots) return page
        val divider = 2
        // Pages 0 and 1 keep their own dot, the last two pages map onto dots 3 and 4, and every
        // middle page sits on dot 2. Example with 8 pages: page 6 maps to 6 - (8 - 5) = 3, page 7
        // to 4, page 4 to 2.
        return when {
            page <= divider - 1 -> page
            page >= pageCount - divider -> page - (pageCount - maxDots)
            else -> 2
        }
    }

    fun animateToPage(page: Int, color: Int) {
        if (pageCount == 0) return
        val target = page.coerceIn(0, pageCount - 1)
        // Direction is -1, 0 or 1. Example: from page 2 to 5 it is 1, so the row starts 10 dp to
        // the right and slides back to 0 over 350 ms.
        val direction = (target - currentPage).coerceIn(-1, 1)

        currentPage = target
        this.color = color

        updateDots()

        translationX = (direction * 10.dpToPx(context)).toFloat()
        animate().translationX(0f).setDuration(350).start()
    }

    companion object {
        private const val maxDots = 5
    }
}
