/*
 * Load-failure callback for the subscription fragment: onLoadFailed shows the UNKNOWN_ERROR_MSG
 * snackbar.
 */
package ru.dalsania.privafen.ui.main.subscription

import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG

internal class LoadFailedListener(
    private val fragment: SubscriptionFragment,
) : (Any?, Any?) -> Unit {
    /**
     * p1 may be null, but p2 must be a non-null String or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit = onLoadFailed(
        p1 as Boolean?,
        p2 as String,
    )

    fun onLoadFailed(paymentLoaded: Boolean?, message: String) {
        fragment.showSnackbar(UNKNOWN_ERROR_MSG, true)
    }
}
