/*
 * A base view model for the personal-settings child screens. It saves a user through
 * privafenService, records the update in analytics and exposes the outcome as a view-state flow,
 * with ViewStateSuccess as the success payload.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs

import kotlinx.coroutines.flow.Flow
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ru.privafen.mobile.network.api.models.user.User

open class ScreenPersonalSettingsChildsBaseViewModel : BaseViewModel() {

    /**
     * saveUser sets only needClose, so genders and countries stay null unless another caller
     * supplies them.
     */
    data class ViewStateSuccess(
        val needClose: Boolean,
        val genders: List<OnBoardingGender>? = null,
        val countries: CountriesResponse? = null
    )

    fun saveUser(user: User): Flow<ViewState> {
        return tryCatchViewStateFlow {
            // trackUserUpdated runs only after updateUser completes; success always asks to close the
            // screen.
            privafenService.updateUser(user)
            AnalyticWrapper.trackUserUpdated(true)
            ViewStateSuccess(needClose = true)
        }
    }
}
