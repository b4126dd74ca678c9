package profile

/**
 * The bottom row of the profile: social links, the app version and, when an update is waiting,
 * the update button.
 */
data class ProfileVersionItem(
    val versionName: String,
    val buildNumber: Int,
    val isNewVersion: Boolean
)
