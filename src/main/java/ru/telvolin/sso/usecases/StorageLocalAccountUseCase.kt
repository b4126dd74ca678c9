/*
 * Exposes the local account as a property that reads and writes straight through to Storage, with
 * no validation.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.Storage

class StorageLocalAccountUseCase(
    val storage: Storage
) : LocalUserAccountUseCase {

    override var localAccount: String?
        set(value) {
            storage.setLocalAccount(value)
        }
        get() = storage.getLocalAccount()
}
