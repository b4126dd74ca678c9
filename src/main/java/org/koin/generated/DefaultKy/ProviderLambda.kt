/*
 * Supplies a Context on demand by passing the holder to ContextHolder3.contextOf.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class ProviderLambda(private val provider: ContextHolder3) : () -> Context {
    override fun invoke() = ContextHolder3.contextOf(provider)
}
