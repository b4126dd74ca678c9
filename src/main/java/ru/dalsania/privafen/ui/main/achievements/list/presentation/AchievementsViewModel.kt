/*
 * Exposes the achievements use case to the screen as a view-state flow.
 */
package ru.dalsania.privafen.ui.main.achievements.list.presentation

import ru.dalsania.privafen.ui.main.achievements.list.domain.usecase.GetAchievementsUseCase
import ru.privafen.common.api.ui.base.BaseViewModel

class AchievementsViewModel : BaseViewModel() {
    private val useCase: GetAchievementsUseCase by lazy {
        GetAchievementsUseCase()
    }

    /**
     * Each call builds a new flow wrapped by tryCatchViewStateFlow.
     */
    fun getAchievements() = tryCatchViewStateFlow {
        useCase.getAchievements()
    }
}
