/*
 * Suspend lambda on a CoroutineScope that does nothing and returns at once.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

val NoOpSuspendLambda: suspend CoroutineScope.() -> Unit = {}
