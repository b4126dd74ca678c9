/*
 * Clears the account service's cached user info on each emission of a Boolean flow and, if the
 * session is authorized, fetches the user again. The fetched user and a profile built from its
 * city id and title are saved on an IO coroutine, which then signals payment and profile listeners
 * and runs the studio-mayor popup check. The onboarding send runs right after that coroutine is
 * launched. Any failure in the fetch or the onboarding send is logged and the emission ends.
 */
package ru.dalsania.privafen.network.services.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.Logger
import ru.dalsania.privafen.di.AppDependencies
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.util.getCityTitle
import ru.privafen.mobile.network.api.models.user.UserProfile
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

class AuthStateCollector(
    private val service: AccountService,
    private val userProfileStorage: IUserProfileStorage
) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored. Authorization is re-read from UserSession on each emission.
     */
    override suspend fun emit(value: Boolean) {
        // The cache is cleared before the authorization check, so a signed-out emission still
        // drops the cached user info.
        service.userInfoCache = null
        try {
            if (!UserSession().isAuthorized()) return
            // The launch below captures this result, so the storage writes use this fetch.
            val info = service.getUser(true)
            // These writes run in their own scope, so sendOnboardingDataIfNeed does not wait for
            // them. Their exceptions are caught and logged inside the launch.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                userProfileStorage.saveUserInfo(info)
                userProfileStorage.saveUserProfile(
                    UserProfile(
                        cityId = info.getCityId(),
                        cityName = info.getCityTitle()
                    )
                )
                // The payment and profile signals go out only after both saves finish, so
                // listeners read the new data.
                PaymentInteractor.userUpdated().tryEmit(true)
                AppDependencies.profileUpdated().tryEmit(true)
                StudioMayorManager.checkIsNeedToShowStudioMayorPopup()
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
            service.sendOnboardingDataIfNeed()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
