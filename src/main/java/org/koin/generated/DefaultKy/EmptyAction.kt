/*
 * A function object that takes no arguments, does nothing and returns Unit.
 */
package org.koin.generated.DefaultKy

internal object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
