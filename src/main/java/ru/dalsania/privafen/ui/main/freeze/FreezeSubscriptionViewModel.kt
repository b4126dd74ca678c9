package ru.dalsania.privafen.ui.main.freeze

import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.privafen.common.api.ui.base.BaseViewModel

class FreezeSubscriptionViewModel : BaseViewModel() {

    /**
     * Created here rather than injected. getRemoteConfig fetches through the same instance that
     * the getter exposes.
     */
    private val remoteConfigRepository: FirebaseRemoteConfigRepository = FirebaseRemoteConfigRepositoryImpl()

    /**
     * Dates are sent exactly as given, with no format check here.
     */
    fun addFreeze(fromDate: String, toDate: String) = performSimpleRequest { fService.addSubscriptionFreeze(fromDate, toDate) }

    fun getRemoteConfigRepository(): FirebaseRemoteConfigRepository {
        return remoteConfigRepository
    }

    /**
     * Loads the whole user and returns only its freezings list.
     */
    fun getFreezes() = performSimpleRequest { fService.getUser(false).freezings }

    fun getRemoteConfig() = performSimpleRequest { getRemoteConfigRepository().fetchData() }

    fun removeFreeze(id: Int) = performSimpleRequest { fService.removeSubscriptionFreeze(id) }

}
