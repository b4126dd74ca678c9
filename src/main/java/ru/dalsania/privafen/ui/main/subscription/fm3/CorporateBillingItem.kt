/*
 * Gives corporate billing data its own type and adds no members.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import ru.privafen.mobile.network.api.models.billing.ClientBillingData

class CorporateBillingItem(clientBillingData: ClientBillingData) : BillingDataContainer(clientBillingData)
