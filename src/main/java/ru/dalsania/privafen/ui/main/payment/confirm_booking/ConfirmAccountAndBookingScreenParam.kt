/*
 * Parcelable arguments for opening the confirm screen: the class being booked, the billing
 * accounts to choose from and a checkout screen type string.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel

@Parcelize
data class ConfirmAccountAndBookingScreenParam(
  val classModel: ClassModel,
  val clientBillingData: List<ClientBillingData>,
  val checkoutScreenType: String
) : Parcelable
