/*
 * Wraps one AppInfo given at construction and returns it unchanged.
 */
package appinfo

import app.component.AppInfo

// Holds AppInfo data
class AppInfoHolder(appInfo: AppInfo) {
    private val appInfo: AppInfo

    init {
        this.appInfo= appInfo
    }

    fun getAppInfo(): AppInfo {
        return this.appInfo
    }
}
