package app.component

/**
 * The app's build facts handed to modules: the debug flag and the file provider authority.
 */
data class AppInfo(
    val isDebugFlavor: Boolean,
    val fileProviderName: String
)
