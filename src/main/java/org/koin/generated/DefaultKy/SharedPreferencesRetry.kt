/*
 * Obtains SharedPreferences from a caller-supplied factory and retries on failure by recursing
 * with a try counter. Every attempt after the first is logged. A failure on the fourth or a later
 * attempt also clears the package's session_store preferences before the next try. When the
 * counter reaches ten, the method returns null without calling the factory, so the factory runs at
 * most nine times.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.SharedPreferences

internal interface SharedPreferencesProvider {

    /**
     * This is the entry point: it starts the counter at zero so the first attempt is numbered 1
     * and is not logged.
     */
    fun getPreferences(
            context: Context,
            createRules: (() -> SharedPreferences)
    ): SharedPreferences? = getPreferencesWithRetry(context, 0, createRules)

    fun getPreferencesWithRetry(
            context: Context,
            count: Int,
            createRules: (() -> SharedPreferences)
    ): SharedPreferences? {
        val currentCount = count + 1
        if (currentCount > 1) DiLogger.log(TAG, "count of try - $currentCount")
        val maxTryCount = 10
        // Because counting starts at 1, attempts 1 through 9 call the factory and the tenth
        // returns null, which also bounds the recursion depth.
        if (maxTryCount == currentCount) return null

        val currentTry = runCatching { createRules() }
        // После нескольких неудачных попыток очищаем хранилище сессии
        if (currentTry.isFailure && currentCount > 3) {
            // The store is cleared with apply, so the write is asynchronous. A failure here is
            // only logged and does not stop the retry.
            val deleteFiles =
                    kotlin
                            .runCatching {
                                context
                                        .getSharedPreferences(
                                                "${context.packageName}session_store",
                                                Context.MODE_PRIVATE
                                        )
                                        .edit()
                                        .clear()
                                        .apply()
                            }
            if (deleteFiles.isFailure) {
                DiLogger.log(TAG, deleteFiles.exceptionOrNull().toString())
            }
        }
        // A successful result is returned at once. Any failure recurses with the updated counter.
        return currentTry.getOrNull() ?: getPreferencesWithRetry(context, currentCount, createRules)
    }
}

private const val TAG: String = "SPTry"
