/*
 * Shared through INSTANCE; casts its input to x0.r_2 and rewraps it, so any other input, null
 * included, throws.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ResultMapperLambda : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        return x0.n_2.c(x0.o_2.a(0, x0.r_2.f((result as x0.r_2).j())))
    }

    companion object {
        @JvmField
        val INSTANCE = ResultMapperLambda()
    }
}
