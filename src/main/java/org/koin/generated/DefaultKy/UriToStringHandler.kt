/*
 * Converts a Uri to its string form and passes it to a TextStateSetter.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class UriToStringHandler(
    private val onUrlString: TextStateSetter
) : Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        val uriString = uri.toString()
        onUrlString(uriString)
    }
}
