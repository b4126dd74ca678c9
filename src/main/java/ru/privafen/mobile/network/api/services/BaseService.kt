/*
 * Open base class giving subclasses shared access to NetworkMain and the user profile storage.
 */
package ru.privafen.mobile.network.api.services

import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

open class BaseService(
    val networkMain: NetworkMain,
    val userProfileStorage: IUserProfileStorage
)
