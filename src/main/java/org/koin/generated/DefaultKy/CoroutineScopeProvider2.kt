/*
 * Builds a scope from one combined context whose last element is the holder's default scope value,
 * cast before use.
 */
package org.koin.generated.DefaultKy

internal class CoroutineScopeProvider2(
    private val scopeHolder: KoinCoroutineScopes,
) : Function0<Any> {
    override fun invoke(): Any = kotlinx.coroutines.o0_2.a(
        kotlinx.coroutines.z0_2.c().plus(kotlinx.coroutines.o2_2.b(null, 1, null))
            .plus(scopeHolder.defaultScope.value as kotlinx.coroutines.k0_2)
    )
}
