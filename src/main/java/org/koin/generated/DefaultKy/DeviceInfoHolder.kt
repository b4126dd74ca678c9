/*
 * Supplies device information from the app context, an ID provider and a session source. The
 * companion returns the language of the first configured locale, or UNKNOWN when the locale list
 * is empty.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class DeviceInfoHolder(
    private val appContext: Context,
    private val deviceIdProvider: DeviceIdProvider,
    sessionProvider: DeviceIdHolder
) : DeviceInfoProvider {

    private val sessionProvider: SessionSource = sessionProvider
    private val languageLazy = lazy(InfoCardModelLambda(this))
    private var cachedLanguage = ""

    companion object {
        fun getLocaleLanguage(info: DeviceInfoHolder): String {
            val appLocales = info.appContext.resources.configuration.locales
            return if (!appLocales.isEmpty) appLocales[0].language else "UNKNOWN"
        }
    }
}
