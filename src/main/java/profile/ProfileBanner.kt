package profile

/**
 * The banner the profile screen shows on top of its options; PrivafenApp.dismissedProfileBanner holds
 * the one already dismissed in this session, which is then not shown again.
 */
enum class ProfileBanner {
    LowCredits,
    ExpiringSoon,
    Renewal,
    FirstSubscription
}
