/*
 * Gives billing data that is neither corporate nor recurrent its own type.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import ru.privafen.mobile.network.api.models.billing.ClientBillingData

class PlainBillingItem(clientBillingData: ClientBillingData) : BillingDataContainer(clientBillingData)
