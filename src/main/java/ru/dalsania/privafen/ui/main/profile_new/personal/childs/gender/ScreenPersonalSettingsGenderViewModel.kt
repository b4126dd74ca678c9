/*
 * Fetches gender options from privafenService inside tryCatchViewStateFlow and returns them as a
 * success with needClose false, so the screen shows them without closing.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.gender

import kotlinx.coroutines.flow.Flow
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.ScreenPersonalSettingsChildsBaseViewModel
import ru.privafen.common.api.ui.base.ViewState

class ScreenPersonalSettingsGenderViewModel: ScreenPersonalSettingsChildsBaseViewModel() {

    fun loadGenderVariants(): Flow<ViewState> = tryCatchViewStateFlow {
        val list = privafenService.getOnBoardingGender()
        return@tryCatchViewStateFlow ViewStateSuccess(false, list)
    }
}
