/*
 * Returns a lambda that formats the given uri into a log message only when invoked.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

fun App2AppUriLogLambda(uri: Uri): () -> String =
    {
        "App2AppBottomSheetDialogFragment - uri - $uri"
    }
