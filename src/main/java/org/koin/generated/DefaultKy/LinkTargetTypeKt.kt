/*
 * Maps a target name, ignoring case under the default locale, to a link target type.
 */
package org.koin.generated.DefaultKy

import java.util.Locale

fun String.toLinkTargetType(): LinkTargetType {
    val locale: Locale = Locale.getDefault()
    return when (this.lowercase(locale)) {
        "webview" -> {
            WebViewTarget
        }
        "browser" -> {
            BrowserTarget
        }
        else -> {
            BrowserTarget
        }
    }
}
