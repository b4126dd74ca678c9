/*
 * Adapts a function returning any value into one returning Unit, discarding the result.
 */
package org.koin.generated.DefaultKy

class InvokeAndUnitLambda(private val action: () -> Any?) : () -> Unit {
    override fun invoke() { action() }
}
