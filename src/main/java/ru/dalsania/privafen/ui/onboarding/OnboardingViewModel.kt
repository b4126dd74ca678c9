/*
 * Loads the feature set and the auth-type list from the service into the user profile store,
 * retrying a failed feature fetch while retryCount is below 3. An auth-type failure is only logged
 * and does not stop the features from being saved. refreshFeatures does nothing once a load has
 * succeeded, and otherwise resets the retry count first.
 */
package ru.dalsania.privafen.ui.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privafen.common.api.ui.base.BaseViewModel
import logging.Logger

class OnboardingViewModel : BaseViewModel() {
    private var featuresLoaded = false
    private var retryCount = 0

    private fun loadFeatures() {
        viewModelScope.launch {
            try {
                val features = privafenService.getFeatures()
                try {
                    val idAuthTypes = privafenService.getIdAuthTypes()
                    userProfileStorage.saveIdAuthTypes(idAuthTypes)
                } catch (ex: Exception) {
                    Logger.d(ex)
                }
                featuresLoaded = true
                userProfileStorage.saveFeatures(features)
            } catch (ex: Exception) {
                Logger.d(ex)
                // Retry a limited number of times
                if (retryCount < 3) {
                    loadFeatures()
                    retryCount++
                }
            }
        }
    }

    fun refreshFeatures() {
        if (!featuresLoaded) {
            retryCount = 0
            loadFeatures()
        }
    }
}
