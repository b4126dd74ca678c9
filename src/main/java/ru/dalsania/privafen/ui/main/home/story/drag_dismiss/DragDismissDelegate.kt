/*
 * Builds a drag-to-dismiss screen inside a host activity, on top of the layout chosen by
 * getLayoutResId. onCreate connects scrolling to the toolbar colouring, registers a drag listener,
 * and passes window insets to the host. It then colours the bars and inserts the content view. The
 * host supplies that view and receives the bottom system inset through DragDismissHostContract.
 */
package ru.dalsania.privafen.ui.main.home.story.drag_dismiss

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import app.ui.common.getStatusBarHeight
import compat.ApiLevelCheck
import dragscroll.DragScrollListener
import xyz.klinker.android.drag_dismiss.view.ElasticDragDismissFrameLayout
import ru.dalsania.privafen.R

internal class DragDismissDelegate(
    activity: AppCompatActivity,
    private val callback: DragDismissHostContract,
) : BaseDragDismissActivity(activity) {

    override fun getLayoutResId(): Int = R.layout.dragdismiss_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener gets the toolbar, status bar view and primary colour so scrolling can
        // restyle them.
        val scrollListener = DragScrollListener(toolbar, statusBarView, primaryColor)

        val scrollView: NestedScrollView = activity.findViewById(R.id.dragdismiss_scroll_view)
        scrollView.setOnScrollChangeListener(scrollListener)

        activity.findViewById<ElasticDragDismissFrameLayout>(R.id.dragdismiss_drag_dismiss_layout)
            .addListener(NoOpDragListener())

        if (ApiLevelCheck.hasInsetsApi()) {
            // Inside this listener, the scroll view's padding is cleared on every inset pass. Only
            // the bottom inset is forwarded to the host, which decides how to use it.
            transparentStatusBarLayout.setOnApplyInsetsListener { insets: WindowInsets ->
                scrollView.apply {
                    setPadding(0, 0, 0, 0)
                }
                callback.setBottomInset(insets.systemWindowInsetBottom)
            }
        }

        toolbar.setBackgroundColor(primaryColor)
        statusBarView.setBackgroundColor(primaryColor)

        val contentLayout: FrameLayout = activity.findViewById(R.id.dragdismiss_content)
        contentLayout.addView(
            callback.createContentView(contentLayout)
        )

        // When content must not draw under the status bar, its top margin is set to the status bar
        // height. This makes the content start below the status bar.
        if (!drawUnderStatusBar) {
            val params = contentLayout.layoutParams as FrameLayout.LayoutParams
            params.topMargin = getStatusBarHeight(activity)
        }
    }

    /** Host that supplies the content view and receives the bottom window inset. */
    internal interface DragDismissHostContract {
        fun setBottomInset(inset: Int)
        fun createContentView(parent: ViewGroup): View
    }

    /**
     * Drag progress is received and ignored.
     */
    private class NoOpDragListener : ElasticDragDismissFrameLayout.DragDismissListener() {
        override fun onDragProgress(progress: Float) {}
    }
}
