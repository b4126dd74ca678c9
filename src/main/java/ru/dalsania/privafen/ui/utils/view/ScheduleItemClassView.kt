/*
 * Shows a class card above a horizontal list of its schedule slots and loads more slots when the
 * user scrolls past the right end. setup binds the card and a new adapter, then installs a scroll
 * listener that appends a placeholder, asks loadMoreAction for the group's full list and swaps it
 * in on reply. Click and load-more callbacks are kept in fields and read only when fired, so their
 * setters may run before or after setup.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ScheduleItemClassBinding
import ru.dalsania.privafen.ui.main.studio_item.StudioClassesScheduleWithPriceAdapter
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.ui.dpToPx
import ru.privafen.ui.setMargins
import ru.privafen.ui.show
import ru.privafen.ui.utils.CenterLayoutManager

class ScheduleItemClassView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ScheduleItemClassBinding.inflate(LayoutInflater.from(context), this, true)

    private var classClickListener: ((ClassModel) -> Unit)? = null
    // Receives the group id, the studio id and a callback that returns the group id with the
    // loaded list, or null.
    private var loadMoreAction: ((Long, Int, (Long, List<ClassModel>?) -> Unit) -> Unit)? = null

    // Placeholder item with id -1, appended while more items are loading
    private val emptyClass = ClassModel(id = -1)

    companion object

    fun setup(
        classModel: ClassModel,
        item: ScheduleGroupByClassModel?,
        isNeedInitShields: Boolean,
        isNeedInitStudioInfo: Boolean,
        trainer: String?,
        hasDiscount: Boolean,
    ) {
        binding.classItem.bind(classModel, isNeedInitShields, isNeedInitStudioInfo, trainer, hasDiscount, true)
        binding.rvSchedule.show()

        val adapter = StudioClassesScheduleWithPriceAdapter { clickedItem ->
            classClickListener?.invoke(clickedItem)
        }
        item?.scheduleItems?.let(adapter::submitList)
        binding.rvSchedule.layoutManager = CenterLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSchedule.adapter = adapter
        // Clears earlier listeners so repeated setup calls on a reused view do not stack load-more
        // triggers.
        binding.rvSchedule.clearOnScrollListeners()

        binding.rvSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires only at the right end while scrolling right, when more slots are not ruled
                // out (null also passes) and no placeholder is already listed.
                if (!recyclerView.canScrollHorizontally(1) && dx > 0 &&
                    item?.haveAdditionalNearest != false &&
                    !adapter.items.contains(emptyClass)
                ) {
                    adapter.items.toMutableList().apply {
                        add(ClassModel(id = -1))
                    }.let { list ->
                        adapter.submitList(list)
                    }
                    binding.rvSchedule.postDelayed({
                        binding.rvSchedule.smoothScrollToPosition(adapter.items.size)
                    }, 100)

                    loadMoreAction?.invoke(
                        item?.id ?: 0L,
                        classModel.studioId ?: 0,
                    ) { scheduleId, scheduleList ->
                        if (item != null && scheduleId == item.id) {
                            if (scheduleList != null) {
                                adapter.submitList(scheduleList.filter { it.id != -1L }, true)
                                binding.rvSchedule.postDelayed({
                                    binding.rvSchedule.smoothScrollBy(32.dpToPx(binding.root.context), 0, null, 1_000)
                                }, 100)
                                // Stores the loaded list in the model and marks no more slots, so
                                // later scrolls do not request again.
                                item.apply {
                                    this.scheduleItems = scheduleList
                                    this.haveAdditionalNearest = false
                                }
                            } else {
                                // With no list the placeholder is removed but the flag stays, so
                                // the next scroll to the end retries.
                                adapter.submitList(adapter.items.filter { it.id != -1L })
                            }
                        }
                    }
                }
            }
        })

        binding.root.setOnClickListener {
            onGroupClick(item)
        }
    }

    private fun onGroupClick(model: ScheduleGroupByClassModel?) {
        // Group clicks open the first slot; an empty or missing list does nothing.
        if (model?.scheduleItems.isNullOrEmpty().not()) {
            classClickListener?.invoke(requireNotNull(model?.scheduleItems).first())
        }
    }

    fun applyCardMargins() {
        binding.mcClassItem.setMargins(16, 0, 16, 8)
        binding.classItem.setMargins(0, 16, 0, 0)
    }

    fun setClassClickListener(clickListener: (ClassModel) -> Unit) {
        classClickListener = clickListener
    }

    fun setLoadMoreAction(action: (Long, Int, (Long, List<ClassModel>?) -> Unit) -> Unit) {
        loadMoreAction = action
    }
}
