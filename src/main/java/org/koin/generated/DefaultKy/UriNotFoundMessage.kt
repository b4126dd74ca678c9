/*
 * Builds a not-found message that names the URI; a null uri prints as null.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

import kotlin.jvm.internal.Lambda

class UriNotFoundMessage(val uri: Uri?) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return "AnyWayNotFound - uri - $uri"
    }
}
