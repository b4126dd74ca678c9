/*
 * Supplies a new CoroutineScope on each call. It runs on Dispatchers.Default with a SupervisorJob,
 * so one failing child does not cancel its siblings, and the shared default scope's context is
 * added last.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class CoroutineScopeProvider(private val scopes: KoinCoroutineScopes) : Lambda<CoroutineScope>(0), Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob(null) + scopes.defaultScope.value)
}
