/*
 * A billing record with no service, used when neither service-bearing case applies.
 */
package ru.dalsania.privafen.ui.main.subscription

import ru.privafen.mobile.network.api.models.billing.ClientBillingData

class SimpleBillingItem(selectedData: ClientBillingData) : BillingItem(selectedData)
