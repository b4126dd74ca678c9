/*
 * A singleton zero-argument action whose invoke does nothing at all.
 */
package org.koin.generated.DefaultKy

object NoOpAction : () -> Unit{
    override fun invoke() {}
}
