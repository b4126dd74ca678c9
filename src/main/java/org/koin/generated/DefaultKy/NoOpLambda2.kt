/*
 * A shared singleton two-argument function that accepts any two values and does nothing.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

public object NoOpLambda2 : Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {
    public override operator fun invoke(
        first: Any?,
        second: Any?
    ): Unit {
    }
}
