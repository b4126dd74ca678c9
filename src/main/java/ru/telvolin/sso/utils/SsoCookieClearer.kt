/*
 * Lists the SSO cookies and expires each one in the platform CookieManager, then flushes so the
 * removal reaches persistent storage.
 */
package ru.telvolin.sso.utils

import android.webkit.CookieManager

/**
 * Cookies are matched by name, domain and path, so one name appears twice; a null domain or path
 * adds no attribute.
 */
internal val ssoCookies = setOf(
    SSOCookie("MTSWebSSO", ".auth.example"),
    SSOCookie("MTSWebSSO", ".auth.example", "/amserver"),
    SSOCookie("MTSWebSSOPersistent", null),
)

private const val zeroDateStr = "Thu, 01 Jan 1970 00:00:00 GMT"

// Expires every SSO cookie by overwriting it with an empty value and a past date.
fun CookieManager.clearSsoCookies() {
    ssoCookies.forEach { ssoCookie ->
        mutableListOf("${ssoCookie.name}=")
            .apply {
                ssoCookie.domain?.let {
                    add("domain=$it")
                }
                ssoCookie.path?.let {
                    add("path=$it")
                }
                // For the second entry this builds "MTSWebSSO=; domain=.auth.example;
                // path=/amserver; expires=Thu, 01 Jan 1970 00:00:00 GMT".
                add("expires=$zeroDateStr")
            }.joinToString(separator = "; ")
            .also { cookie ->
                setCookie(ssoCookie.url, cookie)
            }
    }
    flush()
}
