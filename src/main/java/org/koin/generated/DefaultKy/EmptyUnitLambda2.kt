/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package org.koin.generated.DefaultKy

internal object EmptyUnitLambda2 : () -> Unit {
    override fun invoke() {
    }
}
