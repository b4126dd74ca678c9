/*
 * Lists class schedule groups and shows each one through a single class view. That view is
 * configured from the group's first schedule item, plus a price text and a discount flag computed
 * over all items in the group. Updates go through submitList with rebuilt lists: replaceClass
 * swaps a changed class into every group containing its id, and setShimmerVisible toggles the
 * loading flag stored on the group models before resubmitting.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.location.Location
import android.view.View
import callback.PromiseExecutor
import ru.dalsania.privafen.databinding.ItemScheduleGroupByClassBinding
import ru.dalsania.privafen.util.PaymentUtils
import ru.dalsania.privafen.util.SpannableUtils
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.ui.showOrHide

class ScheduleGroupByClassAdapter(
    private val classClickListener: (item: ClassModel) -> Unit,
    private val loadMoreAction: PromiseExecutor
) : AdapterListUpdater<ScheduleGroupByClassModel, ItemScheduleGroupByClassBinding>(ItemScheduleGroupByClassBinding::inflate) {

    private var location = null as Location?

    override fun bind(holder: BaseBindingViewHolder<ItemScheduleGroupByClassBinding>, o: ScheduleGroupByClassModel, position: Int) {
        bindGroup(holder, o as ScheduleGroupByClassModel, position)
    }

    private fun bindGroup(holder: BaseBindingViewHolder<ItemScheduleGroupByClassBinding>, item: ScheduleGroupByClassModel, position: Int) {
        (holder.binding as ItemScheduleGroupByClassBinding).run {

            val scheduleItems = item.scheduleItems
            val price = SpannableUtils.buildPriceText(scheduleItems, root.context)
            // Null scheduleItems count as no discount, and one discounted item is enough to mark
            // the whole group.
            val hasDiscount = scheduleItems?.any { it.hasDiscount() } ?: false

            showOrHide(shimmerLayout, item.haveShimmer).run {
                if (visibility == View.VISIBLE) showShimmer(true) else hideShimmer()
            }

            // With null or empty scheduleItems the setup is skipped, while the listeners below are
            // still attached.
            scheduleItems?.firstOrNull()?.let {
                classView.setup(
                    classModel = it,
                    scheduleItem = item,
                    fullScreen = true,
                    showLastMinute = true,
                    priceText = price,
                    hasDiscount = hasDiscount
                )
            }

            classView.run {
                // Only the first row gets the extra card margins.
                if (position == 0) applyCardMargins()
                setLoadMoreAction(loadMoreAction)
                setClassClickListener(classClickListener)
            }
        }
    }

    /**
     * True when some schedule item in some group is not complete according to PaymentUtils; groups
     * with null scheduleItems never make it true.
     */
    fun hasIncompleteSchedules() = items.any { it.scheduleItems?.any { item -> !PaymentUtils.isComplete(item) } == true }

    fun setLocation(location: Location?) {
        this.location = location
        notifyItemRangeChanged(0, itemCount)
    }

    fun replaceClass(classModel: ClassModel) {
        val newList = mutableListOf<ScheduleGroupByClassModel>()

        items.forEach { item ->
            var newItem = item.copy()

            item.scheduleItems?.let { list ->
                val index = list.indexOfFirst { it.id == classModel.id }

                // Only the first matching item in each group is replaced. For example, a group
                // holding ids 5, 7, 7 updated with id 7 gets only its second entry swapped.
                if (index != -1) {
                    val scheduleItems = ArrayList(list)

                    scheduleItems[index] = classModel

                    newItem = newItem.copy(scheduleItems = scheduleItems)
                }
            }

            newList += newItem
        }

        submitList(newList)
    }

    fun setShimmerVisible(visible: Boolean) {
        val currentList = items

        if (visible) {
            // The shimmer is shown on the last group
            currentList.lastOrNull()?.let {
                it.haveShimmer = true
                notifyItemChanged(currentList.lastIndex)
            }
        } else {
            items.forEach { item ->
                if (item.haveShimmer) {
                    item.haveShimmer = false
                    notifyItemChanged(currentList.indexOf(item))
                }
            }
        }

        // The flags were changed on the existing objects, so a fresh list copy is submitted that
        // holds the same instances.
        submitList(ArrayList(currentList))
    }
}
