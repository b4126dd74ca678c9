package ru.dalsania.privafen.ui.main.subscription

import functions.BinaryFunction
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG

internal class LoadFailedListener(
    private val fragment: SubscriptionFragment,
) : BinaryFunction {
    /**
     * The first argument may be null, but the second must be a non-null String.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit = onLoadFailed(
        p1 as Boolean?,
        p2 as String,
    )

    fun onLoadFailed(paymentLoaded: Boolean?, str: String) {
        // The snackbar always shows the generic unknown-error message.
        SubscriptionFragment.callShowSnackbar(fragment, UNKNOWN_ERROR_MSG, true)
    }
}
