package org.koin.generated.DefaultKy

import android.net.Uri
import kotlin.jvm.internal.Lambda

/**
 * Builds the log message for a URI that is opened in the browser.
 */
class LaunchBrowserLogLambda(
    val uri: Uri,
) : Lambda<kotlin.String>(0), kotlin.jvm.functions.Function0<kotlin.String> {
    /**
     * The message is built at each call, not when the lambda is constructed.
     */
    override operator fun invoke(): kotlin.String = "LaunchBrowser - uri - $uri"
}
