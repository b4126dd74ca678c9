/*
 * Exposes a fixed SDK version string and a debug version name that any code in the process can
 * overwrite.
 */
package sid.sdk.auth.repo

internal object BuildConfigWrapper {
    val versionSDK: String
        get() = "1.8.5"
    var debugVersionName = ""
}
