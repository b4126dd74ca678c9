package storage

import android.content.Context
import androidx.core.content.edit
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Keeps the user id reported by analytics in its own "user_identity" file; null removes it.
 */
object UserIdentityStore {
    fun saveUserId(userId: String?) {
        PrivafenApp.context.getSharedPreferences("user_identity", Context.MODE_PRIVATE).edit {
            putString("user_id", userId)
        }
    }
}
