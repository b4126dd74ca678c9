/*
 * Displays the VPN recommendation bottom sheet in a dedicated activity whose lifetime follows the
 * sheet. onCreate shows the sheet with showNow and registers a fragment listener that finishes the
 * activity when the sheet is destroyed, unless dismissRecommendation or a configuration change
 * caused it. Whenever it gives up without showing, it releases the VpnStateHolder lock that the
 * coordinator took before launching it. An instance restored from saved state does not show the
 * sheet again; it closes itself instead.
 */
package ru.dalsania.privafen.ui.main.vpn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.profile.UserSession
import ru.dalsania.privafen.R

internal class VpnRecommendHostActivity : AppCompatActivity() {

    /**
     * Set by dismissRecommendation so that neither the fragment listener nor onDestroy treats a
     * coordinator-driven replacement as a normal close; onDestroy then leaves the lock that
     * forceShowRecommendation took for the new host.
     */
    private var dismissed: Boolean = false

    private val fragmentListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is VpnRecommendBottomSheet &&
                !isFinishing &&
                !dismissed &&
                !isChangingConfigurations
            ) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyNavigationBarColor()

        // Restored instances dismiss any leftover sheet, unlock and finish without a transition
        // instead of showing the sheet twice.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag(HOST_FRAGMENT_TAG) as? DialogFragment)
                ?.dismissAllowingStateLoss()
            VpnStateHolder.INSTANCE.unlock()
            finish()
            overridePendingTransition(0, 0)
            return
        }

        // Registered before the sheet is shown so that its destruction is seen; false limits the
        // callbacks to fragments directly in this manager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, false)
        showRecommendationSheet()
    }

    private fun applyNavigationBarColor() {
        val navigationBarColor = ContextCompat.getColor(this, R.color.view_default_color)
        window.navigationBarColor = navigationBarColor

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = navigationBarColor
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentListener)
        // Unlocks only on a normal finish where no fragment with the tag remains.
        if (isFinishing && !dismissed && !isChangingConfigurations) {
            if (supportFragmentManager.findFragmentByTag(HOST_FRAGMENT_TAG) == null) {
                VpnStateHolder.INSTANCE.unlock()
            }
        }
        super.onDestroy()
    }

    internal fun dismissRecommendation() {
        if (isFinishing) return
        dismissed = true

        (supportFragmentManager.findFragmentByTag(HOST_FRAGMENT_TAG) as? VpnRecommendBottomSheet)
            ?.dismiss()
        finish()
        overridePendingTransition(0, 0)
    }

    private fun showRecommendationSheet() {
        // showNow cannot run after the state is saved, so the activity unlocks and exits instead.
        if (supportFragmentManager.isStateSaved) {
            VpnStateHolder.INSTANCE.unlock()
            finish()
            return
        }

        try {
            // The shown flag is stored before display, so shouldShowRecommendation turns false
            // even if showNow then throws.
            UserSession().setVpnRecommendedShowed(true)
            VpnRecommendBottomSheet.newInstance()
                .showNow(supportFragmentManager, HOST_FRAGMENT_TAG)
        } catch (_: IllegalStateException) {
            VpnStateHolder.INSTANCE.unlock()
            finish()
        }
    }

    companion object {
        private const val HOST_FRAGMENT_TAG = "VpnRecommendBottomSheet"

        internal fun createIntent(context: Context, noAnimation: Boolean) =
            Intent(context, VpnRecommendHostActivity::class.java).apply {
                // Starting an activity from a non-activity context such as the application
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (noAnimation) {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
            }
    }
}
