/*
 * Provides one shared no-argument function that does nothing, reached through the companion's
 * instance field.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class EmptyUnitLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = EmptyUnitLambda()
    }
}
