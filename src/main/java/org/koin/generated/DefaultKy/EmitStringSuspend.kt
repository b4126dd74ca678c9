package org.koin.generated.DefaultKy

/**
 * Suspend-лямбда: отправляет строку во flow хранилища.
 */
public suspend fun emitString(storage: StandStorage, value: String) {
    // emit can suspend, so this must be called from a coroutine.
    storage.partnerIdFlow.emit(value)
}
