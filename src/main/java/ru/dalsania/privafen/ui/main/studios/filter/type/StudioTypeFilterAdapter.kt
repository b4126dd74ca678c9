/*
 * Shows class-type filters as chip groups in a RecyclerView, with a summary header at position 0
 * and one row per type group after it. Group rows come from the public groups list, narrowed by
 * the current search query each time they are counted or bound. The header instead lists the types
 * returned for the adapter's mode. Chip taps change a type's isSelected flag and pass the type to
 * onSelectAction, but the adapter does not rebind on its own. A refresh happens only when groups
 * is reassigned, the query changes or the header toggles.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import databinding.GroupItemBinding
import databinding.HeaderBinding
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.privafen.ui.utils.FmIcons

class StudioTypeFilterAdapter(
    private val mode: FilterMode,
    private val onSelectAction: (ClassType) -> Unit,
    private val onListChange: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var headerViewType = 0
    private val itemViewType = 1
    /**
     * Setting a new list redraws every row, because filtered results are never cached and are
     * rebuilt from this list on each call.
     */
    var groups: List<GroupClassType> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var searchQuery = ""
    /**
     * Number of header chips that are taken while expanded is true.
     */
    private val collapsedCount = 3

    private var expanded = true

    override fun getItemCount(): Int {
        // The extra 1 is the header, so an empty or fully filtered list still yields one row.
        return getFilteredGroups().size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            headerViewType
        } else {
            itemViewType
        }
    }

    fun setSearchQuery(value: String) {
        applySearchQuery(value)
    }

    /**
     * Copies each group and keeps only the items whose title contains the query, ignoring case.
     * Groups left with no items are dropped. An empty query matches every title, so only groups
     * that were already empty disappear.
     */
    private fun getFilteredGroups(): List<GroupClassType> {
        return groups
            .map {
                GroupClassType(
                    title = it.title,
                    groupList = it.groupList.filter { groupItem ->
                        groupItem.title.contains(searchQuery, true)
                    }
                )
            }.filter {
                it.groupList.isNotEmpty()
            }
    }

    private fun resolveModeTypes(): ArrayList<ClassType> {
        return when (mode) {
            FilterModeStudios -> {
                StudiosFilterTypeSelect.getStudiosTypeList()
            }
            FilterModeClasses -> {
                StudiosFilterTypeSelect.getClassesTypeList()
            }
            FilterModeCourses -> {
                StudiosFilterTypeSelect.getCoursesTypeList()
            }
        }
    }

    fun applySearchQuery(query: String) {
        searchQuery = query
        notifyDataSetChanged()
        // Empty state only for a non-blank query that matched nothing
        val showEmpty = getFilteredGroups().isEmpty() && searchQuery.isNotBlank()
        onListChange(showEmpty)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is GroupViewHolder) {
            // Shifts past the header so that position 1 maps to the first filtered group.
            val adapterPosition = position - 1
            val studioGroupItem = getFilteredGroups()[adapterPosition]
            viewHolder.bindView(studioGroupItem)
        }

        if (viewHolder is ViewHolderHeader) {
            viewHolder.bindView()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            val binding = HeaderBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            ViewHolderHeader(binding)
        } else {
            val binding = GroupItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            GroupViewHolder(binding)
        }
    }

    inner class ViewHolderHeader(val binding: HeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView() {
            // Holders are reused, so chips from an earlier bind are cleared before new ones are
            // added.
            binding.filtersSelectedContainer.removeAllViews()
            val allEmotionsCount = resolveModeTypes().size

            // While expanded is true, only the first collapsedCount types are taken. When it is
            // false, all types are taken. With 5 types and expanded true, 3 are taken.
            val visibleFilters = if (expanded) collapsedCount else allEmotionsCount

            if (allEmotionsCount > 0) {
                binding.filtersSelectedContainer.show()
            } else {
                binding.filtersSelectedContainer.hide()
            }

            // Only leaf types are shown as removable chips
            val filtersListForAdd = resolveModeTypes()
                .take(visibleFilters)
                .filter {
                it.children.isNullOrEmpty()
            }

            for (classType in filtersListForAdd) {
                val chip = Chip(binding.filtersSelectedContainer.context)
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                chip.chipMinHeight = 30.dpToPx(chip.context).toFloat()
                chip.setChipBackgroundColorResource(R.color.app_rose)
                chip.ensureAccessibleTouchTarget(38.dpToPx(chip.context))
                chip.typeface = ResourcesCompat.getFont(
                    chip.context,
                    R.font.rftone_regular
                )
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                chip.setTextColor(ThemeColors.getPrimaryTextColor(chip.context))
                // Every chip is checked, so the selected look is set by the background colour
                // rather than by the checked state.
                chip.isChecked = true
                chip.text = classType.name
                chip.isCloseIconVisible = true
                chip.setCloseIconTintResource(R.color.blackEver)
                chip.closeIcon = ImageHelper.getIconDrawable(FmIcons.CLOSE_SMALL)
                // Tapping the chip body or its close icon does the same thing: it clears the
                // selection and reports the type.
                chip.setOnClickListener {
                    classType.isSelected = false
                    onSelectAction(classType)
                }
                chip.setOnCloseIconClickListener {
                    classType.isSelected = false
                    onSelectAction(classType)
                }

                binding.filtersSelectedContainer.addView(chip)
            }


            // With 5 types and expanded true, the label is filled with 5 - 3 = 2 and a down arrow
            // is shown. When expanded is false, the collapse text and an up arrow are shown
            // instead.
            if (allEmotionsCount > collapsedCount) {
                binding.llAnotherStudiosCount.show()
                if (expanded) {
                    binding.filtersShowCollapseTitle.text =
                        String.format(
                            PrivafenApp.context.getString(R.string.filter_another_count),
                            allEmotionsCount - collapsedCount
                        )
                    ImageHelper.setIcon(
                        binding.ivArrow,
                        FmIcons.ARROW_SIMPLE_DOWN_10
                    )
                } else {
                    ImageHelper.setIcon(
                        binding.ivArrow,
                        FmIcons.ARROW_SIMPLE_UP_GREY_10
                    )
                    binding.filtersShowCollapseTitle.text =
                        PrivafenApp.context.getString(R.string.filter_collapse_selected)
                }
            } else {
                binding.llAnotherStudiosCount.hide()
            }
            // Flips the flag and rebinds only the header row. The group rows stay as they are.
            binding.llAnotherStudiosCount.setOnClickListenerWithDebounce {
                expanded = expanded.not()
                notifyItemChanged(0)
            }
        }
    }

    inner class GroupViewHolder(val binding: GroupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: GroupClassType) {

            binding.title.text = item.title

            binding.chipsContainer.removeAllViews()
            for (classType in item.groupList) {
                val chip = Chip(binding.chipsContainer.context)
                chip.isCheckable = true

                chip.isCheckedIconVisible = false

                chip.chipMinHeight = 30.dpToPx(chip.context).toFloat()

                // A parent type is highlighted when the selected leaf types of some group match its children
                val addStyleStudio = if (classType.children == null) {
                    classType.isSelected
                } else {
                    groups.any { studioGroupItem ->
                        val idListChildren = classType.children!!.map {
                            it.id
                        }
                        idListChildren == studioGroupItem.groupList.filter {
                            it.children == null
                        }.filter {
                            it.isSelected
                        }.map {
                            it.id
                        }
                    } || classType.isSelected
                }

                chip.setChipBackgroundColorResource(if (addStyleStudio) R.color.app_rose else R.color.background)
                chip.setTextColor(
                    if (addStyleStudio) {
                        ThemeColors.getPrimaryTextColor(chip.context)
                    } else {
                        ThemeColors.getSecondaryTextColor(chip.context)
                    }
                )
                chip.ensureAccessibleTouchTarget(38.dpToPx(chip.context))
                chip.typeface = ResourcesCompat.getFont(
                    chip.context,
                    R.font.rftone_regular
                )
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                chip.isChecked = true
                chip.text = classType.name
                // Toggles this type's flag and reports it. The chip's colour changes only after
                // the caller causes a rebind.
                chip.setOnClickListener {
                    classType.isSelected = classType.isSelected.not()

                    onSelectAction(classType)
                }

                binding.chipsContainer.addView(chip)
            }
        }
    }

}
