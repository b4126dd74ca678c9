/*
 * Shows metro stations as a RecyclerView list with a fixed header row at position 0, and the
 * stations below it come from delegate view types. The header shows the selected stations as
 * chips. It also holds the search box, the garden-ring and MCC-ring checkboxes and the sort tabs.
 * updateData and updateFilteredData store a list, call rebuildItems to turn it into the flat items
 * list for the current sortMode, and refresh the view. In line-sort mode, each metro line gets a
 * parent row, and its stations appear only while the line id is in expandedGroups. The selection
 * callbacks are passed in, so this adapter only reports selections to them.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout

import databinding.ItemGeoPointMetroHeaderBinding

import adapterdelegates.DelegatesManager

import filterable.FilterableAdapter

import fonts.FontLoader

import geopointdelegates.GeoPointDelegate
import geopointdelegates.GeoPointLineDelegate
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointParentClickListener
import geopointdelegates.GeoPointParentDelegate

import app.ui.helpers.ImageHelper

import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.DelegateAdapterEmptyPlaceholder
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.GeoPointParentModel
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.mobile.network.api.models.SelectableModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmIcons

class GeoPointMetroAdapter(
    val mode: FilterMode,
    inflater: LayoutInflater,
    geoPointParentClickListener: GeoPointParentClickListener,
    clickListener: GeoPointClickListener,
    private val onSelectMetroAction: (GeoPoint) -> Unit,
    private val onSelectInGardenRingAction: (Boolean) -> Unit,
    private val onSelectInMccRingAction: (Boolean) -> Unit
) : FilterableAdapter<GeoPoint>() {
    /**
     * Returned for position 0 and used by onCreateViewHolder to pick the header holder, so no
     * delegate may use this value as its own view type.
     */
    private val headerViewType = 1000
    /**
     * Flat rows shown after the header: stations, line parent models, synthetic all-line rows and
     * a closing placeholder, rebuilt by the build methods.
     */
    private var items = mutableListOf<SelectableModel>()
    private var delegates = DelegatesManager()
    private val collapsedCount = 3
    /**
     * Read by the header: while true, only three chips are drawn and the toggle row offers the
     * remaining count.
     */
    private var expanded = true
    private var sortMode: SortMode = TypeSortMode
    private var filterStorage: UserSession = UserSession()

    /**
     * Selected stations for the header chips, read from FilterGeoPointMetroFragment's studios or
     * classes list by mode; any other mode yields a new empty list.
     */
    private val modeItems: ArrayList<GeoPoint>
        get() {
            return when (mode) {
                FilterModeStudios -> {
                    FilterGeoPointMetroFragment.studios
                }
                FilterModeClasses -> {
                    FilterGeoPointMetroFragment.classes
                }
                else -> arrayListOf()
            }
        }

    /**
     * True when no garden-ring station is unselected, which includes the case where the list has
     * no ring stations at all.
     */
    private val checkGardenRingAllSelected: Boolean
        get() {
            val inRingStations = getAllItems().filter { (it as GeoPoint).inGarderRing }
            val anyNotSelected = inRingStations.filter { !(it as GeoPoint).isSelected }
            return anyNotSelected.isEmpty()
        }

    /**
     * Same rule as the garden-ring check, applied to stations flagged inMccRing.
     */
    private val checkMccRingAllSelected: Boolean
        get() {
            val inRingStations = getAllItems().filter { (it as GeoPoint).inMccRing }
            val anyNotSelected = inRingStations.filter { !(it as GeoPoint).isSelected }
            return anyNotSelected.isEmpty()
        }

    /**
     * Registration order defines the row kinds the delegate manager can resolve for entries in
     * items.
     */
    init {
        delegates.addDelegate(GeoPointParentDelegate(inflater, geoPointParentClickListener))
        delegates.addDelegate(GeoPointDelegate(inflater, clickListener))
        delegates.addDelegate(GeoPointLineDelegate(inflater, clickListener))
        delegates.addDelegate(DelegateAdapterEmptyPlaceholder(inflater))
    }

    fun getFilterStorage(): UserSession = filterStorage

    private val expandedGroups = mutableSetOf<String>()

    sealed class SortMode
    object MetroLineSortMode : SortMode()
    object TypeSortMode : SortMode()

    /**
     * Stores the full list, rebuilds rows from it and redraws every position, header included.
     */
    override fun updateData(data: MutableList<GeoPoint>) {
        setAllItems(data)
        rebuildItems(this.getAllItems() as MutableList<GeoPoint>)
        notifyDataSetChanged()
    }

    /**
     * filterQuery is not used here; rows are rebuilt from the stored filtered list.
     */
    override fun updateFilteredData(geoPoints: MutableList<GeoPoint>, filterQuery: String?) {
        setFilteredItems(geoPoints)
        rebuildItems(this.getFilteredItems() as MutableList<GeoPoint>)
        notifyDataSetChanged()
    }

    /**
     * Changes items directly without a rebuild. It drops the line's stations by title and its
     * synthetic all-line row by id, so a line parent row stays visible.
     */
    override fun collapseGroup(groupName: String, metroLineId: String?) {
        metroLineId?.let { expandedGroups.remove(it) }
        items.removeAll { it is GeoPoint && it.metroLineTitle == groupName }
        items.removeAll { it is GeoPoint && it.isLineAllStation && it.id.toString() == metroLineId }
        notifyDataSetChanged()
    }

    /**
     * Recording the id first lets buildLineSortedItems include this line's stations when it
     * rebuilds from the filtered list.
     */
    override fun expandGroup(groupName: String, parentId: String?) {
        parentId?.let { expandedGroups.add(it) }
        updateFilteredData(getFilteredItems())
    }

    /**
     * One extra row for the header at position 0.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * Delegate positions are shifted by one, so position 3 maps to items[2].
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else delegates.getItemViewType(items, position - 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderHeader) {
            holder.bindView()
        } else {
            delegates.onBindViewHolder(items, position - 1, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            ViewHolderHeader(ItemGeoPointMetroHeaderBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false))
        } else {
            delegates.onCreateViewHolder(parent, viewType)
        }
    }

    private fun getMetroAction() = onSelectMetroAction

    private fun getCollapsedCount() = collapsedCount

    private fun getModeItemsOf() = this.modeItems

    private fun isGardenRingAllSelected() = checkGardenRingAllSelected

    private fun isMccRingAllSelected() = checkMccRingAllSelected

    private fun isExpanded() = expanded

    /**
     * Passes the inverse of the checkbox's isChecked value read when the click listener runs.
     */
    private fun onGardenRingChecked(state: Boolean) {
        onSelectInGardenRingAction.invoke(!state)
    }

    private fun onMccRingChecked(state: Boolean) {
        onSelectInMccRingAction.invoke(!state)
    }

    private fun setSortMode(mode: SortMode) {
        sortMode = mode
    }

    private fun setExpanded(state: Boolean) {
        expanded = state
    }

    /**
     * Header row; each bind rebuilds the chips and reattaches all listeners from the adapter's
     * current state.
     */
    inner class ViewHolderHeader(binding: ItemGeoPointMetroHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        val searchView = binding.searchView
        val arrowIcon = binding.ivArrow
        val chipGroup = binding.chipGroup
        val anotherStudiosContainer = binding.llAnotherStudiosCount
        val anotherStudiosCount = binding.tvAnotherStudiosCount
        val sortTypeTabs = binding.sortTypeTabs

        val toMoscowContainer = binding.toMoscowGroupRingStation

        val gardenRingRow = binding.llAllStationInGarderRing

        val mccRingRow = binding.llAllStationInMccRing

        private fun onChipClicked(item: GeoPoint, view: View) {
            getMetroAction().invoke(item)
        }

        /**
         * The chip group is cleared first so that repeated binds do not add chips a second time.
         */
        fun bindView() {
            val context = itemView.context
            chipGroup.removeAllViews()
            val wholeSize = getModeItemsOf().size
            // only the first three chips are shown while the flag is set
            val selectedSize = if (isExpanded()) 3 else wholeSize
            if (wholeSize > 0) {
                chipGroup.show()
            } else {
                chipGroup.hide()
            }
            // Each chip is drawn checked with a close icon. Tapping it hands the station to
            // onSelectMetroAction.
            getModeItemsOf().take(selectedSize).forEach { point ->
                val chip = Chip(chipGroup.context)
                chip.setCheckable(true)
                chip.setCheckedIconVisible(false)
                chip.setChipMinHeight(30.dpToPx(context).toFloat())
                chip.setChipBackgroundColorResource(R.color.background)
                chip.ensureAccessibleTouchTarget(38.dpToPx(context))
                chip.setTypeface(FontLoader.getFont(context, R.font.rftone_regular))
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                chip.setChecked(true)
                chip.setText(point.title)
                chip.setCloseIconVisible(true)
                chip.setCloseIconTintResource(R.color.blackEver)
                chip.setCloseIcon(ImageHelper.getIconDrawable(FmIcons.CLOSE_SMALL))
                chip.setOnClickListener {
                    onChipClicked(point, it)
                }
                chipGroup.addView(chip)
            }
            // Example: with 5 selected stations while expanded, 3 chips are drawn and the text is
            // formatted with 5 − 3 = 2; collapsed, all 5 show with the collapse label.
            if (wholeSize > getCollapsedCount()) {
                anotherStudiosContainer.show()
                if (isExpanded()) {
                    val s = PrivafenApp.context
                        .getString(R.string.filter_another_count)
                    anotherStudiosCount.text =
                        String.format(s, wholeSize - getCollapsedCount())
                    ImageHelper.setIcon(arrowIcon, FmIcons.ARROW_SIMPLE_DOWN_10)
                } else {
                    ImageHelper.setIcon(arrowIcon, FmIcons.ARROW_SIMPLE_UP_GREY_10)
                    anotherStudiosCount.text =
                        PrivafenApp.context
                            .getString(R.string.filter_collapse_selected)
                }
            } else {
                anotherStudiosContainer.hide()
            }
            // Toggling the flag and refreshing only position 0 redraws the header without
            // rebuilding the station rows.
            anotherStudiosContainer.setOnClickListenerWithDebounce {
                setExpanded(!isExpanded())
                notifyItemChanged(0)
            }
            // Filtering runs only on submit; typing returns true without filtering.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    this@GeoPointMetroAdapter.filter.filter(query ?: "")
                    return true
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    return true
                }
            })
            // The Moscow ring block and the sort tabs both show only when the session's cityId is
            // 1.
            toMoscowContainer.showOrHide(getFilterStorage().cityId == 1)
            // Checkbox state is taken from the all-selected checks against the full item list, not
            // the filtered one.
            gardenRingRow.checkbox.setChecked(isGardenRingAllSelected())
            gardenRingRow.checkbox.text = context.getString(R.string.filter_all_metro_station_in_garden_ring)
            gardenRingRow.checkbox.setOnClickListenerWithDebounce {
                onGardenRingChecked(gardenRingRow.checkbox.isChecked)
            }
            mccRingRow.checkbox.setChecked(isMccRingAllSelected())
            mccRingRow.checkbox.text = context.getString(R.string.filter_all_metro_station_in_mcc_ring)
            mccRingRow.checkbox.setOnClickListenerWithDebounce {
                onMccRingChecked(mccRingRow.checkbox.isChecked)
            }
            sortTypeTabs.showOrHide(getFilterStorage().cityId == 1)
            // Clearing first keeps listeners from piling up, since bindView runs again on every
            // header refresh.
            sortTypeTabs.clearOnTabSelectedListeners()
            sortTypeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab 0 or a null tab selects type sorting; any other tab selects line
                    // sorting.
                    if (tab != null && tab.position == 0) {
                        setSortMode(TypeSortMode)
                    } else {
                        setSortMode(MetroLineSortMode)
                    }
                    // An empty search box rebuilds from all items. Otherwise the filtered items are
                    // used, so a search filter stays applied after the sort tab changes.
                    updateFilteredData(if (searchView.query.isNullOrEmpty()) getAllItems() else getFilteredItems())
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * Sets delegateLine on every stored item, not only on the passed list: true except in
     * line-sort mode. It then fills items with the builder for the current mode.
     */
    fun rebuildItems(geoPoints: MutableList<GeoPoint>) {
        getAllItems().forEach {
            (it as GeoPoint).delegateLine = sortMode != MetroLineSortMode
        }
        when (sortMode) {
            is MetroLineSortMode -> buildLineSortedItems(geoPoints)
            is TypeSortMode -> buildTypeSortedItems(geoPoints)
        }
    }

    /**
     * Sorts the given list in place by title, then copies every point into items and ends with a
     * placeholder row. lastTypeId is tracked but adds no rows.
     */
    private fun buildTypeSortedItems(geoPoints: MutableList<GeoPoint>) {
        items.clear()
        geoPoints.sortWith(nullsLast(compareBy<GeoPoint> { point -> point.title }))
        var lastTypeId = -1
        geoPoints.forEach { point ->
            if (point.typeId != null && point.typeId != lastTypeId) {
                lastTypeId = point.typeId!!
            }
            items.add(point)
        }
        items.add(DelegateAdapterEmptyPlaceholder.EndPlaceHolderModel(""))
    }

    /**
     * Sorts the given list in place by line title, using an empty string for none, then by station
     * title, so each line's stations are contiguous. A parent row is added whenever metroLineId
     * changes.
     */
    private fun buildLineSortedItems(geoPoints: MutableList<GeoPoint>) {
        items.clear()
        geoPoints.sortWith(
            nullsLast(
                compareBy<GeoPoint>({ point -> point.metroLineTitle ?: "" }, { point -> point.title })
            )
        )
        // Holds the id of the line whose parent row was added last, so each line gets one parent
        // row while its sorted stations follow.
        var lastMetroLineId: String? = null
        geoPoints.forEach { point ->
            val expanded = expandedGroups.contains(point.metroLineId)
            if (point.metroLineId != null && point.metroLineId != lastMetroLineId) {
                items.add(
                    GeoPointParentModel(
                        point.metroLineTitle ?: "",
                        expanded,
                        point.metroLineColor,
                        point.metroLineId
                    )
                )
                lastMetroLineId = point.metroLineId
                // Expanded lines get a synthetic row whose id is the line id parsed with toInt,
                // which throws if the id is not numeric. It is marked selected only when every
                // station of that line in the given list is selected.
                if (expanded) {
                    val isLineAllStationSelected =
                        geoPoints.filter { it.metroLineId == point.metroLineId && !it.isSelected }.isEmpty()
                    // synthetic item selecting every station of the line
                    val allLineStation: SelectableModel = GeoPoint(
                        id = point.metroLineId!!.toInt(),
                        title = PrivafenApp.context.getString(R.string.filter_all_metro_line),
                        isLineAllStation = true
                    )
                    allLineStation.isSelected = isLineAllStationSelected
                    items.add(allLineStation)
                }
            }
            if (expanded) {
                items.add(point)
            }
        }

        // A closing placeholder row always follows the list, even when the list is empty.
        items.add(DelegateAdapterEmptyPlaceholder.EndPlaceHolderModel(""))
    }
}
