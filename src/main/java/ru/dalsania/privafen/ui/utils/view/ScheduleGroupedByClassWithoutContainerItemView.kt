/*
 * Shows a class card above a horizontal list of its schedule entries, and loads more entries when
 * the user scrolls past the last one. Each bind builds a fresh adapter and a
 * LoadMoreScrollListener that shares this view's hasMoreSchedules, loadMoreAction and binding. At
 * the end of the list the listener appends a placeholder with id -1 and calls loadMoreAction. When
 * the answer is for the same group, it swaps in the new entries and stores them in the model.
 */
package ru.dalsania.privafen.ui.utils.view

import actions.LoadMoreAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.dpToPx
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.DateUtils
import ru.dalsania.privafen.ui.main.studio_item.StudioClassesScheduleWithPriceAdapter
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.ui.utils.CenterLayoutManager
import ui.binding.ScheduleByClassBinding

class ScheduleGroupedByClassWithoutContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding =
        ScheduleByClassBinding.inflate(LayoutInflater.from(context), this, true)

    private var classClickListener: ((ClassModel) -> Unit)? = null
    private var loadMoreAction: LoadMoreAction? = null
    /**
     * This starts from the bound item and is replaced by the hasMore flag of each loaded batch;
     * the scroll listener treats true as leave to request more.
     */
    private var hasMoreSchedules: Boolean = false

    /**
     * Holds the adapter from the latest bind so updateAdapterClass can reach it; it stays null
     * until bind runs, so updateAdapterClass does nothing before then.
     */
    private var adapter: StudioClassesScheduleWithPriceAdapter? = null

    fun bind(
        classModel: ClassModel,
        item: ScheduleGroupByClassModel?,
        isNeedInitShields: Boolean = true,
        isNeedInitStudioInfo: Boolean = true,
        trainer: String? = null,
        hasDiscount: Boolean = false,
        isNeedShowLocationFromCenter: Boolean = false,
        isGropedByStudio: Boolean = false,
    ) {
        binding.run {
            classItem.bind(
                classModel = classModel,
                isNeedInitShields = isNeedInitShields,
                isNeedInitStudioInfo = isNeedInitStudioInfo,
                trainer = trainer,
                hasDiscount = hasDiscount,
                isGroupedBySlot = true,
                isNeedShowLocationFromCenter = isNeedShowLocationFromCenter,
                isGropedByStudio = isGropedByStudio
            )

            schedule.show()
            val adapter =
                StudioClassesScheduleWithPriceAdapter { classClickListener?.invoke(it) }

            hasMoreSchedules = item?.hasMoreSchedules == true
            item?.scheduleItems?.let { adapter.submitList(it) }

            schedule.run {
                layoutManager = CenterLayoutManager(binding.root.context,
                    LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
                // Without this clearing, each further bind of this view would leave one more
                // listener, and each of them could fire its own load request.
                clearOnScrollListeners()
                addOnScrollListener(LoadMoreScrollListener(item, this@ScheduleGroupedByClassWithoutContainerItemView, adapter, classModel))
            }

            this@ScheduleGroupedByClassWithoutContainerItemView.adapter = adapter

            root.setOnClickListener {
                if (item?.scheduleItems.isNullOrEmpty().not()) {
                    classClickListener?.invoke(requireNotNull(item?.scheduleItems?.first()))
                }
            }

            separator.setVisibleIf(isGropedByStudio)
        }
    }

    fun updateAdapterClass(classModel: ClassModel) {
        adapter?.updateClass(classModel)
        adapter?.hasPayableClasses()
    }

    class LoadMoreScrollListener(
        private val model: ScheduleGroupByClassModel?,
        private val view: ScheduleGroupedByClassWithoutContainerItemView,
        private val adapter: StudioClassesScheduleWithPriceAdapter,
        private val classModel: ClassModel
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Fires only while scrolling toward the end (dx > 0) once the list cannot move further
            // right.
            if (!recyclerView.canScrollHorizontally(1) && dx > 0) {
                // A load is requested when the model is null, flags extra nearest entries, or the
                // last batch reported more, and the list does not already contain loadMoreItem.
                if ((model == null || model.haveAdditionalNearest == true || view.hasMoreSchedules) && !adapter.items.contains(
                        view.loadMoreItem
                    )
                ) {
                    val mutableItems = adapter.items.toMutableList()
                    mutableItems.add(ClassModel(-1))
                    adapter.submitList(mutableItems)
                    // The scroll waits 100 ms so it runs after the list with the placeholder has
                    // been submitted.
                    view.binding.schedule.postDelayed({ scrollToNewPosition(view, adapter) }, 100)
                    // The first entry's start time is cut from date and time to date only, and
                    // that date is sent with the request.
                    val targetDate = adapter.items.firstOrNull()?.startTime?.let {
                        DateUtils.reformatDate(
                            it,
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd"
                        )
                    }
                    view.loadMoreAction?.invoke(
                        targetDate,
                        model?.id ?: 0L,
                        classModel.studioId ?: 0
                    ) { id, items, hasMore ->
                        if (model == null || id == model.id) {
                            if (items != null) {
                                view.hasMoreSchedules = hasMore
                                // The placeholder, and any id -1 entry in the result, is dropped
                                // before the batch is shown.
                                adapter.submitList(items.filter { it.id != -1L }, true)
                                view.binding.schedule.postDelayed(
                                    {
                                        smoothScrollForMore(view)
                                    },
                                    100
                                )
                                // Storing the entries and clearing haveAdditionalNearest means a
                                // later bind of this model starts from the loaded list, and that
                                // flag alone no longer triggers a request.
                                model?.scheduleItems = items
                                model?.haveAdditionalNearest = false
                            } else {
                                // When the answer has no items, only the placeholder is removed
                                // and the earlier entries stay.
                                adapter.submitList(adapter.items.filter { it.id != -1L })
                            }
                        }
                    }
                }
            }
        }

        private fun scrollToNewPosition(
            view: ScheduleGroupedByClassWithoutContainerItemView,
            adapter: StudioClassesScheduleWithPriceAdapter
        ) {
            view.binding.schedule.smoothScrollToPosition(adapter.items.size)
        }

        private fun smoothScrollForMore(view: ScheduleGroupedByClassWithoutContainerItemView) {
            // Moves the list 32 dp forward over 1000 ms after a batch arrives.
            view.binding.schedule.smoothScrollBy(
                32.dpToPx(view.binding.root.context),
                0, null, 1000
            )
        }
    }

    fun setClassClickListener(clickListener: (ClassModel) -> Unit) {
        classClickListener = clickListener
    }

    fun setLoadMoreAction(action: LoadMoreAction) {
        loadMoreAction = action
    }

    companion object

    // Placeholder item (id -1) appended while more schedules are loading
    private val loadMoreItem = ClassModel(-1)
}
