/*
 * A function object that takes no arguments and whose invoke does nothing and returns Unit.
 */
package org.koin.generated.DefaultKy

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object EmptyUnitAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
