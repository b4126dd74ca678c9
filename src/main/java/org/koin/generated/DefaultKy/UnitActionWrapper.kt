/*
 * Wraps a no-argument action so that invoking the wrapper simply runs it.
 */
package org.koin.generated.DefaultKy

class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
