/*
 * Makes an activity draw behind transparent status and navigation bars and, on API 28 and up, pads
 * the decor view by the display cutout's safe insets.
 */
package org.koin.generated.DefaultKy

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat

internal fun Activity.applyEdgeToEdge() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    WindowCompat.setDecorFitsSystemWindows(window, false)

    val rootView = window.decorView
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        @RequiresApi(Build.VERSION_CODES.P)
        fun handleDisplayCutout() {
            // Insets are read once at call time; if the view is not yet attached they are null and
            // no padding is applied.
            val insets = rootView.rootWindowInsets ?: return
            val cutout = insets.displayCutout ?: return

            rootView.setPadding(
                cutout.safeInsetLeft,
                cutout.safeInsetTop,
                cutout.safeInsetRight,
                cutout.safeInsetBottom,
            )
        }
        handleDisplayCutout()
    }
}
