package app.ui.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.theme.ThemeAttrs
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeCourses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.classes_types.ClassType

/**
 * One class type toggle. mode picks the studios, classes or courses filter as the source of
 * selected types.
 */
class ClassTypeViewHolder(
    var mode: FilterMode,
    view: View,
    root: ViewGroup,
    private val clickListener: (ClassType) -> Unit,
) : ItemHolder<ClassType>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    /**
     * The when has no else branch, so it compiles only while these three cases cover FilterMode;
     * adding a mode forces a change here. The courses filter builds its state afresh
     * from the dialog on each read.
     */
    private val currentClassTypes: List<ClassType>
        get() {
            return when (mode) {
                FilterModeStudios -> StudiosFilter.getFilterState().selectedClassTypes
                FilterModeClasses -> ClassesFilter.filterState.selectedClassTypes
                FilterModeCourses -> AppliedCoursesFilter.buildFilterState().selectedClassTypes
            }
        }

    override fun onBindData(data: ClassType) {
        super.onBindData(data)
        val context: Context = card.context
        nameText.text = data.name

        // A type with children counts as selected only when all of its children are selected.
        val isSelected = data.children?.takeIf { it.isNotEmpty() }?.let {
            // An empty children list is treated like null children.
            // Null children fall back to direct membership.
            currentClassTypes.containsAll(it)
        } ?: currentClassTypes.contains(data)

        val background = getColor(context, if (isSelected) R.color.app_rose else R.color.new_grey)
        val textColor = if (isSelected) ThemeAttrs.getSelectedTextColor(context) else ThemeAttrs.getDefaultTextColor(context)

        card.setCardBackgroundColor(background)
        nameText.setTextColor(textColor)

        // The listener is replaced on each bind so a recycled holder reports its current item.
        card.setOnClickListener {
            clickListener(data)
        }
    }
}
