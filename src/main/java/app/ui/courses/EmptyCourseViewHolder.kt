/*
 * Binds the empty-state row of the course list, using the result's isMy flag to choose its title
 * and which of two callbacks its button fires. The title the layout starts with is saved at
 * construction, so it can be restored when a reused holder switches back from the isMy text.
 */
package app.ui.courses

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import clicks.onClick
import recycler.ItemHolder
import app.courses.CourseEmptyResult
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.ui.show

class EmptyCourseViewHolder(
    itemView: View,
    root: ViewGroup,
    private val clickIsMyListener: () -> Unit,
    private val clickNotMyListener: () -> Unit,
) : ItemHolder<Any>(itemView, root) {

    private val defaultTitle: CharSequence =
        itemView.findViewById<TextView>(R.id.courseEmptyTitle).text

    override fun onBindData(data: Any) {
        bindData(data as CourseEmptyResult)
    }

    fun bindData(data: CourseEmptyResult) {
        val isMy = data.isMy
        itemView.findViewById<TextView>(R.id.courseEmptyTitle).show().also {
            // Only the isMy case replaces the title text. Otherwise the view gets back the text
            // it had when the holder was created.
            if (isMy) {
                it.text = PrivafenApp.context.getString(R.string.courses_empty_title)
            } else {
                it.text = defaultTitle
            }
        }
        itemView.findViewById<Button>(R.id.courseEmptyButton).also {
            // The handler uses the isMy value captured from this bind.
            it.onClick { invokeClickListener(isMy, this) }
        }
    }

    private companion object {
        /**
         * Lives in the companion but takes the holder, because it calls the holder's private
         * listener properties.
         */
        fun invokeClickListener(isMy: Boolean, view: EmptyCourseViewHolder) {
            if (isMy) {
                view.clickIsMyListener()
            } else {
                view.clickNotMyListener()
            }
        }
    }
}
