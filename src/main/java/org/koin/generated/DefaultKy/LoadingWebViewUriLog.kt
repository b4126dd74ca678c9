/*
 * Builds a log message by appending the URI to a fixed prefix. A null URI appears as the text
 * null.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class LoadingWebViewUriLog(val uri: Uri?) : () -> String {
  override fun invoke(): String {
    return "LoginApp2App - uri - " + this.uri
  }
}
