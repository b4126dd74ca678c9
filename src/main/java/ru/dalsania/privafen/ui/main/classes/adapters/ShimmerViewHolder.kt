/*
 * Binds a loading placeholder row, optionally adding side margins, then picking between two
 * shimmer views based on the filter manager's calendar check.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.view.View
import android.view.ViewGroup
import app.home.FilterManager
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import recycler.ItemHolder
import ru.dalsania.privafen.util.UtilDefaults
import ui.binding.ScheduleGroupShimmerBinding

class ShimmerViewHolder(
    itemView: View,
    root: ViewGroup
) : ItemHolder<UtilDefaults>(itemView, root) {

    val binding by lazy { viewBinding as ScheduleGroupShimmerBinding }
    var withMargins = false

    override fun onBindData(data: UtilDefaults) {
        // Set withMargins before binding; this only ever adds the margins and never takes them
        // away on a later bind.
        if (withMargins) binding.container.setMargins(
            start = 16,
            end = 16,
        )

        // The check is re-read on every bind, so a recycled placeholder follows the current mode.
        val isCalendarMode = FilterManager.hasCalendarOnMap()
        binding.placeholder.shimmer.setVisibleIf(isCalendarMode)
        binding.placeholder.defaultShimmer.setVisibleIf(!isCalendarMode)
    }
}
