/*
 * Converts each received Uri to its string form and passes it to onResult.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class UriToStringLambda(private val onResult: TextStateSetter) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        onResult.invoke(uri?.toString().toString())
    }
}
