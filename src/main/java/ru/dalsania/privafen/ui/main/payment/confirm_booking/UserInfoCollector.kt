/*
 * On each emitted user info it first refreshes the fragment's billing data. It then picks the
 * accounts-only or accounts-with-cards layout depending on corporate mode. Last, it updates the
 * refill state if the fragment needs a refill.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import pricing.PriceFormatter
import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.user.UserInfo

class UserInfoCollector(
  private val fragment: ConfirmAccountAndBookingFragment
) : FlowCollector<UserInfo?> {

  override suspend fun emit(value: UserInfo?) {
    handleInfo(value)
  }

  suspend fun handleInfo(value: UserInfo?) {
    fragment.refreshBillingData()

    if (!PriceFormatter.isCorporateMode()) {
      fragment.showAccountsOnly()
    } else {
      fragment.showAccountsWithCards()
    }

    if (fragment.needsRefill) {
      fragment.updateRefillState()
    }
  }
}
