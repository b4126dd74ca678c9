/*
 * Launches AuthLauncher with the context, URI and mode, then runs onDone, which is skipped if the
 * launch throws.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.net.Uri

internal class UriCopyJob(
    private val context: Context,
    private val uri: Uri,
    private val mode: Int,
    private val onDone: () -> Unit
) {
    suspend fun copy() {
        AuthLauncher.launch(context, uri, mode)
        onDone()
    }
}
