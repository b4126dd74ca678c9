/*
 * Binds a list of subscription freeze periods to item views, showing whether each freeze is free
 * or paid, its date range, its inclusive day count with a plural label, and a button that passes
 * the freeze id to the callback. setFreezes drops deleted entries before the list is submitted.
 */
package ru.dalsania.privafen.ui.main.freeze

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import ru.dalsania.privafen.R
import ui.binding.FreezeItemBinding
import ru.privafen.mobile.network.api.models.user.FreezingsItem

import app.ui.common.DateUtils
import app.ui.common.PluralResources

class FreezeSubscriptionAdapter(private val actionClicked: (Int) -> Unit) : AdapterListUpdater<Any?, FreezeItemBinding>(FreezeItemBinding::inflate) {
    override fun bind(holder: BaseBindingViewHolder<FreezeItemBinding>, item: Any?, position: Int) {
        // Items are cast without a check, so the list must hold only FreezingsItem values.
        bindFreeze(holder, item as FreezingsItem, position)
    }

    private fun bindFreeze(holder: BaseBindingViewHolder<FreezeItemBinding>, item: FreezingsItem, position: Int) = with(holder.binding) {
        val context = root.context

        freezeType.text = if (item.isFree) {
            context.getString(R.string.frezee_free)
        } else {
            context.getString(R.string.freeze_payment)
        }

        freezeDates.text =
            "${DateUtils.formatDotDate(item.from)} ${context.getString(R.string.date_year_suff)} - " +
                    "${DateUtils.formatDotDate(item.to)} ${context.getString(R.string.date_year_suff)}"

        val days = calculateDays(item)
        freezeDaysCount.text = days.toString()
        freezeDaysLabel.text = PluralResources.getString(R.plurals.days, days)

        actionButton.setOnClickListener { actionClicked.invoke(item.id.toInt()) }
    }

    private fun calculateDays(item: FreezingsItem): Int {
        return try {
            val from = DateUtils.parseDate(item.from)
            val to = DateUtils.parseDate(item.to)
            val diff = to.time - from.time
            // Whole days are truncated, then one is added so that both ends count: 1 to 3 March
            // gives 2 + 1 = 3. Because of abs, reversed dates give the same count.
            abs(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()) + 1
        } catch (e: Exception) {
            // If dates can't be parsed, show 0 days
            0
        }
    }

    fun setFreezes(freezes: List<FreezingsItem>) {
        submitList(filterDeleted(freezes))
    }

    private fun filterDeleted(freezesList: List<FreezingsItem>): List<FreezingsItem> {
        val result = mutableListOf<FreezingsItem>()
        freezesList.forEach {
            // Only an is_deleted value of exactly 1 removes an entry; null or any other value
            // keeps it.
            if (it.is_deleted == null || it.is_deleted != 1) {
                result.add(it)
            }
        }
        return result
    }
}
