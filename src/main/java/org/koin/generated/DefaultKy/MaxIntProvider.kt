/*
 * Hands callers 2147483647, boxed as Any, on every call.
 */
package org.koin.generated.DefaultKy

/** Returns [Int.MAX_VALUE]. */
internal object MaxIntProvider : Function0<Any> {
    override fun invoke(): Any = Int.MAX_VALUE
}
