/*
 * Binds the row shown in a recycler list when a course search returns nothing, using a
 * CourseEmptyResult whose isMy flag picks between two looks. The constructor reads the title and
 * button text from the inflated layout once. Each bind then either replaces them with string
 * resources or restores those originals, so a reused holder never keeps the other variant's text.
 */
package ru.dalsania.privafen.ui.main.courses.preview.holder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import recycler.ItemHolder

import app.courses.CourseEmptyResult as CourseEmptyState

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide

class CourseEmptyResultViewHolder(
    itemView: View,
    root: ViewGroup,
    val clickIsMyListener: () -> Unit,
    val clickNotMyListener: () -> Unit
) : ItemHolder<Any>(itemView, root) {
    /**
     * Read before any bind changes the view, so this is the layout's own text and can be put back
     * when isMy is false.
     */
    private val layoutTitleText: CharSequence =
        itemView.findViewById<TextView>(R.id.courseEmptyTitle).text
    private val layoutButtonText: CharSequence =
        itemView.findViewById<Button>(R.id.courseEmptyButton).text

    override fun onBindData(item: Any) {
        // Throws ClassCastException if the adapter hands this holder anything other than a
        // CourseEmptyResult.
        bindEmptyResult(item as CourseEmptyState)
    }

    fun bindEmptyResult(data: CourseEmptyState) {
        val isMyResult = data.isMy
        // This view is shown only when the result is not the user's own.
        itemView.findViewById<View>(R.id.courseEmptyDisc).showOrHide(!isMyResult)

        // Title and button text are replaced only for the user's own result. Otherwise the text
        // from the layout is shown.
        itemView.findViewById<TextView>(R.id.courseEmptyTitle).show().let { textView ->
            textView.text = if (isMyResult)
                PrivafenApp.context.getString(R.string.courses_empty_title) else layoutTitleText
        }

        itemView.findViewById<Button>(R.id.courseEmptyButton).let { button ->
            button.text = if (isMyResult)
                button.context.getString(R.string.courses_empty_btn) else layoutButtonText
            // The listener is set again on every bind and captures this bind's isMyResult, so a
            // reused holder calls the callback that matches its latest data.
            button.setOnClickListenerWithDebounce {
                if (isMyResult) clickIsMyListener() else clickNotMyListener()
            }
        }
    }
}
