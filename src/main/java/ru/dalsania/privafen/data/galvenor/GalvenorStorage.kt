/*
 * Wraps the private galvenor_preferences SharedPreferences file, opened again on each access, and
 * returns its three stored strings together as one GalveNorConnectionData.
 */
package ru.dalsania.privafen.data.galvenor

import android.content.Context
import android.content.SharedPreferences
import ru.privafen.mobile.network.api.models.galvenor.GalveNorConnectionData

/**
 * Reads the Galvenor connection data saved in private preferences; this class never writes it.
 */
class GalvenorStorage(val context: Context) {

    private val GALVENOR_PREFERENCES_NAME = "galvenor_preferences"
    private val GALVENOR_INSTALLATION_ID = "installation_id"
    private val GALVENOR_HUB_NAME = "hub_name"
    private val GALVENOR_CONNECTION_STRING = "connection_string"

    private fun getPreferences(): SharedPreferences = context.getSharedPreferences(
        GALVENOR_PREFERENCES_NAME, Context.MODE_PRIVATE
    )

    /**
     * A key that was never stored reads as the empty default, so the !! does not throw for absent
     * values and they arrive as empty strings.
     */
    fun getSavedGalveNorConnectionData(): GalveNorConnectionData {
        return GalveNorConnectionData(
            getPreferences().getString(GALVENOR_INSTALLATION_ID, "")!!,
            getPreferences().getString(GALVENOR_HUB_NAME, "")!!,
            getPreferences().getString(GALVENOR_CONNECTION_STRING, "")!!
        )
    }
}
