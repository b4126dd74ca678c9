/*
 * Checks that a signed-in user whose connectivity reports a VPN is first routed to a host activity
 * holding the VPN recommendation sheet. Showing the sheet sets a user-session flag, and OK
 * finishes the host so that the next launch skips it. The backend runs for the whole class; the
 * test seeds a user, registers a VPN network, then launches.
 */
package ru.dalsania.privafen.ui.main.vpn

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.profile.UserSession
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import ru.dalsania.privafen.R
import start.AppStart
import start.SignIn

/** With a VPN on, the app recommends turning it off (its title and detail), once; OK closes the recommendation. */
@RunWith(RobolectricTestRunner::class)
class VpnRecommendTest {
    companion object {
        /**
         * Started once before any test and stopped once after all of them, so each test relies on
         * the one running backend.
         */
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun vpnOnShowsRecommendationOnce() {
        // androidx.startup's provider, which a device creates at process start: it starts the process lifecycle
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.dalsania.privafen.androidx-startup")
        SignIn.seedUser()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetwork.newInstance(77)
        // The network info says connected and TYPE_VPN, so code reading the network's info sees a
        // live VPN.
        shadowOf(cm).addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED))
        // The capabilities also carry TRANSPORT_VPN, so checks by transport see the VPN too.
        shadowOf(cm).setNetworkCapabilities(vpn, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        })

        val host = SignIn.launcher() as FragmentActivity
        // The message is the launched class name, so a failure shows which screen came up instead.
        assertTrue(host.javaClass.name, host.javaClass.simpleName == "VpnRecommendHostActivity")
        // single() fails if the sheet is missing or added more than once.
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<VpnRecommendBottomSheet>().single()
        // This flag is what makes the final launch skip the recommendation.
        assertTrue(UserSession().isVpnRecommendedShowed())
        val texts = AppStart.texts(sheet.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf(host.getString(R.string.vpn_recommend_title), host.getString(R.string.vpn_recommend_detail))))
        val ok = sheet.requireView().findViewById<android.view.View>(R.id.btnOk)
        // Clicks only once the button can take a tap.
        assertTrue(SignIn.waitFor { SignIn.tappable(ok) })
        ok.performClick()
        assertTrue(SignIn.waitFor { host.isFinishing })

        // shown once: the next start goes to the app itself
        assertFalse(SignIn.launcher().javaClass.simpleName == "VpnRecommendHostActivity")
    }
}
