/*
 * Shows groups of class types as rows of chips, narrowed by a case-insensitive title prefix query.
 * Setting groups or calling setQuery triggers a full rebind, and both the item count and binding
 * recompute the filtered list from groups and query. Tapping a chip flips that type's isSelected
 * in place and passes it to onSelectAction, and the adapter does not rebind itself afterwards.
 * setQuery also reports through onListChange whether a non-blank query matched nothing.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx

import ui.binding.FilterClassTypeGroupBinding

import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType

class ClassTypeAdapter(
    private val mode: FilterMode,
    private val onSelectAction: (classType: ClassType) -> Unit,
    private val onListChange: (isEmpty: Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var groups: List<GroupClassType> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var query = ""

    /**
     * Builds new GroupClassType copies that keep only types whose title starts with query,
     * ignoring case, then drops groups left empty. An empty query matches every title, so only
     * groups that were already empty disappear. For example, query "yo" keeps "Yoga" but not
     * "Pilates".
     */
    private fun filterGroups(): List<GroupClassType> {
        val mapList = groups.map {
            GroupClassType(
                it.title,
                it.groupList.filter { type -> type.title.startsWith(query, true) },
            )
        }

        return mapList.filter { it.groupList.isNotEmpty() }
    }

    fun setQuery(query: String) {
        this.query = query
        notifyDataSetChanged()
        // Empty is reported only for a non-blank query, so a blank query over empty groups still
        // reports false.
        onListChange.invoke(filterGroups().isEmpty() && query.isNotBlank())
    }

    override fun getItemCount() = filterGroups().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupViewHolder -> holder.bind(filterGroups()[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GroupViewHolder(
            FilterClassTypeGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    inner class GroupViewHolder(private val binding: FilterClassTypeGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GroupClassType) {
            binding.titleText.text = item.title

            // Clears old chips first, because a recycled holder still holds the chips of the group
            // it showed before.
            binding.classTypeChips.removeAllViews()

            item.groupList.forEach { it ->
                binding.classTypeChips.addView(Chip(binding.classTypeChips.context).apply {
                    isCheckable = true
                    isCheckedIconVisible = false

                    chipMinHeight = 30.dpToPx(context).toFloat()

                    var bgSelected = it.isSelected

                    // A parent type is highlighted when its children match the selected leaf types of some group
                    if (it.children != null) {
                        val childIds = it.children!!.map { child -> child.id }
                        // Compares as lists, so order and count must match exactly: children with
                        // ids [3, 5] match selected leaves [3, 5] but not [5, 3].
                        if (groups.any { group ->
                                group.groupList.filter { type -> type.children == null }
                                    .filter { type -> type.isSelected }
                                    .map { type -> type.id } == childIds
                            }) {
                            bgSelected = true
                        }
                    }

                    setChipBackgroundColorResource(
                        if (bgSelected) R.color.app_rose else R.color.background
                    )
                    ensureAccessibleTouchTarget(38.dpToPx(context))

                    setTextAppearance(R.style.parent_Regular_20)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                    setTextColor(
                        if (bgSelected)
                            ThemeAttrs.clearTextColor(context) else ThemeAttrs.darkTextColor(context)
                    )

                    // Every chip is checked, so selection is shown only through the background and
                    // text colours chosen above.
                    isChecked = true
                    text = it.name

                    // The toggle changes the model object held in groups, and the chip's colours
                    // update only after a rebind, such as reassigning groups.
                    setOnClickListener { _ ->
                        it.isSelected = !it.isSelected
                        onSelectAction(it)
                    }
                })
            }
        }
    }
}
