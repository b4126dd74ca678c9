/*
 * A MotionLayout that routes each touch gesture by where it lands before, or instead of, the
 * default handling. A tap on the clear-search area triggers a callback. Inside the search area,
 * events go to the days list, the short-filter rows or the fast-filters list, with coordinates
 * shifted into that target's frame. A tap elsewhere in the search area is replayed as a synthetic
 * down/up pair onto the map fragment, a studio row or a clickable span of the count text. Other
 * events fall through to MotionLayout, and settleProgress finishes a half-done transition when a
 * routed or touchable-area gesture ends. downX, downY and filtersTouchActive carry state across
 * one gesture and are reset on each DOWN.
 */
package ru.dalsania.privafen.ui.main.studios_2

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.dpToPx
import androidx.core.view.isVisible
import kotlin.math.abs
import ru.dalsania.privafen.R

class StudiosOnMapMotionView : MotionLayout {
    /**
     * When true, days-list routing is enabled and short-filter events go to the classes appbar
     * container instead of the studios one.
     */
    var classesFragmentActive: Boolean = false
    /**
     * Invoked when a gesture in the clear-search area starts and ends within the isTap threshold.
     */
    var searchClearClick: (() -> Unit)? = null
    /**
     * Position of the current gesture's DOWN in this view's coordinates; null until a routed area
     * records one, and compared against the UP in isTap.
     */
    private var downX: Float? = null
    private var downY: Float? = null

    /**
     * These lazy lookups resolve once, on first use during touch handling, so the ids must already
     * be in the layout by then; touchableArea and fragmentPlaceholder resolve the same id.
     */
    private val touchableArea: View by lazy { findTouchableAreaView(this) }
    private val clickableArea: View by lazy { findClickableSearchView(this) }
    private val clickableClearArea: View by lazy { findClearSearchView(this) }
    private val fragmentPlaceholder: View by lazy { findFragmentPlaceholder(this) }
    private val fragmentStudiosMap: View by lazy { findFragmentStudiosMap(this) }
    private val tvCountStudios: TextView by lazy { findCountStudiosView(this) }
    private val studiosWrapper: FrameLayout by lazy { findStudiosWrapper(this) }
    private val studiosView: RecyclerView by lazy { findStudiosView(this) }
    /**
     * Looked up on every access rather than cached; null when the id is missing or the view is not
     * a RecyclerView.
     */
    private val horizontalDaysView: RecyclerView? get() = findViewById<View>(R.id.horizontalDaysView) as? RecyclerView

    // ── Short filters ─────────────────────────────────────────────────────────

    // Контейнер коротких фильтров для классов
    private val llShortFiltersClassesContainer: View? get() = findViewById(R.id.appbarClasses)
    // Контейнер коротких фильтров для студий
    private val llShortFiltersContainer: View by lazy { findShortFiltersContainer(this) }
    // RecyclerView быстрых фильтров
    private val rvShortFiltersFast: RecyclerView? by lazy { findRvShortFiltersFast(this) }

    // Флаг: палец сейчас в зоне short_filters
    private var filtersTouchActive = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * On UP or CANCEL, a transition stopped strictly between 0.001 and 0.999 is animated to the
     * end; e.g. progress 0.4 at release goes to 1.0, while 0.0005 is left as is.
     */
    private fun settleProgress(ev: MotionEvent) {
        if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)
            && progress > 0.001f && progress < 0.999f
        ) {
            transitionToEnd()
        }
    }

    /** Транслирует тач из координат MotionLayout в координаты RecyclerView и диспатчит. */
    private fun dispatchToRecycler(rv: RecyclerView?, ev: MotionEvent): Boolean {
        // Returns false without dispatching when the list is null or detached. The offset is this
        // view's window location minus the list's: with this view at y=100 and the list at y=300,
        // dy is -200, so a touch at local y=250 becomes 50 in the list. Only the copy is shifted,
        // and it is recycled after dispatch.
        if (rv == null || !rv.isAttachedToWindow) return false
        val myLoc = IntArray(2).also { this.getLocationInWindow(it) }
        val rvLoc = IntArray(2).also { rv.getLocationInWindow(it) }
        val dx = (myLoc[0] - rvLoc[0]).toFloat()
        val dy = (myLoc[1] - rvLoc[1]).toFloat()
        val mapped = MotionEvent.obtain(ev)
        mapped.offsetLocation(dx, dy)
        return rv.dispatchTouchEvent(mapped).also { mapped.recycle() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Clearing per-gesture state on DOWN keeps a previous gesture's coordinates or filter flag
        // from leaking into this one.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = null
            downY = null
            filtersTouchActive = false
        }
        // The clear area is checked first, so it wins where it overlaps the search area; its
        // events still fall through to super at the end.
        if (isTouchInView(clickableClearArea, ev)) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                }
                MotionEvent.ACTION_UP -> {
                    val upX = ev.x
                    val upY = ev.y
                    // downX and downY are cleared on every DOWN and set only in routed areas, so
                    // they hold this gesture's DOWN, if any.
                    if (downX != null && downY != null && isTap(downX!!, upX, downY!!, upY)) {
                        searchClearClick?.invoke()
                    }
                }
            }
        } else {
            // The classes container counts as a miss when it is absent.
            val touchInStudiosFilters = isTouchInView(llShortFiltersContainer, ev)
            val touchInClassesFilters = llShortFiltersClassesContainer?.let { isTouchInView(it, ev) } ?: false

            // ── listFilters ──────────────────────────────────────────────────
            if (isTouchInView(clickableArea, ev)) {
                val daysView = horizontalDaysView
                // The days list takes the event only while the classes fragment is active and the
                // touch is on the list but not on the count text.
                val listFilters: RecyclerView? = if (daysView != null && classesFragmentActive) {
                    if (isTouchInView(daysView, ev) && !isTouchInside(tvCountStudios, ev)) {
                        daysView
                    } else null
                } else {
                    null
                }

                if (listFilters != null) {
                    // Disallowing interception on DOWN keeps ancestors from taking the rest of
                    // this gesture away from the days list.
                    if (ev.action == MotionEvent.ACTION_DOWN) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    // The event bypasses super, so MotionLayout never sees days-list gestures;
                    // settleProgress still completes a stalled transition on release.
                    val handled = dispatchToRecycler(listFilters, ev)
                    settleProgress(ev)
                    return handled
                }

                // ── Short filters ─────────────────────────────────────────────
                if (touchInStudiosFilters || touchInClassesFilters) {
                    val fastFilters = rvShortFiltersFast
                    val fastVisible = fastFilters != null && fastFilters.isVisible
                    // With fast filters hidden, every event in the filter row except those on the
                    // count text goes straight to the short-filter row.
                    if (!fastVisible && !isTouchInside(tvCountStudios, ev)) {
                        if (ev.action == MotionEvent.ACTION_DOWN) {
                            filtersTouchActive = true
                            parent?.requestDisallowInterceptTouchEvent(true)
                        }
                        val handled = dispatchToShortFilters(ev)
                        settleProgress(ev)
                        return handled
                    }
                }

                // Remaining search-area events: DOWN records the start and may claim the gesture
                // for fast filters, MOVE forwards claimed gestures, and UP forwards claimed ones
                // or, if the gesture was a tap, replays it.
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = ev.x
                        downY = ev.y
                        if (touchInStudiosFilters) {
                            val fastFilters = rvShortFiltersFast
                            if (fastFilters != null && fastFilters.isVisible && !isTouchInside(tvCountStudios, ev)) {
                                filtersTouchActive = true
                                parent?.requestDisallowInterceptTouchEvent(true)
                                val handled = dispatchToFastFilters(ev)
                                settleProgress(ev)
                                return handled
                            }
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // filtersTouchActive is set by a claiming DOWN, so MOVEs keep following
                        // the gesture while they stay in the search area.
                        if (filtersTouchActive) {
                            parent?.requestDisallowInterceptTouchEvent(true)
                            val fastFilters = rvShortFiltersFast
                            // Visibility is checked again on each MOVE, so the target switches if
                            // the fast list is shown or hidden mid-gesture.
                            val handled = if (fastFilters != null && fastFilters.isVisible) {
                                dispatchToFastFilters(ev)
                            } else {
                                dispatchToShortFilters(ev)
                            }
                            settleProgress(ev)
                            return handled
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val upX = ev.x
                        val upY = ev.y
                        // A claimed gesture's UP is forwarded to the visible fast list; if the
                        // list does not handle it, the tap handling below still runs.
                        if (downX != null && downY != null && filtersTouchActive) {
                            val fastFilters = rvShortFiltersFast
                            if (fastFilters != null && fastFilters.isVisible) {
                                parent?.requestDisallowInterceptTouchEvent(true)
                                val handled = dispatchToFastFilters(ev)
                                filtersTouchActive = false
                                if (handled) {
                                    settleProgress(ev)
                                    return true
                                }
                            }
                        }
                        if (downX != null && downY != null && isTap(downX!!, upX, downY!!, upY)) {
                            val placeholderY = fragmentPlaceholder.y
                            // Synthetic events share downTime "now": the DOWN is stamped now+100
                            // ms and the UP now+200 ms.
                            val downTime = System.currentTimeMillis()
                            val tapDuration = 100L
                            val eventTime = System.currentTimeMillis() + tapDuration
                            val touchOnCount = isTouchInside(tvCountStudios, ev)
                            val touchOnStudios = isPointInside(studiosWrapper, ev.rawX, ev.rawY)
                            // Outside the studios wrapper, or inside it while the list is hidden,
                            // ev's y is shifted up by the placeholder's y into the map fragment's
                            // frame; e.g. a tap at y=900 with the placeholder at y=300 becomes
                            // y=600. x is left unchanged.
                            if (touchOnStudios) {
                                if (!studiosView.isVisible) {
                                    ev.setLocation(ev.x, ev.y - placeholderY)
                                }
                            } else {
                                ev.setLocation(ev.x, ev.y - placeholderY)
                            }
                            // Both synthetic events take the possibly shifted coordinates and no
                            // meta state.
                            val downEvent = MotionEvent.obtain(
                                downTime, eventTime, MotionEvent.ACTION_DOWN, ev.x, ev.y, 0
                            )
                            val upEvent = MotionEvent.obtain(
                                downTime, eventTime + tapDuration, MotionEvent.ACTION_UP, ev.x, ev.y, 0
                            )
                            // Screen position minus the text view's screen location and padding,
                            // plus its scroll, gives layout coordinates, which map to a character
                            // offset. The first ClickableSpan overlapping the range from that
                            // offset to the end of the text is clicked.
                            if (touchOnCount) {
                                val layout = tvCountStudios.layout
                                val tvLoc = IntArray(2).also { tvCountStudios.getLocationOnScreen(it) }
                                val localX = ev.rawX - tvLoc[0] - tvCountStudios.totalPaddingLeft + tvCountStudios.scrollX
                                val localY = ev.rawY - tvLoc[1] - tvCountStudios.totalPaddingTop + tvCountStudios.scrollY
                                val offset = layout.getOffsetForHorizontal(
                                    layout.getLineForVertical(localY.toInt()), localX
                                )
                                val text = tvCountStudios.text as SpannableString
                                text.getSpans(offset, text.length, ClickableSpan::class.java)
                                    ?.firstOrNull()?.onClick(tvCountStudios)
                            } else if (touchOnStudios) {
                                // A visible studio list gets a direct click on the row under the
                                // finger; otherwise the map receives the replayed tap.
                                if (studiosView.isVisible) {
                                    clickStudioAt(ev.rawX, ev.rawY)
                                } else {
                                    fragmentStudiosMap.dispatchTouchEvent(downEvent)
                                    fragmentStudiosMap.dispatchTouchEvent(upEvent)
                                }
                            } else {
                                fragmentStudiosMap.dispatchTouchEvent(downEvent)
                                fragmentStudiosMap.dispatchTouchEvent(upEvent)
                            }
                            downEvent.recycle()
                            upEvent.recycle()
                            filtersTouchActive = false
                            settleProgress(ev)
                            // Returns false after replaying, and super never receives this UP.
                            return false
                        }
                    }
                }
            }
        }

        // Everything not returned above reaches MotionLayout's own dispatch; settleProgress then
        // runs only when the event lies over the touchable area.
        val result = super.dispatchTouchEvent(ev)
        if (isEventOnView(touchableArea, ev)) settleProgress(ev)
        return result
    }

    /**
     * Диспатчит событие в актуальную строку панели short_filters
     * (classes appbar или studios filters) с корректным смещением координат.
     */
    private fun dispatchToShortFilters(ev: MotionEvent): Boolean {
        // The target row depends on classesFragmentActive, and false is returned when it is absent
        // or detached. Coordinates are shifted as in dispatchToRecycler, and the copy is recycled.
        val target = if (classesFragmentActive) llShortFiltersClassesContainer else llShortFiltersContainer
        if (target == null || !target.isAttachedToWindow) return false
        val myLoc  = IntArray(2).also { this.getLocationInWindow(it) }
        val targetLoc = IntArray(2).also { target.getLocationInWindow(it) }
        val dx = (myLoc[0] - targetLoc[0]).toFloat()
        val dy = (myLoc[1] - targetLoc[1]).toFloat()
        val mapped = MotionEvent.obtain(ev)
        mapped.offsetLocation(dx, dy)
        return target.dispatchTouchEvent(mapped).also { mapped.recycle() }
    }

    /** Диспатчит тач в RecyclerView быстрых фильтров. */
    private fun dispatchToFastFilters(ev: MotionEvent): Boolean {
        return dispatchToRecycler(rvShortFiltersFast, ev)
    }

    /** Находит дочерний view RecyclerView, в котором лежит экранная точка (x, y). */
    private fun findChildAt(recyclerView: RecyclerView, x: Float, y: Float): View? {
        // Scans attached children in index order and returns the first whose screen rectangle,
        // edges included, holds the point; null when none do, e.g. over a gap between rows.
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val loc = IntArray(2).also { child.getLocationOnScreen(it) }
            val left = loc[0]
            val top = loc[1]
            val right = child.width + left
            val bottom = child.height + top
            if (x >= left && x <= right && y >= top && y <= bottom) {
                return child
            }
        }
        return null
    }

    /**
     * Each axis is checked separately against 10 converted by dpToPx; if that gives 30, a drift of
     * 25 by 28 is a tap but 31 on either axis is not.
     */
    private fun isTap(startX: Float, upX: Float, startY: Float, upY: Float): Boolean {
        val dx = abs(startX - upX)
        val dy = abs(startY - upY)
        val threshold = 10.dpToPx(context)
        return dx <= threshold && dy <= threshold
    }

    /** Попадает ли экранная точка (x, y) в прямоугольник view. */
    private fun isPointInside(view: View, rawX: Float, rawY: Float): Boolean {
        // Bounds are inclusive on all four sides.
        val loc = IntArray(2).also { view.getLocationOnScreen(it) }
        return rawX >= loc[0] && rawX <= loc[0] + view.width &&
                rawY >= loc[1] && rawY <= loc[1] + view.height
    }

    private fun isTouchInside(view: View, ev: MotionEvent): Boolean {
        // Invisible or zero-sized views never count as hit. The event position is moved to screen
        // coordinates through this view's screen location, then compared with the view's screen
        // rectangle, edges included.
        if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) return false
        val offset = IntArray(2).also { this.getLocationOnScreen(it) }
        val globalX = ev.x + offset[0]
        val globalY = ev.y + offset[1]
        val viewLoc = IntArray(2).also { view.getLocationOnScreen(it) }
        val viewLeft = viewLoc[0]
        val viewTop = viewLoc[1]
        val viewRight = viewLeft + view.width
        val viewBottom = viewTop + view.height
        return globalX >= viewLeft && globalX <= viewRight && globalY >= viewTop && globalY <= viewBottom
    }

    private fun clickStudioAt(x: Float, y: Float) {
        // Nothing happens if no row lies under the screen point. A hit on the row's fabHeart, when
        // present, clicks only the heart; otherwise the whole row is clicked.
        val child = findChildAt(studiosView, x, y) ?: return
        val heartButton = child.findViewById<View?>(R.id.fabHeart)
        if (heartButton != null && isPointInside(heartButton, x, y)) {
            heartButton.performClick()
        } else {
            child.performClick()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Interception is only considered mid-transition or over the touchable area; elsewhere
        // this view never intercepts, and children keep the gesture.
        val inTransition = progress > .0f && progress < 1.0f
        val onTouchableArea = isEventOnView(touchableArea, ev)
        return if (inTransition || onTouchableArea) super.onInterceptTouchEvent(ev) else false
    }

    private fun isEventOnView(v: View, ev: MotionEvent): Boolean {
        // Compares the event's local position with v's left, right, top and bottom, which are
        // relative to v's parent, so this matches this view's coordinates when v is a direct
        // child; edges are excluded.
        if (ev.x > v.left && ev.x < v.right) {
            v.getLocationOnScreen(intArrayOf(1, 2))
            if (ev.y > v.top && ev.y < v.bottom) return true
        }
        return false
    }

    private fun isTouchInView(v: View, e: MotionEvent): Boolean = isTouchInside(v, e)

    companion object {
        // Lookup helpers for the lazy fields; only the fast-filters lookup is declared to yield
        // null for a missing or non-RecyclerView result.
        private fun findClickableSearchView(view: StudiosOnMapMotionView) = view.findViewById<View>(R.id.searchViewClickable)
        private fun findClearSearchView(view: StudiosOnMapMotionView) = view.findViewById<View>(R.id.searchClearViewClickable)
        private fun findFragmentPlaceholder(view: StudiosOnMapMotionView) = view.findViewById<View>(R.id.fragmentPlaceholder)
        private fun findFragmentStudiosMap(view: StudiosOnMapMotionView) = view.findViewById<View>(R.id.fragmentStudiosMap)
        private fun findCountStudiosView(view: StudiosOnMapMotionView) = view.findViewById<TextView>(R.id.tvCountStudios)
        private fun findStudiosWrapper(view: StudiosOnMapMotionView) = view.findViewById<FrameLayout>(R.id.studios)
        private fun findStudiosView(view: StudiosOnMapMotionView) = view.findViewById<RecyclerView>(R.id.studiosView)
        private fun findTouchableAreaView(view: StudiosOnMapMotionView) = view.findViewById<View>(R.id.fragmentPlaceholder)
        private fun findShortFiltersContainer(view: StudiosOnMapMotionView) = view.findViewById<View>(R.id.llShortFiltersContainer)
        private fun findRvShortFiltersFast(view: StudiosOnMapMotionView) = view.findViewById<View>(R.id.rvShortFiltersFast) as? RecyclerView
    }
}
