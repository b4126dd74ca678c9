/*
 * Sorts by isCorporate; false comes before true, so ascending order puts non-corporate accounts
 * before corporate ones.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import ru.privafen.mobile.network.api.models.billing.ClientBillingData

class CorporateFirstComparator : Comparator<ClientBillingData> {
  override fun compare(o1: ClientBillingData, o2: ClientBillingData): Int {
    return compareValues(o1.isCorporate(), o2.isCorporate())
  }
}
