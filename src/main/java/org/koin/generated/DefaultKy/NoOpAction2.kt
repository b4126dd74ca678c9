/*
 * A shared zero-argument callback that does nothing.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

object NoOpAction2 : Function0<Unit> {
    override fun invoke() = Unit
}
