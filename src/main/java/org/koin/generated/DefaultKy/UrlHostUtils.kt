package org.koin.generated.DefaultKy

import android.net.Uri

/**
 * Checks the host of a [Uri] against the domains of the configuration held by [LazyFlagHolder].
 * */
object UrlHostUtils {

    fun isAllowedHost(uri: Uri): Boolean {
        // A Uri with no host is always rejected. An empty allowedDomains list also rejects every
        // host.
        val host = uri.host ?: return false
        return LazyFlagHolder.lazyValue.value.getConfigState().allowedDomains
            .any { domain -> kotlin.text.b0_2.K(host, domain, true) }
    }
}
