/*
 * Plain holder of package terms and the next payment date, with no parcel or JSON annotations.
 */
package ru.privafen.mobile.network.api.models.trial_subscription

data class ChangeRecurentEarlyForTrialEventData(
    val package_amount: Float,
    val package_credits: Int,
    val package_period_month: Int,
    val next_payment_date: String,
    val promocode: String?,


)
