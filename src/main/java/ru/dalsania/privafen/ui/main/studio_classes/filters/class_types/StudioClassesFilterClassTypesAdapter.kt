/*
 * Shows a list of class types whose first row is always a header of the currently selected types,
 * followed by one row per group of types. The group rows come from the list passed to setGroups,
 * filtered by searchQuery. The header reads the shared selectedClassTypes list held by
 * StudioClassesFilterClassTypesScreen. Tapping any chip flips or clears isSelected on that
 * ClassType and then calls onItemClick, which is left to refresh the list. A new searchQuery only
 * takes effect after a later setGroups or notify call, because the filter is recomputed on every
 * count and bind.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.class_types

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import databinding.ClassTypesHeaderBinding
import databinding.GroupItemBinding
import app.ui.helpers.ImageHelper
import k1.h_2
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

class StudioClassesFilterClassTypesAdapter(
    private val onItemClick: (ClassType) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerViewType = 0
    private val groupViewType = 1
    private var groups: List<GroupClassType> = listOf()
    private val collapsedItemLimit = 3
    /**
     * When true, the header shows at most collapsedItemLimit chips with a down arrow; when false,
     * it shows every selected leaf type with an up arrow.
     */
    private var expanded = true
    /**
     * Each type title is matched against this ignoring case. An empty query keeps every type.
     */
    var searchQuery = ""

    override fun getItemViewType(position: Int) = when (position) {
        0 -> headerViewType
        else -> groupViewType
    }

    /**
     * The extra 1 is the header, so the count is 1 even when no group matches the query.
     */
    override fun getItemCount() = getFilteredGroups().size + 1

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int,
    ) = when (viewType) {
        headerViewType -> ViewHolderHeader(
            ClassTypesHeaderBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
        )
        else -> GroupViewHolder(
            GroupItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is GroupViewHolder) {
            // Position 0 is the header, so position 3 maps to the filtered group at index 2.
            val group = getFilteredGroups()[position - 1]
            viewHolder.bind(group)
        }

        if (viewHolder is ViewHolderHeader) viewHolder.bindView()
    }

    inner class GroupViewHolder(private val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GroupClassType) = with(binding) {
            tvGroupTitle.text = item.title

            val group = item.groupList

            // Holders are recycled, so chips from a previously bound group are removed before new
            // ones are added.
            chipGroup.removeAllViews()

            group.forEach { classItem ->
                val t = Chip(chipGroup.context).apply {
                    isCheckable = true
                    isCheckedIconVisible = false
                    chipMinHeight = 30.dpToPx(context).toFloat()
                    // This starts from the item's own flag. The loop below can only turn it on,
                    // never off.
                    var selected = classItem.isSelected

                    // A parent type counts as selected when its children are exactly the selected leaf types of a group
                    val groupItemIds = classItem.children?.map { it.id }
                    // Compares against every group. List equality depends on order, so the
                    // children must match the selected leaves in the same sequence. A parent with
                    // an empty children list never matches.
                    this@StudioClassesFilterClassTypesAdapter.getGroups().forEach { group ->
                        val selectedChildrenIds =
                            group.groupList.filter { it.children == null }
                                .filter { it.isSelected }
                                .map { it.id }
                        if (!groupItemIds.isNullOrEmpty() && groupItemIds == selectedChildrenIds)
                            selected = true
                    }

                    val bgColorId = when (selected) {
                        true -> R.color.app_rose
                        false -> R.color.background
                    }

                    val textColorId = when (selected) {
                        true -> ThemeColors.selectedTextColor(context)
                        false -> ThemeColors.defaultTextColor(context)
                    }

                    chipBackgroundColorResource = bgColorId
                    setTextColor(textColorId)
                    ensureAccessibleTouchTarget(38.dpToPx(context))
                    typeface = h_2.h(context, R.font.rftone_regular)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                    // Every chip is checked. The selected look comes from the colours chosen
                    // above, not from the checked state.
                    isChecked = true
                    text = classItem.name

                    setOnClickListener {
                        onClassClick(classItem, this@StudioClassesFilterClassTypesAdapter, it)
                    }
                }

                chipGroup.addView(t)
            }
        }

        private fun onClassClick(
            classItem: ClassType,
            adapter: StudioClassesFilterClassTypesAdapter,
            it: View,
        ) {
            // The chip's colours are not updated here; they change only when the caller rebinds
            // the adapter after onItemClick.
            classItem.isSelected = !classItem.isSelected
            adapter.onItemClick(classItem)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(value: List<GroupClassType>) {
        // Every row is redrawn, including the header and the parent-selection state of each chip.
        groups = value
        notifyDataSetChanged()
    }

    inner class ViewHolderHeader(private val binding: ClassTypesHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView() {
            binding.chipGroup.removeAllViews()
            val selectedStudios = this@StudioClassesFilterClassTypesAdapter.fetchAllClassTypes()
            // For example, with 5 selected types and expanded true, the size is 3, so three chips
            // are shown and the count row reads 2.
            val size = if (expanded) collapsedItemLimit else selectedStudios.size

            binding.chipGroup.apply {
                // The full list size is used here, counting parent types that are not drawn as
                // chips.
                if (selectedStudios.size > 0) {
                    this.show()
                } else {
                    this.hide()
                }
            }

            // Parent types are dropped before take, so only leaf types fill the limit.
            selectedStudios.filter { it.children.isNullOrEmpty() }.take(size).forEach { classType ->
                Chip(binding.chipGroup.context).apply {
                    isCheckable = true
                    isCheckedIconVisible = false
                    chipMinHeight = 30.dpToPx(context).toFloat()
                    chipBackgroundColorResource = R.color.app_rose
                    ensureAccessibleTouchTarget(38.dpToPx(context))
                    typeface = h_2.h(context, R.font.rftone_regular)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTextColor(ThemeColors.selectedTextColor(context))
                    isChecked = true
                    text = classType.name
                    isCloseIconVisible = true
                    closeIconTintResource = R.color.blackEver
                    closeIcon = ImageHelper.getIconDrawable(FmIcons.CLOSE_SMALL)
                    setOnClickListener {
                        onClassCloseClick(classType, this@StudioClassesFilterClassTypesAdapter, it)
                    }
                    // The chip is added to the group inside apply, so there is no separate addView
                    // call after it.
                    binding.chipGroup.addView(this)
                }
            }

            // This uses the same full size as above. For example, 4 selected types, one of them a
            // parent, give 3 leaf chips and a count of 1.
            if (selectedStudios.size > collapsedItemLimit) {
                binding.llAnotherStudiosCount.show()
                if (expanded) {
                    binding.tvAnotherStudiosCount.text = PrivafenApp.instance.getString(R.string.filter_another_count)
                        .format(selectedStudios.size - collapsedItemLimit)
                    ImageHelper.setIcon(binding.ivArrow, FmIcons.ARROW_SIMPLE_DOWN_10)
                } else {
                    ImageHelper.setIcon(binding.ivArrow, FmIcons.ARROW_SIMPLE_UP_GREY_10)
                    binding.tvAnotherStudiosCount.text = PrivafenApp.instance.getString(R.string.filter_collapse_selected)
                }
            } else {
                binding.llAnotherStudiosCount.hide()
            }

            // The listener is set again on each bind. It flips expanded and rebinds only position
            // 0, so the group rows are not redrawn.
            binding.llAnotherStudiosCount.setOnClickListenerWithDebounce {
                expanded = !expanded
                this@StudioClassesFilterClassTypesAdapter.notifyItemChanged(0)
            }
        }

        private fun onClassCloseClick(
            classItem: ClassType,
            adapter: StudioClassesFilterClassTypesAdapter,
            it: View,
        ) {
            // This sets the flag to false rather than flipping it, so a repeated tap keeps the
            // type deselected.
            classItem.isSelected = false
            adapter.onItemClick(classItem)
        }
    }

    /**
     * This builds new GroupClassType wrappers, but the ClassType items inside them are the
     * original instances, so selection changes made on them affect groups as well. Groups left
     * with no matching types are dropped. For example, the query "yo" keeps only types whose title
     * contains "yo" in any case.
     */
    fun getFilteredGroups(): List<GroupClassType> = groups
        .map { it.title to it.groupList.filter { el -> el.title.contains(searchQuery, true) } }
        .map { GroupClassType(it.first, it.second) }
        .filter { it.groupList.isNotEmpty() }

    /**
     * This returns the unfiltered list. The parent-selection check relies on it, so a parent can
     * show as selected even when its children are hidden by the search.
     */
    fun getGroups() = groups
    /**
     * This returns the shared list itself rather than a copy, so changes made elsewhere appear on
     * the next header bind.
     */
    fun fetchAllClassTypes(): ArrayList<ClassType> = StudioClassesFilterClassTypesScreen.selectedClassTypes
}
