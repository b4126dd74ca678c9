package adjust

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig

/**
 * Starts Adjust with the given config and tells it when the app's activities come and go, as
 * Adjust needs for its sessions.
 */
class AdjustLifecycleCallbacks(
    config: AdjustConfig,
    application: Application,
) : Application.ActivityLifecycleCallbacks {

    init {
        Adjust.initSdk(config)
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
