/*
 * Wraps one ClientBillingData record; subclasses differ in whether a service is attached.
 */
package ru.dalsania.privafen.ui.main.subscription

import ru.privafen.mobile.network.api.models.billing.ClientBillingData

abstract class BillingItem(val billingData: ClientBillingData)
