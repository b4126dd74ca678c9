/*
 * Persists one AchievementsResponse as a JSON string in a private preferences file and reads it
 * back, returning null until something has been saved.
 */
package app.profile

import android.content.Context
import androidx.core.content.edit
import ru.privafen.mobile.network.api.models.achievements.AchievementsResponse

class AchievementsStorage : JsonStorageBase() {

    val prefsName = "achievements_shared_preferences"
    val dataKey = "achievements_data"

    /**
     * The preferences handle is fetched once, when the instance is constructed, so the application
     * context must already exist at that point.
     */
    val sharedPrefs = getContext().getSharedPreferences("achievements_shared_preferences", Context.MODE_PRIVATE)

    fun saveAchievements(data: AchievementsResponse) {
        val adapter = adapterFor(AchievementsResponse::class.java)
        sharedPrefs.edit {
            putString(dataKey, adapter.toJson(data))
        }
    }

    fun getAchievements(): AchievementsResponse? {
        val adapter = adapterFor(AchievementsResponse::class.java)
        return sharedPrefs.getString(dataKey, null)?.let {
            adapter.fromJson(it)
        }
    }
}
