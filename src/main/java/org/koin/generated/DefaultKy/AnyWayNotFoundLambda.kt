/*
 * Produces a fixed message with the given uri appended; a null uri shows as "null".
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import kotlin.jvm.internal.Lambda

class AnyWayNotFoundLambda(
    val uri: Uri?,
) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return "AnyWayNotFound - uri - $uri"
    }
}
