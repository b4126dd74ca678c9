package profile

/**
 * The banner row the profile shows above its options.
 */
data class ProfileBannerItem(val type: ProfileBanner)
