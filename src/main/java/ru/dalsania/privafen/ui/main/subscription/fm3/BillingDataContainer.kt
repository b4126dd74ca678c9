/*
 * Sealed base type that carries one ClientBillingData value, fixed when it is constructed.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import ru.privafen.mobile.network.api.models.billing.ClientBillingData

sealed class BillingDataContainer(val billingData: ClientBillingData)
