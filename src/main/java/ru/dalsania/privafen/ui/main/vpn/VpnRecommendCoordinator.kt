/*
 * Decides when to show a VPN recommendation while a VPN is connecting, and starts
 * VpnRecommendHostActivity to display it. initialize registers activity callbacks and a process
 * lifecycle observer. Each process start registers a VPN-only network callback whose events are
 * posted to the main thread as refreshAfterNetworkChange. Each refresh stores the current
 * connecting state in VpnStateHolder and shows the recommendation if isEligible and the persisted
 * shown flag allow it. The fields started, startedActivityCount, hostActivityRef and
 * recommendPending are updated only from lifecycle callbacks and main-thread posts, and launches
 * are gated by the VpnStateHolder lock.
 */
package ru.dalsania.privafen.ui.main.vpn

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import logging.Logger
import app.profile.UserSession
import java.lang.ref.WeakReference
import ru.dalsania.privafen.util.isVpnActive

internal object VpnRecommendCoordinator : DefaultLifecycleObserver {

    private var application: Application? = null
    private var initialized: Boolean = false
    private var vpnCallbackRegistered: Boolean = false
    /**
     * Counts started activities other than the host, so the host cannot make the recommendation
     * eligible on its own; the clamp at zero stops an unmatched stop from making it negative.
     */
    private var startedActivityCount: Int = 0
    /**
     * Mirrors the process lifecycle: set in onStart and cleared in onStop.
     */
    private var started: Boolean = false
    /**
     * True from the start of a forced relaunch until the next main-loop pass, so resumes caused by
     * that relaunch do not trigger another one.
     */
    private var recommendPending: Boolean = false

    /**
     * Weak so that holding the host does not keep a destroyed activity reachable; it is set on
     * each host resume and cleared on its destroy.
     */
    private var hostActivityRef: WeakReference<VpnRecommendHostActivity>? = null

    /**
     * Looked up on every access, and null until initialize has stored the application.
     */
    private val connectivityManager: ConnectivityManager?
        get() = application?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Network callback events are forwarded through this handler so the state fields and activity
     * launches are only touched on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postRefresh()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                postRefresh()
            }

            override fun onLost(network: Network) {
                // The lost network is passed as excludeNetwork so the VPN check leaves out the
                // network that is going away.
                postRefresh(network)
            }
        }

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityDestroyed(activity: Activity) {
            if (activity is VpnRecommendHostActivity &&
                hostActivityRef?.get() === activity
            ) {
                hostActivityRef = null
            }
        }
        override fun onActivityPaused(activity: Activity) = Unit
        // A resumed host is only recorded; any other resumed activity may receive or take over the
        // recommendation.
        override fun onActivityResumed(activity: Activity) {
            if (activity is VpnRecommendHostActivity) {
                hostActivityRef = WeakReference(activity)
            } else {
                showForActivity(activity)
            }
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStarted(activity: Activity) {
            if (activity !is VpnRecommendHostActivity) {
                startedActivityCount++
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity !is VpnRecommendHostActivity) {
                startedActivityCount = (startedActivityCount - 1).coerceAtLeast(0)
            }
        }
    }

    fun postRefresh(excludeNetwork: Network? = null) {
        mainHandler.post { refreshAfterNetworkChange(excludeNetwork) }
    }

    fun refreshAfterNetworkChange(excludeNetwork: Network? = null) {
        updateVpnState(excludeNetwork)
        if (!shouldShowRecommendation()) return

        showRecommendation()
    }

    fun showRecommendationNow(context: Context) {
        updateVpnState()
        showRecommendation(context = context, force = true)
    }

    /**
     * Without force, nothing happens unless shouldShowRecommendation holds. If a live host exists,
     * only a forced call acts, by relaunching it. Otherwise tryLock must succeed, so a second
     * launch is refused while one is in flight.
     */
    fun showRecommendation(context: Context? = null, force: Boolean = false) {
        if (!force && !shouldShowRecommendation()) return

        val hostActivity = hostActivityRef?.get()
        if (hostActivity != null && !hostActivity.isFinishing) {
            if (force) {
                forceShowRecommendation(context)
            }
            return
        }

        if (!VpnStateHolder.INSTANCE.tryLock()) {
            return
        }

        launchHostActivity(context, noAnimation = false)
    }

    /**
     * Requires a connecting VPN or an explicit context. It dismisses the current host, takes the
     * lock unconditionally and relaunches without animation, so the replacement appears in place
     * of the old host.
     */
    private fun forceShowRecommendation(context: Context?) {
        if (recommendPending) return
        if (!VpnStateHolder.INSTANCE.isConnecting() && context == null) return

        recommendPending = true
        try {
            hostActivityRef?.get()?.dismissRecommendation()
            hostActivityRef = null
            VpnStateHolder.INSTANCE.lock()
            launchHostActivity(context, noAnimation = true)
        } finally {
            // Cleared on the next main-thread pass so calls triggered by the relaunch are ignored.
            mainHandler.post { recommendPending = false }
        }
    }

    /**
     * Runs on each resume of a non-host activity. For example, if a host is showing and another
     * eligible activity resumes, the sheet is relaunched from that activity; without a host, the
     * normal checks decide.
     */
    fun showForActivity(contentActivity: Activity) {
        if (recommendPending) return

        val hostActivity = hostActivityRef?.get()
        if (hostActivity != null && !hostActivity.isFinishing) {
            if (isEligible()) {
                forceShowRecommendation(contentActivity)
            }
            return
        }

        if (shouldShowRecommendation()) {
            showRecommendation(contentActivity)
        }
    }

    fun unregisterVpnCallback() {
        if (!vpnCallbackRegistered) return

        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (error: Exception) {
            Logger.e(error, "VpnRecommendCoordinator.unregisterVpnCallback")
        } finally {
            vpnCallbackRegistered = false
        }
    }

    /**
     * Forced calls skip this check, so the persisted shown flag does not block
     * showRecommendationNow.
     */
    fun shouldShowRecommendation(): Boolean {
        if (!isEligible()) return false
        return !UserSession().isVpnRecommendedShowed()
    }

    /**
     * Every condition must pass: the process is started, at least one non-host activity is
     * started, the holder reports the sheet as not visible and not shown, and a VPN is connecting.
     */
    private fun isEligible(): Boolean {
        if (!started) return false
        if (startedActivityCount <= 0) return false
        if (VpnStateHolder.INSTANCE.isVisible()) return false
        if (VpnStateHolder.INSTANCE.isRecommendedShowed()) return false
        if (!VpnStateHolder.INSTANCE.isConnecting()) return false
        return true
    }

    /**
     * Callers hold the VpnStateHolder lock. It is released here if there is no application or the
     * start throws; otherwise the host releases it. Without a context the application is used, and
     * createIntent then adds NEW_TASK.
     */
    fun launchHostActivity(context: Context?, noAnimation: Boolean) {
        val hostApplication = application ?: run {
            VpnStateHolder.INSTANCE.unlock()
            return
        }

        try {
            val launchContext = context ?: hostApplication
            launchContext.startActivity(VpnRecommendHostActivity.createIntent(launchContext, noAnimation))
        } catch (error: Exception) {
            Logger.e(error, "VpnRecommendCoordinator.launchHostActivity")
            VpnStateHolder.INSTANCE.unlock()
        }
    }

    /**
     * Clearing visibility first lets the following refresh pass isEligible again if a VPN is still
     * connecting.
     */
    fun onRecommendationClosed() {
        VpnStateHolder.INSTANCE.setVisible(false)
        refreshAfterNetworkChange()
    }

    private fun updateVpnState(excludeNetwork: Network? = null) {
        val hostApplication = application ?: return
        VpnStateHolder.INSTANCE.setConnecting(hostApplication.isVpnActive(excludeNetwork))
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        registerVpnCallback()
        refreshAfterNetworkChange()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        unregisterVpnCallback()
    }

    private fun registerVpnCallback() {
        if (vpnCallbackRegistered) return

        try {
            // NOT_VPN is removed because a builder includes it by default, and a VPN network lacks
            // that capability.
            val request =
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .build()
            connectivityManager?.registerNetworkCallback(request, networkCallback)
            // Only set when registration did not throw, so a failed attempt is retried on the next
            // onStart.
            vpnCallbackRegistered = true
        } catch (error: Exception) {
            Logger.e(error, "VpnRecommendCoordinator.registerVpnCallback")
        }
    }

    /**
     * Repeat calls are ignored, so callbacks and the observer are registered once; updateVpnState
     * seeds the connecting state before the first onStart.
     */
    fun initialize(application: Application) {
        if (initialized) return

        initialized = true
        this.application = application
        application.registerActivityLifecycleCallbacks(activityCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        updateVpnState()
    }
}
