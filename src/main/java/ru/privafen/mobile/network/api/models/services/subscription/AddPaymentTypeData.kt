/*
 * Payment data for adding a payment type that stores one cost, default 0.0, and returns it
 * whatever the rubles flag.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

@Parcelize
class AddPaymentTypeData(private val costToPay: Double = 0.0) : AbstractPaymentData(), Parcelable {
    override fun getCostToPay(rublesModeActive: Boolean): Double = costToPay
}
