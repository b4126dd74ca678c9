/*
 * Fetches credit history from privafenService inside tryCatchViewStateFlow and flattens it into
 * rows for DetailedCreditsActivity, pairing each history entry's CreditsItem with a following
 * LineItem.
 */
package ru.dalsania.privafen.ui.main.profile_new.detailed

import credits.CreditsItem
import app.ui.items.LineItem
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.credits.CreditHistoryItem

class DetailedCreditsViewModel : BaseViewModel() {

    fun loadCreditsHistory() = tryCatchViewStateFlow {
        val items = privafenService.getCreditsHistory().data
        convertItems(items)
    }

    // Each history entry is followed by a separator line
    private fun convertItems(items: List<CreditHistoryItem>): java.util.ArrayList<Any> {
        // For n entries the result holds 2n rows, so 3 entries give 6 rows ending with a
        // separator, and no entries give an empty list.
        val result = arrayListOf<Any>()
        val history = items.toMutableList()
        history.forEach {
            result.apply {
                add(
                    CreditsItem(
                        it.date,
                        it.type,
                        it.formattedAmount,
                        it.isNegative,
                        it.classType,
                        it.studio,
                        it.expiringAt,
                        it.amount.toInt(),
                        it.amountLeft
                    )
                )
                add(LineItem())
            }

        }
        return result
    }

}
