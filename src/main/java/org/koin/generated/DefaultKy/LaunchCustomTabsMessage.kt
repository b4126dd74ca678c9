/*
 * When invoked as a function, builds a log text that includes the uri.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class LaunchCustomTabsMessage(
    private val uri: Uri,
    ) : () -> String {
    override fun invoke(): String {
        return "LaunchCustomTabs - uri - $uri"
    }
}
