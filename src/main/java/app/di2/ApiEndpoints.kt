package app.di2

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences

/**
 * Both lookups check the flags in the same order, so the base and ID URLs always target the same
 * environment. The system properties privafen.base_url and privafen.base_id_url, when set, take the
 * place of the string resources (the backend replacement runs on a port chosen at run time).
 */
object ApiEndpoints {
    @JvmStatic
    val baseUrl: String
        get() {
            with(DeveloperPreferences) {
                // Preprod wins when both flags are set; with neither, the release URL comes from
                // resources, which requires PrivafenApp.context to be set.
                return when {
                    isConnectToPreprod -> preprodUrl
                    isConnectToDev -> debugUrl
                    else -> System.getProperty("privafen.base_url")
                        ?: PrivafenApp.context.getString(R.string.base_url)
                }
            }
        }

    @JvmStatic
    val baseIdUrl: String
        get() {
            with(DeveloperPreferences) {
                return when {
                    isConnectToPreprod -> preprodIdUrl
                    isConnectToDev -> debugIdUrl
                    else -> System.getProperty("privafen.base_id_url")
                        ?: PrivafenApp.context.getString(R.string.base_id_url)
                }
            }
        }
}
