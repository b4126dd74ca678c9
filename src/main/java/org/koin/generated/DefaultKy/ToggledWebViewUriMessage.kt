/*
 * Produces "SidWebView - uri - " followed by the URI's string form each time it is invoked.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class ToggledWebViewUriMessage(
	private val uri: Uri
) : () -> String {
	override fun invoke(): String {
		return "SidWebView - uri - $uri"
	}
}
