/*
 * Wraps a no-argument action as a Function0 that forwards each invoke to it.
 */
package org.koin.generated.DefaultKy

class UnitActionLambda(action: Function0<Unit>) : Function0<Unit> {
    val action: Function0<Unit> = action

    override fun invoke() {
        this.action.invoke()
    }
}
