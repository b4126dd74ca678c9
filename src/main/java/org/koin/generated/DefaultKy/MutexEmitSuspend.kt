/*
 * Emits null into selectedElkFlow while holding popupMutex, unlocking in finally even if emit
 * throws.
 */
package org.koin.generated.DefaultKy

suspend fun UiRamStorage.emitSuspend() {
    val outerOwner = this
    val captured_owner = outerOwner
    val owner = captured_owner
    val guard = owner.popupMutex
    guard.lock(owner = null)
    try {
        owner.selectedElkFlow.emit(null)
    } finally { guard.unlock(owner = null) }
}
