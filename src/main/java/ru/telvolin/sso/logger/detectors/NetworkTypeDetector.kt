/*
 * Classifies the active network as "wifi", "ethernet", "mobile" or "-" by its transport, querying
 * ConnectivityManager on every call rather than caching the result.
 */
package ru.telvolin.sso.logger.detectors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkTypeDetector(context: Context) : NetworkTypeSource {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getNetworkType(): String {
        // "-" covers no active network, missing capabilities and an unrecognised transport, so
        // callers cannot tell these cases apart.
        val network = connectivityManager.activeNetwork ?: return "-"
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "-"
        // The checks run in order, so a network that reports both Wi-Fi and cellular transports is
        // reported as "wifi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "-"
        }
    }
}
