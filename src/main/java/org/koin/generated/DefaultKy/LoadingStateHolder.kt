/*
 * Holds progress, error and loading state in private mutable flows and exposes each one only as a
 * read-only StateFlow. The flows start at 0f, null and false, so collectors see those values
 * first.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoadingStateHolder(private val `coroutineScopes`: CoroutineScopes) : LoadingState{
    private val progressState: MutableStateFlow<Float> = MutableStateFlow(0f)

    val progressFlow: StateFlow<Float> = progressState.asStateFlow()

    private val errorState: MutableStateFlow<Any?> = MutableStateFlow(null)

    val errorFlow: StateFlow<Any?> = errorState.asStateFlow()

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
}
