/*
 * Collects the account service's features-update events for as long as the collection runs, so
 * watch keeps suspending. For each event it fetches the features and saves the variants and the
 * extended features only when either one differs from storage. On the first load it also resets
 * the popup manager's check state. It then loads trial data when the features or the stored user's
 * recurrent plan show a trial, and clears the trial data otherwise. Each event's withPopup flag
 * decides whether the service loads a popup, both in the trial branch and after any failure.
 */
package ru.dalsania.privafen.network.services.account

import logging.Logger
import org.json.JSONObject
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.util.getCityId
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.features.FeaturesResponse
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

class FeaturesUpdateWatcher(
    private val networkMain: NetworkMain,
    private val userProfileStorage: IUserProfileStorage,
    private val service: AccountService
) {
    suspend fun watch() {
        AccountService.needUpdateFeaturesFlow.collect { event ->
            val withPopup = (event as UpdateProfileEvent).withPopup
            try {
                val response: FeaturesResponse = FmJsonConverter.convert(
                    JSONObject(networkMain.networkApi.getFeatures()),
                    FeaturesResponse::class.java
                )!!

                // When either value changes, both are saved and the profile signal fires once.
                // When neither changes, nothing is written.
                if (response.features != userProfileStorage.getFeaturesVariants()
                    || response.featuresExtended != userProfileStorage.getFeaturesExtended()
                ) {
                    userProfileStorage.saveFeaturesVariants(response.features)
                    userProfileStorage.saveFeaturesExtended(response.featuresExtended)
                    AppDependencies.profileUpdated().tryEmit(true)
                    // A studio-mayor entry may come after the user update that checks for it.
                    StudioMayorManager.checkIsNeedToShowStudioMayorPopup()
                }
                // The popup queue waits for the first features, so it runs again once they are in.
                if (service.isInitLoadFeatures) {
                    service.isInitLoadFeatures = false
                    PopupManager.resetCheckState()
                }

                // The stored recurrent plan also counts, so a user already on a trial still gets
                // trial data when the new features do not offer one.
                if (response.features.trialSubscription ||
                    userProfileStorage.getUserInfo().recurrent?.isTrial == true
                ) {
                    val trialResponse: TrialSubscriptionResponse = FmJsonConverter.convert(
                        JSONObject(
                            networkMain.networkApi.getSubscriptionsTrial(
                                if (userProfileStorage.isAuthorized()) null else userProfileStorage.getUserInfo().getCityId()
                            )
                        ),
                        TrialSubscriptionResponse::class.java
                    )!!
                    // The popup manager gets every response, while storage and the trial signal
                    // change only when the response differs from the stored trial data.
                    PopupManager.setTrialSubscription(trialResponse)
                    if (trialResponse != userProfileStorage.getTrialData()) {
                        userProfileStorage.saveTrialData(trialResponse)
                        AppDependencies.trialDataUpdated().tryEmit(true)
                    }

                    if (withPopup) {
                        service.loadPopup()
                    }
                } else {
                    // The clear and the signal happen on every event without a trial, even when
                    // the stored data is already null.
                    userProfileStorage.saveTrialData(null)
                    AppDependencies.trialDataUpdated().tryEmit(true)
                }

                // This runs only when every step above succeeded. An exception skips it.
                service.sendOnboardingDataIfNeed()
            } catch (e: Exception) {
                Logger.d(e)
                // The popup is still loaded on failure when the event asks for it, so a failed
                // fetch does not block the popup.
                if (withPopup) {
                    service.loadPopup()
                }
            }
        }
    }
}
