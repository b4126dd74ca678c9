/*
 * Identifies a cookie by its name, domain and path on a fixed login URL. equals, hashCode and
 * toString are written out over these four values, so instances with equal values match in sets
 * and maps.
 */
package ru.telvolin.sso.utils

internal class SSOCookie(
    val name: String,
    val domain: String? = null,
    val path: String? = null
) {
    /**
     * The URL is the same for every instance, so it never decides whether two cookies differ.
     */
    val url = "https://login.sso-provider.example"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SSOCookie) return false

        if (name != other.name) return false
        if (url != other.url) return false
        if (domain != other.domain) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (domain?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SSOCookie(name=$name, url=$url, domain=$domain, path=$path)"
    }
}
