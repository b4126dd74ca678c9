package ru.dalsania.privafen.ui.main.subscription

/**
 * A parent that hosts SubscriptionFragment and handles a completed payment itself, instead of the
 * fragment's own follow-up.
 */
interface ParentSubscriptionListener {
    fun onPaymentSuccess()
}
