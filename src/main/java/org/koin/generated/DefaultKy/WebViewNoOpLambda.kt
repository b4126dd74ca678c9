/*
 * Shared singleton callback that takes a WebView, a nullable URL and a flag and ignores all three.
 * Every use refers to the same instance.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import kotlin.jvm.internal.Lambda

object WebViewNoOpLambda : Lambda<Unit>(3), Function3<WebView, String?, Boolean, Unit> {
    // Intentionally does nothing.
    override fun invoke(view: WebView, url: String?, flag: Boolean) {
    }
}
