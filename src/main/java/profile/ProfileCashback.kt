package profile

/**
 * The Privafen Plus row of the profile, with the cashback the offer gives.
 */
data class ProfileCashback(val cashback: Int)
