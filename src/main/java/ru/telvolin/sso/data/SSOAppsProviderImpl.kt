/*
 * Finds other installed apps that declare the SDK's authentication service. Each one becomes an
 * AppInfo with its package name, an SDK version taken from manifest metadata, and its signature
 * hash. The package scan runs on the first provide call, and its list is reused for the instance's
 * lifetime, so later installs or removals are not seen.
 */
package ru.telvolin.sso.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import ru.telvolin.sso.data.model.AppInfo
import ru.telvolin.sso.utils.getSignatureHash

class SSOAppsProviderImpl(
    private val context: Context
) : SSOAppsProvider {

    companion object {
        private const val SDK_SSO_SERVICE_NAME = "ru.telvolin.sso.authenticator.MtsAuthService"
        private const val UNKNOWN_SDK_VERSION = "1.0.0"
    }

    private val appsInfo: List<AppInfo> by lazy {
        prepareAppsList()
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun prepareAppsList() : List<AppInfo> {
        val list = mutableListOf<AppInfo>()
        val installedApps =
            context.packageManager.getInstalledPackages(
                PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
            )

        installedApps.forEach { app ->
            if (app.packageName != context.packageName) {
                val founded =
                    app.services?.any {
                        // This is a case-insensitive substring match, so any service whose name
                        // contains the constant counts; a package with no services yields false.
                        it.name.contains(SDK_SSO_SERVICE_NAME, true)
                    } ?: false
                    if (founded) {
                        val applicationInfo =  context.packageManager
                            .getApplicationInfo(
                                app.packageName,
                                PackageManager.GET_META_DATA
                            )
                        val metadata = applicationInfo.metaData
                        // The metadata value is read untyped and converted to text; a missing
                        // bundle or key falls back to "1.0.0".
                        val version = metadata?.get("ru.telvolin.sso.SDK_VERSION")?.toString()
                            ?: UNKNOWN_SDK_VERSION
                        list.add(
                            AppInfo(
                                packageName = app.packageName,
                                sdkVersion = version,
                                signHash = context.getSignatureHash(app.packageName)
                            )
                        )
                    }
            }
        }

        return list
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun provide() : List<AppInfo> {
        return appsInfo
    }
}
