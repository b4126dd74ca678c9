/*
 * Keeps developer settings in the private SharedPreferences file "developer_preferences" and
 * builds debug server URLs from them. Every getter reads the preferences again, and preferences
 * itself is fetched through PrivafenApp.context on each access. Every setter writes with commit =
 * true, so the change is stored synchronously before it returns. debugUrl and debugIdUrl use a
 * saved suffix when one is present and otherwise fall back to fixed string resources.
 */
package ru.dalsania.privafen.ui.main.developer

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

object DeveloperPreferences {
    const val API_URL_SUFFIX = "api_url_suffix"
    const val API_ID_URL_SUFFIX = "api_id_url_suffix"
    const val CONNECT_TO_DEV = "connect_to_dev"
    const val CONNECT_TO_PREPROD = "connect_to_preprod"
    const val CUSTOM_UUID = "custom_uuid"
    const val CUSTOM_ACCESS_TOKEN = "custom_access_token"
    const val PROD_IS_DEBUG = "prod_is_debug"

    /**
     * A non-empty suffix is formatted into the with-suffix resource; a null or empty suffix gives
     * base_id_url_debug.
     */
    val debugIdUrl: String
        get() = apiIdUrlSuffix
            .takeIf { !it.isNullOrEmpty() }
            ?.let { String.format(PrivafenApp.context.getString(R.string.base_id_url_debug_with_suffix), it) }
            ?: PrivafenApp.context.getString(R.string.base_id_url_debug)

    /**
     * Follows the same rule as debugIdUrl, using apiUrlSuffix and the base_debug_url resources.
     */
    val debugUrl: String
        get() = apiUrlSuffix
            .takeIf { !it.isNullOrEmpty() }
            ?.let { String.format(PrivafenApp.context.getString(R.string.base_debug_url_with_suffix), it) }
            ?: PrivafenApp.context.getString(R.string.base_debug_url)

    val preferences: SharedPreferences
        get() = PrivafenApp.context.getSharedPreferences("developer_preferences", Context.MODE_PRIVATE)

    val preprodUrl: String
        get() = PrivafenApp.context.getString(R.string.base_preprod_url)

    val preprodIdUrl: String
        get() = PrivafenApp.context.getString(R.string.base_preprod_id_url)

    val apiIdUrlSuffix: String?
        get() = preferences.getString(API_ID_URL_SUFFIX, null)

    /**
     * commit = true blocks until the write ends, so debugIdUrl sees the new suffix right away.
     */
    fun setApiIdUrlSuffix(value: String) {
        preferences.edit(commit = true) {
            putString(API_ID_URL_SUFFIX, value)
        }
    }

    val apiUrlSuffix: String?
        get() = preferences.getString(API_URL_SUFFIX, null)

    fun setApiUrlSuffix(value: String) {
        preferences.edit(commit = true) {
            putString(API_URL_SUFFIX, value)
        }
    }

    /**
     * Any exception from getBoolean, such as a value of another type under the key, gives false.
     */
    var isConnectToDev: Boolean
        get() = try {
            preferences.getBoolean(CONNECT_TO_DEV, false)
        } catch (e: Exception) {
            false
        }
        set(value) {
            preferences.edit(commit = true) {
                putBoolean(CONNECT_TO_DEV, value)
            }
        }

    /**
     * Unlike isConnectToDev, this getter has no catch, so any exception from getBoolean reaches
     * the caller.
     */
    var isConnectToPreprod: Boolean
        get() =
            preferences.getBoolean(CONNECT_TO_PREPROD, false)
        set(value) {
            preferences.edit(commit = true) {
                putBoolean(CONNECT_TO_PREPROD, value)
            }
        }

    /**
     * Setting null passes null to putString, which removes the key, and the getter then returns
     * null.
     */
    var customUuid: String?
        get() = preferences.getString(CUSTOM_UUID, null)
        set(value) {
            preferences.edit(commit = true) {
                putString(CUSTOM_UUID, value)
            }
        }

    var customAccessToken: String?
        get() = preferences.getString(CUSTOM_ACCESS_TOKEN, null)
        set(value) {
            preferences.edit(commit = true) {
                putString(CUSTOM_ACCESS_TOKEN, value)
            }
        }

    /**
     * Falls back to false on any exception, like isConnectToDev.
     */
    var isProdIsDebug: Boolean
        get() = try {
            preferences.getBoolean(PROD_IS_DEBUG, false)
        } catch (e: Exception) {
            false
        }
        set(value) {
            preferences.edit(commit = true) {
                putBoolean(PROD_IS_DEBUG, value)
            }
        }
}
