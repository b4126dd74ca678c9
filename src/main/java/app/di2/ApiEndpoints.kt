package app.di2

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences

/**
 * Both lookups check the flags in the same order, so the base and ID URLs always target the same
 * environment.
 */
object ApiEndpoints {
    @JvmStatic
    fun getBaseUrl(): String {
        with(DeveloperPreferences) {
            // Preprod wins when both flags are set; with neither, the release URL comes from
            // resources, which requires PrivafenApp.appContext to be set.
            return when {
                isConnectToPreprod -> preprodUrl
                isConnectToDev -> debugUrl
                else -> PrivafenApp.appContext.getString(R.string.base_url)
            }
        }
    }

    @JvmStatic
    fun getBaseIdUrl(): String {
        with(DeveloperPreferences) {
            return when {
                isConnectToPreprod -> preprodIdUrl
                isConnectToDev -> debugIdUrl
                else -> PrivafenApp.appContext.getString(R.string.base_id_url)
            }
        }
    }
}
