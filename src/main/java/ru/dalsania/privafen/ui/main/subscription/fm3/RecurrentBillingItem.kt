/*
 * Gives non-corporate billing data with a recurrent subscription its own type.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import ru.privafen.mobile.network.api.models.billing.ClientBillingData

class RecurrentBillingItem(clientBillingData: ClientBillingData) : BillingDataContainer(clientBillingData)
