/*
 * Adapts a ContextHolder3 to a no-argument function that reads getContext at each call.
 */
package org.koin.generated.DefaultKy

class ContextProvider(
    private val holder: ContextHolder3
) : Function0<Any?> {

    override fun invoke(): Any? {
        return holder.getContext()
    }
}
