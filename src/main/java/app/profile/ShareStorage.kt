/*
 * Records whether onboarding has been shown as a one-way boolean flag: it reads false until
 * setOnboardingShown stores true, and nothing here resets it.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ShareStorage : JsonStorageBase() {

    val prefsName = "share_storage"
    val onboardingKey = "onboarding"

    val prefs: SharedPreferences
        get() = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun isOnboardingShown(): Boolean {
        return prefs.getBoolean(onboardingKey, false)
    }

    fun setOnboardingShown() {
        prefs.edit {
            putBoolean(onboardingKey, true)
        }
    }
}
