/*
 * A billing record with a mutable, nullable service, which assignService replaces only for
 * personal records.
 */
package ru.dalsania.privafen.ui.main.subscription

import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.services.Service

class ServiceBillingItem(var service: Service?, selectedData: ClientBillingData) : BillingItem(selectedData)
