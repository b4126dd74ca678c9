/*
 * Switches windows to drawing behind the system bars and recolors or clears those bars.
 * setupEdgeToEdge should run after the view has its layout padding, because that padding is
 * captured once and each insets pass adds to it.
 */
package app.ui.common

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import kotlin.math.max

/**
 * Edge-to-edge window setup: the window draws under the system bars and the given view takes the
 * bar (and, if asked, keyboard) insets back as padding or as margins.
 */
object SystemBarsHelper {
    fun setupEdgeToEdge(
        window: Window,
        scrollableView: View,
        handleTopInset: Boolean,
        handleBottomInset: Boolean = false,
        adjustForKeyboard: Boolean = false,
        adjustViewPadding: Boolean = false,
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The starting padding is read once, outside the listener, so repeated insets passes do
        // not stack: 8 px top padding with a 24 px bar gives 32 px on every pass.
        val initLeft = scrollableView.paddingLeft
        val initTop = scrollableView.paddingTop
        val initRight = scrollableView.paddingRight
        val initBottom = scrollableView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(scrollableView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = if (handleTopInset) bars.top else 0
            var bottom = if (handleBottomInset) bars.bottom else 0
            if (adjustForKeyboard) {
                // The larger bottom wins rather than the sum: a 48 px navigation bar under a 300
                // px keyboard gives 300.
                bottom = max(bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            }
            if (adjustViewPadding) {
                view.setPadding(initLeft, initTop + top, initRight, initBottom + bottom)
            } else {
                // updateLayoutParams casts to MarginLayoutParams, so the view's parent must give
                // it margin layout params.
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = top
                    bottomMargin = bottom
                }
            }
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
        ViewCompat.requestApplyInsets(scrollableView)
    }

    fun setSystemBarColors(window: Window, statusBarColor: Int?, navigationBarColor: Int?) {
        statusBarColor?.let { window.statusBarColor = it }
        navigationBarColor?.let { window.navigationBarColor = it }
    }

    fun makeStatusBarTransparent(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun makeNavigationBarTransparent(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
    }

    fun clearInsetsListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }
}
