/*
 * Gives step 1 the credits value, read once when the view model is created, and a flow of
 * unsubscribe services fetched for the user's city, wrapped by tryCatchViewStateFlow.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step1

import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel

class CancelSubscriptionStep1ViewModel : BaseViewModel() {
    private val personalCredits = userDataHelper().getPersonalActualCredits()

    fun getPersonalCredits(): Int {
        return personalCredits
    }

    fun getUnsubscribeServices() = tryCatchViewStateFlow {
        privafenService.getServicesUnsubscribe(
            userProfileStorage.getUserInfo().getCityId()
        ).data
    }
}
