/*
 * Reports whether the active network carries a VPN transport, or null when that cannot be
 * determined.
 */
package ru.telvolin.sso.logger.detectors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class VpnStatusDetector(context: Context) : VpnStatusSource {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isVpnActive(): Boolean? {
        // Returning null instead of false lets ExtraData.vpn record "unknown" when there is no
        // active network or no capabilities.
        val network = connectivityManager.activeNetwork ?: return null
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null
        // Only the active network is checked; other connected networks are ignored.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
