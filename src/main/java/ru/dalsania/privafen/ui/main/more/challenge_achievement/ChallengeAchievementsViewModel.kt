/*
 * Joins a challenge through ChallengeRepository and reports participation to analytics, wrapped in
 * tryCatchViewStateFlow, whose flow the activity collects.
 */
package ru.dalsania.privafen.ui.main.more.challenge_achievement

import ru.dalsania.privafen.ui.main.more.newchallenges.ChallengeRepository
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel

class ChallengeAchievementsViewModel : BaseViewModel() {
    private val repository = ChallengeRepository()

    fun acceptChallenge(challengeId: String?) = tryCatchViewStateFlow {
        // A null id skips both the join and the analytics report.
        challengeId?.let {
            repository.joinChallenge(it)
            Analytic.reportOldAction(OldAnalyticsAction.CHALLENGE_PARTICIPATE, it.toString())
        }
    }
}
