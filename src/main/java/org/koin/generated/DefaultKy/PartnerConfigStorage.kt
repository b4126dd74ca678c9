/*
 * Persists one partner configuration as a JSON string under a single SharedPreferences key and
 * rebuilds a CachedConfig from it. Saving converts a ConfigResponse into a ConfigEntity for a
 * stand and encodes it. Loading decodes the entity and builds the result for a partner ID. Both
 * directions try kotlinx.serialization first, fall back to Gson and log each failure, and a
 * read-write lock guards access to the preferences.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import sid.sdk.global.models.StandName

class PartnerConfigStorage(private val context: Context) : ConfigStorage, MobileKiller {
    /**
     * Null when the preferences cannot be obtained; every load then returns null and every save
     * writes nothing.
     */
    private val prefs: SharedPreferences? = safeGetPreferences(context) { this.context }
    private val lock = ReentrantReadWriteLock()

    override fun loadConfig(partnerID: String): CachedConfig? {
        // A missing key defaults to an empty string, which the blank check below treats the same
        // as having no saved config.
        val json = lock.read { prefs?.getString(CONFIG_JSON_KEY, "") }
        val configEntry: ConfigEntity? =
            json
                ?.takeIf { it.isNotBlank() }
                ?.let { jsonString ->
                    // kotlinx.serialization first, Gson as a fallback
                    val kotlinResult = runCatching { GsonConfig.json.decodeFromString<ConfigEntity?>(jsonString) }
                    val kotlinEntry = kotlinResult.getOrNull()
                    if (kotlinResult.isFailure || kotlinEntry == null) {
                        DiLogger.logError(
                            tag = "PARSER",
                            message = "Kotlin serializer couldn't deserialize ${ConfigEntity::class.java} - $jsonString \nCause: ${kotlinResult.exceptionOrNull()}",
                        )
                    }
                    // Gson is tried only when the Kotlin decode failed or produced null. If both
                    // fail, the entry stays null and loadConfig returns null.
                    kotlinEntry ?: run {
                        val gsonResult = runCatching { GsonConfig.gson.fromJson(jsonString, ConfigEntity::class.java) }
                        val gsonEntry: ConfigEntity? = gsonResult.getOrNull()
                        if (gsonResult.isFailure || gsonEntry == null) {
                            DiLogger.logError(
                                tag = "PARSER",
                                message = "Gson couldn't deserialize ${ConfigEntity::class.java} - $jsonString \nCause: ${gsonResult.exceptionOrNull()}",
                            )
                        }
                        gsonEntry
                    }
                }

        // The partner ID is used only here, and this call's nullable result is returned unchanged.
        val configReq =
            configEntry
                ?.buildRequestOrNull(partnerId = partnerID)

        DiLogger.logInfo(
            tag = "CONFIG_STORAGE",
            message = "Запрошен - $configEntry",
        )
        DiLogger.logInfo(
            tag = "CONFIG_STORAGE",
            message = "Преобразован - $configReq",
        )

        return configReq
    }

    override fun saveConfig(
        config: ConfigResponse,
        stand: StandName,
    ) {
        val configEntity: ConfigEntity = config.buildRequest(stand)

        val json =
            run {
                // kotlinx.serialization first, Gson as a fallback
                val kotlinResult = runCatching { GsonConfig.json.encodeToString(configEntity) }
                val kotlinJson = kotlinResult.getOrNull()
                if (kotlinResult.isFailure || kotlinJson == null) {
                    DiLogger.logError(
                        tag = "PARSER",
                        message = "Kotlin serializer couldn't serialize ${ConfigEntity::class.java} - $configEntity \nCause: ${kotlinResult.exceptionOrNull()}",
                    )
                }
                kotlinJson ?: run {
                    val gsonResult = runCatching { GsonConfig.gson.toJson(configEntity) }
                    val gsonJson: String? = gsonResult.getOrNull()
                    if (gsonResult.isFailure || gsonJson == null) {
                        DiLogger.logError(
                            tag = "PARSER",
                            message = "Gson couldn't serialize ${ConfigEntity::class.java} - $configEntity \nCause: ${gsonResult.exceptionOrNull()}",
                        )
                    }
                    // If both encoders fail, an empty string is saved, which loadConfig later
                    // reads as no config.
                    gsonJson ?: ""
                }
            }

        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the lock covers only the in-memory edit.
        lock.write { prefs?.edit()?.putString(CONFIG_JSON_KEY, json)?.apply() }

        DiLogger.logInfo(
            tag = "CONFIG_STORAGE",
            message = "Сохранен - $configEntity",
        )
    }

    companion object {
        /**
         * This is the only key used, so each save replaces the previous config whatever the
         * partner or stand.
         */
        private const val CONFIG_JSON_KEY = "sid_config"
    }
}
