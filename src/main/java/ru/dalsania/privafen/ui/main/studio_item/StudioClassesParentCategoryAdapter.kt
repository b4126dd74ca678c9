/*
 * Feeds one list that mixes three row kinds: schedule groups shown as class cards, category
 * headers with a title, count and icon, and day-title separators. Every row inflates the same
 * layout, and bind switches child views on or off by item type. Paging state lives in loadingMore,
 * which puts a shimmer on the last row, and in columnCount, which decides whether category titles
 * appear. Card clicks and load-more requests from the card view go to the two constructor
 * callbacks, and replaceClass swaps one updated class into a fresh list for submitList.
 */
package ru.dalsania.privafen.ui.main.studio_item

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.core.view.isVisible
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import ru.dalsania.privafen.R
import ui.binding.StudioClassesParentCategoryBinding as ItemStudioClassesParentCategoryBinding
import ru.dalsania.privafen.ui.main.classes.adapters.DayTitleViewHolder
import ru.dalsania.privafen.ui.utils.view.ScheduleGroupByClassWithContainerItemView
import ru.dalsania.privafen.util.getInstructorsSummary
import ru.dalsania.privafen.util.isUpcoming
import ru.privafen.mobile.network.api.models.classes.ClassGroupByCategoryModel
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel

class StudioClassesParentCategoryAdapter(
    private val clickListener: (ClassModel) -> Unit,
    private val loadMore: (idCategory: String?, lastId: Long, onLoad: (Long, List<ClassModel>?, Boolean) -> Unit) -> Unit
) : AdapterListUpdater<Any, ItemStudioClassesParentCategoryBinding>(ItemStudioClassesParentCategoryBinding::inflate) {

    /**
     * True while more items are loading; only the last row shows the shimmer then.
     */
    private var loadingMore = false
    /**
     * Column count set by setColumnCount; category titles show only above 1, so they stay hidden
     * from the start value of 0 until a larger count is set.
     */
    private var columnCount = 0

    companion object {}

    override fun bind(
        holder: BaseBindingViewHolder<ItemStudioClassesParentCategoryBinding>,
        item: Any,
        position: Int
    ) = holder.binding.run {
        when (item) {
            is ScheduleGroupByClassModel -> {
                bindSchedule(item)
                titleCategory.hide()
                classItem.show()
                daySeparatorContainer.root.hide()
                shimmer.hide()
            }
            is ClassGroupByCategoryModel -> {
                titleCategory.show()
                classItem.hide()
                daySeparatorContainer.root.hide()
                shimmer.hide()
                // Bound after the toggles, so its column-count rule decides the title's visibility.
                bindCategory(item)
            }
            is DayTitleViewHolder.ClassesAdapterDayTitleData -> {
                titleCategory.hide()
                classItem.hide()
                shimmer.show()
                daySeparatorContainer.root.show()
                daySeparatorContainer.titleText.setText(item.title)
            }
        }

        // Runs after every branch, so the shimmer shown for a day title is hidden again unless
        // this is the last row and loading is on.
        shimmer.setVisibleIf(loadingMore && position == items.lastIndex)

        // The animation runs only while the shimmer is visible, so hidden rows do not keep
        // animating.
        if (shimmer.isVisible) shimmer.showShimmer(true) else shimmer.hideShimmer()
    }

    fun hasAvailableClasses(): Boolean {
        // Returns true as soon as any class has a schedule item for which isUpcoming() is false,
        // and a null list counts as no match. Schedule groups are checked first; when none match,
        // the classes inside category groups are checked too.
        val schedule = items.filterIsInstance<ScheduleGroupByClassModel>()
        if (schedule.isNotEmpty()) {
            if (schedule.any { it.scheduleItems?.any { scheduleItem -> !scheduleItem.isUpcoming() } ?: false }) return true
        }

        val classGroups = items.filterIsInstance<ClassGroupByCategoryModel>()
        if (classGroups.isNotEmpty()) {
            return classGroups.any { group ->
                group.classItems?.any {
                    it.scheduleItems?.any { scheduleItem -> !scheduleItem.isUpcoming() } ?: false
                } ?: false
            }
        }

        return false
    }

    private fun ItemStudioClassesParentCategoryBinding.bindSchedule(
        item: ScheduleGroupByClassModel
    ) {
        // The instructor summary is built from all schedule items of the group, not only the one
        // bound to the card.
        val instructors = item.scheduleItems.getInstructorsSummary(root.context)

        // True if any item in the group has a discount; a null list gives false.
        val isDiscountAvailable = item.scheduleItems?.any { it.hasDiscount() } == true

        // The card is bound from the first schedule item together with the whole group; an empty
        // or null list skips binding, but the listeners below are still set.
        item.scheduleItems?.firstOrNull()?.let { itemClass ->
            classItem.bind(
                itemClass,
                item,
                isNeedInitShields = true,
                isNeedInitStudioInfo = false,
                instructors,
                isDiscountAvailable
            )
        }

        // The third value passed by the view is not forwarded
        classItem.setLoadMoreAction { idCategory, lastId, _, action -> loadMore(idCategory, lastId, action) }

        // Every class click on the card is passed on to the adapter's click callback.
        classItem.setClassClickListener { clickListener(it) }
    }

    private fun ItemStudioClassesParentCategoryBinding.bindCategory(
        item: ClassGroupByCategoryModel
    ) {
        // For example, a count of 2 shows the title and 1 hides it.
        titleCategory.isVisible = columnCount > 1

        bindCategoryTitle(item, root.context)

        // A null or blank URL skips the image load.
        if (!item.imageUrl.isNullOrBlank()) {
            icClass.loadImage(item.imageUrl)
        }
    }

    fun setColumnCount(count: Int) {
        // All rows are rebound only when the count changes to a value above 1; for example, 1 to 2
        // rebinds, while 2 to 1 only stores the value.
        val changed = columnCount != count
        columnCount = count
        if (changed && columnCount > 1)
            notifyDataSetChanged()
    }

    private fun ItemStudioClassesParentCategoryBinding.bindCategoryTitle(
        item: ClassGroupByCategoryModel,
        context: Context
    ) {
        // Builds "title count" with only the count in the grey style; for example, "Yoga 12",
        // where just "12" is styled.
        title.setText(
            SpannableStringBuilder(item.title + " ").append(
                item.classesCount.toString(),
                TextAppearanceSpan(context, R.style.Text_L_Regular_18_grey),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ),
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Rebuilds the list with copied items so submitList receives new instances. A class is
     * matched by id, and only inside ScheduleGroupByClassModel.scheduleItems. Only the first match
     * is replaced, and groups without a match are copied unchanged.
     */
    fun replaceClass(classModel: ClassModel) {
        val newItems: MutableList<Any> = mutableListOf()
        items.forEach { item ->
            when (item) {
                is ScheduleGroupByClassModel -> {
                    var newItem = item.copy()
                    item.scheduleItems?.let { classes ->
                        classes.indexOfFirst { it.id == classModel.id }.let { idx ->
                            if (idx != -1) {
                                val changedClasses = classes.toMutableList().apply {
                                    this[idx] = classModel
                                }
                                newItem = newItem.copy(scheduleItems = changedClasses)
                            }
                        }
                    }
                    newItems.add(newItem)
                }
                is ClassGroupByCategoryModel -> {
                    val newItem = item.copy()
                    newItems.add(newItem)
                }
                is DayTitleViewHolder.ClassesAdapterDayTitleData -> newItems.add(item)
            }
        }
        submitList(newItems)
    }

    fun setLoadingMore(loading: Boolean) {
        if (loading && !loadingMore) {
            loadingMore = true
        }

        // The flag always ends equal to loading; only the last row is rebound, since it alone can
        // carry the shimmer.
        loadingMore = loading
        notifyItemChanged(items.lastIndex)
    }
}
