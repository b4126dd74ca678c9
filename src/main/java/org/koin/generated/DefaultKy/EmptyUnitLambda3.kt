/*
 * One shared instance, for any place that needs a Function0<Unit> argument but wants no action.
 */
package org.koin.generated.DefaultKy

// No-op callback.
object EmptyUnitLambda3 : Function0<Unit> {
    override fun invoke() {
    }
}
