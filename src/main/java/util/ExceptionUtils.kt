/*
 * Throwable helpers: one checks by class name whether an exception's class or any superclass is
 * the IntelliJ process-cancel exception, the other rethrows any throwable.
 */
package util

fun Throwable.isProcessCanceledException(): Boolean {
    var c: Class<*> = javaClass
    while (true) {
        if (c.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        // The loop ends after Object, whose superclass is null.
        c = c.superclass ?: break
    }

    return false
}

// Never returns normally; rethrows the given throwable.
fun throwUnchecked(e: Throwable): RuntimeException {
    throw e
}
