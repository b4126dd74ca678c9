package ru.dalsania.privafen.ui.main.more.newchallenges

import javax.inject.Inject
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

class ChallengeRepository {
    /**
     * If component is null, privafenService stays unset and the first call throws.
     */
    init {
        PrivafenApp.component?.injectNewChallenges(this)
    }

    @Inject
    lateinit var privafenService: IPrivafenService

    suspend fun loadNewChallenges() = privafenService.getNewChallenges()

    suspend fun joinChallenge(id: String) = privafenService.sendChallengeId(id)
}
