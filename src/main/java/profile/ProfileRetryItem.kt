package profile

import ru.privafen.mobile.network.api.models.user.RecurrentDataRetry

/**
 * The failed recurrent payments shown on the profile: the subscription's and the Plus one's.
 */
data class ProfileRetryItem(val items: List<RecurrentDataRetry>)
