/*
 * Reports which package installed this app, or null when that is unknown.
 */
package ru.dalsania.privafen.util

import android.content.Context
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager
import android.os.Build
import logging.Logger

class InstallerSource(private val context: Context) {
   fun getInstallerPackageName(): String? {
        val myPackageName = context.packageName
        // API 30 and later use getInstallSourceInfo, and older versions use
        // getInstallerPackageName. If the app's own package is not found, the error is logged and
        // the result is null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val source: InstallSourceInfo = context.packageManager.getInstallSourceInfo(myPackageName)
                source.installingPackageName
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.d(e)
                null
            }
        } else {
            context.packageManager.getInstallerPackageName(myPackageName)
        }
    }
}
