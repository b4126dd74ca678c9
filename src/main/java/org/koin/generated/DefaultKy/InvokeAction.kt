/*
 * Wraps a no-argument action as a Function0 that forwards each call.
 */
package org.koin.generated.DefaultKy

class InvokeAction(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
