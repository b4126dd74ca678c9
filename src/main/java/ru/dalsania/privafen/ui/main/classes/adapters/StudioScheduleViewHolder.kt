/*
 * Binds a Studio into a grouped schedule view and wires its class, studio, more, load-more and
 * favourite callbacks to the listeners given to the holder. After that setup it checks the
 * adapter's selectedClass and, if the studio's schedule contains it, hands that class to the view.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.ui.utils.view.ScheduleGroupedByStudioItemClassView
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.binding.ItemScheduleGroupedByStudioBinding

class StudioScheduleViewHolder(
        itemView: View,
        root: ViewGroup,
        private val classClickListener: (ClassModel) -> Unit,
        private val studioClickListener: (Studio) -> Unit,
        private val moreClickListener: (Any, String?, Studio) -> Unit,
        private val loadMoreScheduleScrollListener: (String?, Long, (Long, List<ClassModel>?, Boolean) -> Unit) -> Unit,
        private val favStudioClickListener: (Studio) -> Unit,
        private val groupedByStudioAdapter: StudioScheduleAdapter
) : ItemHolder<Studio>(itemView, root) {

    private val binding: ItemScheduleGroupedByStudioBinding by lazy { viewBinding as ItemScheduleGroupedByStudioBinding }

    override fun onBindData(data: Studio) {
        bindStudio(data)
    }

    fun bindStudio(data: Studio) {
        val studioView: ScheduleGroupedByStudioItemClassView = binding.studioItem

        studioView.setup(data)

        // Only the row at position 0 is set up as the first item.
        studioView.setupFirstItem(position == 0)
        studioView.setStudioClickListener(studioClickListener)
        // The view supplies date, studio and callback, and they are passed on reordered as
        // callback, date, studio.
        studioView.setMoreClickListener { date, studio, callback -> moreClickListener(callback, date, studio) }
        studioView.setClassClickListener(classClickListener)
        studioView.setLoadMoreScheduleScrollListener(loadMoreScheduleScrollListener)
        // The favourite listener receives the bound studio rather than a value from the view.
        studioView.setFavStudioClickListener { favStudioClickListener(data) }

        // Pass the selected class to the view when it belongs to this studio's schedule
        groupedByStudioAdapter.selectedClass?.let { selectedClass ->
            val classes = data.classes ?: emptyList()
            if (classes.isEmpty()) return

            // Because forEach is inline, these returns leave bindStudio itself, so addClass is
            // called at most once, at the first class whose schedule items include the selected
            // class's id.
            classes.forEach { item ->
                val scheduleItems = item.scheduleItems ?: emptyList()
                if (scheduleItems.isNotEmpty() && scheduleItems.any { it.id == selectedClass.id }) {
                    studioView.addClass(selectedClass)
                    return
                }
            }
        }
    }
}
