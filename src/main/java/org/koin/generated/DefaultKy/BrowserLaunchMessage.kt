/*
 * Builds a browser-launch log message for the given URI only when invoked.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class BrowserLaunchMessage(private val uri: Uri) : () -> String {
    override fun invoke() = "LaunchBrowser - uri - $uri"
}
