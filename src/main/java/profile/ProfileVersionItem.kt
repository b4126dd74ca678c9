package profile

/**
 * The app version row at the bottom of the profile, with whether an in-app update is running.
 */
data class ProfileVersionItem(
    val version: String,
    val versionCode: Int,
    val updateInProgress: Boolean
)
