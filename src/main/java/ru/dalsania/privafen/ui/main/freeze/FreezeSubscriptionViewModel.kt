/*
 * Exposes the freeze screen's actions, each wrapping one service or remote config call in
 * tryCatchViewStateFlow: adding a freeze for a date range, listing the user's freezes, fetching
 * remote config and removing a freeze by id.
 */
package ru.dalsania.privafen.ui.main.freeze

import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.privafen.common.api.ui.base.BaseViewModel

class FreezeSubscriptionViewModel : BaseViewModel() {

    private val remoteConfigRepository: FirebaseRemoteConfigRepository = FirebaseRemoteConfigRepositoryImpl()

    fun addFreeze(fromDate: String, toDate: String) = tryCatchViewStateFlow { privafenService.addSubscriptionFreeze(fromDate, toDate) }

    fun getRemoteConfigRepository(): FirebaseRemoteConfigRepository {
        return remoteConfigRepository
    }

    /**
     * The freezes are read from the full user record, which is requested with false.
     */
    fun getFreezes() = tryCatchViewStateFlow { privafenService.getUser(false).freezings }

    fun getRemoteConfig() = tryCatchViewStateFlow { getRemoteConfigRepository().fetchData() }

    fun removeFreeze(id: Int) = tryCatchViewStateFlow { privafenService.removeSubscriptionFreeze(id) }

}
