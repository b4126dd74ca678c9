/*
 * Collects screen names; only a name equal to the fragment's previousScreenName clears
 * subscriptions, retries booking and resets the shared subscription result holder to null.
 */
package ru.dalsania.privafen.ui.main.class_item

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen

internal class SubscriptionCollector(
  private val fragment: ClassItemFragment,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    fragment.run {
      if (value == previousScreenName) {
        viewModelOf().updateSubscriptions(listOf())
        bookSchedule()
        SubscriptionScreen.resultHolder.setResult(result = null)
      }
    }
  }
}
