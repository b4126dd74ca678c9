/*
 * Lazily builds a log message that includes the uri's string form.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

internal class WebViewUriLogLambda(
  val uri: Uri,
) {
  val block: () -> kotlin.String = {
          "SidWebView - uri - $uri"
      }
  }
