/*
 * Exposes the app's display label and version through lazily resolved providers, falling back to
 * the package name when the label is blank.
 */
package org.koin.generated.DefaultKy

object AppInfo {
    private val appContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContextProvider.provider() }

    private val appVersion by lazy { VersionProvider.provider() }

    fun getAppName(): String {
        val packageManager = appContext.packageManager
        val applicationInfo = appContext.applicationInfo
        val name = packageManager.getApplicationLabel(applicationInfo)
        // A blank label yields the package name instead.
        return if (name.isNotBlank()) {
            name.toString()
        } else {
            appContext.packageName
        }
    }

    fun getAppVersion() = appVersion
}
