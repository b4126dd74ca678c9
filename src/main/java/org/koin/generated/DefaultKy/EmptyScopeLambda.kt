/*
 * A (Any) -> Unit that accepts any argument and does nothing with it.
 */
package org.koin.generated.DefaultKy

internal class EmptyScopeLambda : (Any) -> Unit {
    override fun invoke(scope: Any) {
    }
}
