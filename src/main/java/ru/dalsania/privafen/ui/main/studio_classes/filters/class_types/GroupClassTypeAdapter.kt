/*
 * Shows grouped class types in a RecyclerView, one row per group with a title and a chip for each
 * type whose title contains filterQuery, ignoring case. filteredGroups rebuilds the visible list
 * from groups and filterQuery on every call, and getItemCount and onBindViewHolder both use it, so
 * they agree while neither input changes. Assigning groups redraws every row, but assigning
 * filterQuery does not, so the caller must refresh the adapter after changing it. A chip click
 * flips isSelected on the model item and passes it to onItemClick; the adapter does not rebind
 * anything itself.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.class_types

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import com.google.android.material.chip.Chip
import ru.dalsania.privafen.R
import ui.binding.FilterClassTypeGroupBinding
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType

class GroupClassTypeAdapter(
    private val onItemClick: (item: ClassType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each assignment redraws every row with no diffing.
     */
    var groups: List<GroupClassType> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Assigning this does not notify the adapter.
     */
    var filterQuery = String()

    /**
     * Rebuilds the filtered list on every call.
     */
    override fun getItemCount() = filteredGroups().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates GroupViewHolder, so this check passes for every holder
        // it creates.
        if (holder is GroupViewHolder) {
            holder.bind(filteredGroups()[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            FilterClassTypeGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return GroupViewHolder(binding)
    }

    /**
     * Mutates the shared item in place. filteredGroups copies the groups but reuses the item
     * objects, so the change also shows in groups.
     */
    private fun onChipClick(it: ClassType, view: View) {
        it.isSelected = !it.isSelected
        onItemClick(it)
    }

    /**
     * Builds a new group that keeps only the items matching the query, then drops groups left
     * empty. For example, the query "yo" turns [Yoga, Pilates] into [Yoga], and a group holding
     * only [Pilates] disappears.
     */
    private fun filteredGroups(): List<GroupClassType> {
        return groups.map { group ->
            GroupClassType(
                group.title,
                group.groupList.filter { article ->
                    article.title.contains(
                        filterQuery,
                        true
                    )
                }
            )
        }.filter { group -> group.groupList.isNotEmpty() }
    }

    /**
     * Inner, so bind can read the adapter's unfiltered groups for the parent-selection check.
     */
    inner class GroupViewHolder(private val binding: FilterClassTypeGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(group: GroupClassType) {
            binding.titleText.text = group.title
            // A recycled holder still has its previous chips, and without this they would pile up.
            binding.classTypeChips.removeAllViews()

            for (groupItem in group.groupList) {
                val chip = Chip(binding.classTypeChips.context)
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                chip.chipMinHeight = 30.dpToPx(chip.context).toFloat()

                // A local copy, so highlighting a parent never writes back to the model.
                var isSelected = groupItem.isSelected

                // A parent type counts as selected when some group's selected leaf types are exactly its children
                groupItem.children?.let { value ->
                    if (groups.map { innerGroup ->
                            innerGroup.groupList.filter {
                                // Searches the unfiltered groups, so the match still holds when
                                // the query hides the leaves. The id lists are compared in order:
                                // selected [1, 2] against children [2, 1] does not match.
                                it.children == null
                            }.filter {
                                it.isSelected
                            }.map {
                                it.id
                            }
                        }.any { ids ->
                            ids == value.map { it.id }
                        }
                    ) {
                        isSelected = true
                    }
                }
                // The background and the text colour both follow the same isSelected, so the
                // highlight stays consistent.
                chip.setChipBackgroundColorResource(
                    if (isSelected) R.color.app_rose else R.color.background
                )
                chip.chipMinHeight = 38.dpToPx(chip.context).toFloat()

                chip.setTextAppearance(R.style.parent_Regular_20)
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                val textColor =
                    if (isSelected) {
                        ThemeAttrs.selectedChipTextColor(chip.context)
                    } else {
                        ThemeAttrs.chipTextColor(chip.context)
                    }
                chip.setTextColor(textColor)
                // Every chip is checked with its check icon hidden, so selection is shown only by
                // colour.
                chip.isChecked = true
                chip.text = groupItem.name

                // The click changes the model, but this chip's colours stay as they are until the
                // row is bound again.
                chip.setOnClickListener {
                    onChipClick(groupItem, it)
                }
                binding.classTypeChips.addView(chip)
            }
        }
    }
}
