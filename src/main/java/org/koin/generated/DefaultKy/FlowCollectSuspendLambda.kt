package org.koin.generated.DefaultKy

// Never returns normally: the state flow is collected until the coroutine is cancelled.
private suspend fun UiStateHolder.collectAuthEvents(onEvent: (AuthEvents) -> Unit) {
    authStateHolder.readOnlyStateFlow.collect(AuthEventCollector(onEvent))
}
