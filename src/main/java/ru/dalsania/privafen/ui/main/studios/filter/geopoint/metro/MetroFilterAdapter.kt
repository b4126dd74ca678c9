/*
 * Shows metro stations in a RecyclerView with a fixed header at position 0 and, below it, rows
 * built from either the full station list or a filtered one. setItems and updateItems store the
 * list in allItems or filteredItems. rebuildItems then arranges that list by the current SortMode
 * into the private items list. Every later position is shifted by one to skip the header before
 * rows go to the DelegatesManager. In line mode each line gets a parent row, and its stations plus
 * an all-line row appear only while its id is in selectedLineIds, which onGroupChecked and
 * onGroupUnchecked change.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ui.binding.ItemFilterCheckedBinding
import ui.binding.MetroFilterHeaderBinding
import adapterdelegates.DelegatesManager
import app.studios.filter.DelegateLineGeoPointDelegate
import app.studios.filter.GeoPointDelegate
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointParentClickListener
import app.studios.filter.GeoPointParentDelegate
import app.ui.helpers.ImageColorUtils
import clicks.onClick
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.DelegateAdapterEmptyPlaceholder
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.GeoPointParentModel
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.util.getCityId
import ru.privafen.mobile.network.api.models.SelectableModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.BaseSelectAdapter
import app.profile.UserSession
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.show

internal class MetroFilterAdapter(
    private val mode: FilterMode,
    layoutInflater: LayoutInflater,
    geoPointParentClickListener: GeoPointParentClickListener,
    clickListener: GeoPointClickListener,
    private val onSelectInGardenRingAction: (Boolean) -> Unit,
    private val onSelectInMccRingAction: (Boolean) -> Unit,
    private val onSelectInBklAction: (Boolean) -> Unit
) : BaseSelectAdapter<GeoPoint>() {

    /**
     * View type returned only for position 0; it has to differ from every type the
     * DelegatesManager hands out, or onCreateViewHolder would build a header for a delegate row.
     */
    private val headerViewType = 1000
    private var delegateManager = DelegatesManager()

    /**
     * Rows shown below the header: stations, line parent rows, all-line rows and one end
     * placeholder. Its indexes are adapter positions minus one.
     */
    private var items: MutableList<SelectableModel> = mutableListOf()

    private var sortMode: SortMode = ByTitle

    var userInfoProvider = UserSession()

    /**
     * Ids of the expanded lines. The set outlives rebuilds, so a line stays open after sorting or
     * filtering until onGroupUnchecked removes it.
     */
    private val selectedLineIds = mutableSetOf<String>()

    init {
        delegateManager.apply {
            addDelegate(GeoPointParentDelegate(layoutInflater, geoPointParentClickListener))
            addDelegate(DelegateLineGeoPointDelegate(layoutInflater, clickListener))
            addDelegate(GeoPointDelegate(layoutInflater, clickListener))
            addDelegate(DelegateAdapterEmptyPlaceholder(layoutInflater))
        }
    }

    private inner class HeaderViewHolder(binding: MetroFilterHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val sortTypeTabs: TabLayout = binding.sortTypeTabs
        val toMoscowGroupRingStation: LinearLayout = binding.toMoscowGroupRingStation
        val gardenRingBlock: ItemFilterCheckedBinding = binding.llAllStationInGarderRing
        val mccRingBlock: ItemFilterCheckedBinding = binding.llAllStationInMccRing
        val bklBlock: ItemFilterCheckedBinding = binding.llAllStationInBkl

        fun bindHeader() {
            // The ring block is bound only when the session's city id equals 1; otherwise the
            // three checkboxes below are left untouched.
            val isMoscow = userInfoProvider.getUserInfo().getCityId() == 1

            val context = itemView.context
            // In line mode this counts parent rows. In title mode items has no parent rows, so it
            // counts distinct non-null metroLineId values: stations on lines "3", "3" and "7" give
            // 2, and the tabs stay visible.
            val geoParentCount = if (this@MetroFilterAdapter.items.any { it is GeoPointParentModel }) {
                this@MetroFilterAdapter.items.filter { (it as? GeoPointParentModel) != null }.size
            } else {
                // Для станций мы считаем уникальные линии, чтобы скрывать tabs при одной линии
                this@MetroFilterAdapter.items
                    .filterIsInstance<GeoPoint>()
                    .mapNotNull { it.metroLineId }
                    .toSet()
                    .size
            }

            if (toMoscowGroupRingStation.setVisibleIf(isMoscow).isVisible) {
                with(gardenRingBlock) {
                    // Checked state is computed from allItems, not the filtered list, so a search
                    // does not change it.
                    checkbox.isChecked = areAllGardenRingSelected()
                    checkbox.text = context.getString(R.string.filter_all_metro_station_in_garden_ring)
                    // The callback receives the negation of checkbox.isChecked as read inside the
                    // click action; the MCC and BKL checkboxes below follow the same rule.
                    checkbox.onClick(action = { invokeGardenRingAction(checkbox.isChecked) })
                    ImageColorUtils.applyColorFilter(headerIcon.show(), "#954E38")
                }
                with(mccRingBlock) {
                    checkbox.isChecked = areAllMccRingSelected()
                    checkbox.text = context.getString(R.string.filter_all_metro_station_in_mcc_ring)
                    checkbox.onClick(action = { invokeMccRingAction(checkbox.isChecked) })
                    ImageColorUtils.applyColorFilter(headerIcon.show(), "#F9BCD1")
                }
                with(bklBlock) {
                    checkbox.isChecked = areAllBklSelected()
                    checkbox.text = context.getString(R.string.filter_all_metro_station_in_bkl)
                    checkbox.onClick(action = { onSelectInBklAction.invoke(!checkbox.isChecked) })
                    ImageColorUtils.applyColorFilter(headerIcon.show(), "#59B9EA")
                }
            }

            // Если только одна линия, прячем переключение сортировки
            sortTypeTabs.setVisibleIf(geoParentCount > 1)
            // bindHeader runs on every rebind of the header, so old listeners are cleared first;
            // otherwise each bind would add one more listener and a single tab change would fire
            // all of them.
            sortTypeTabs.clearOnTabSelectedListeners()
            sortTypeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Position 0 picks title order; any other position, or a null tab, picks line
                    // order.
                    if (tab?.position == 0) {
                        sortMode = ByTitle
                    } else {
                        sortMode = ByMetroLine
                    }
                    // Hands over allItems, whereas onGroupChecked passes filteredItems.
                    notifyItemsChanged(items = this@MetroFilterAdapter.allItems)
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }
    }

    /**
     * True when no station in allItems with inGarderRing is unselected, including when there are
     * none, so an empty ring shows as checked. The two methods below apply the same rule to
     * inMccRing and inBkl.
     */
    private fun areAllGardenRingSelected(): Boolean {
        return allItems.filter { it.inGarderRing }.filterNot { it.isSelected }.isEmpty()
    }

    private fun areAllMccRingSelected(): Boolean {
        return allItems.filter { it.inMccRing }.filterNot { it.isSelected }.isEmpty()
    }

    private fun areAllBklSelected(): Boolean {
        return allItems.filter { it.inBkl }.filterNot { it.isSelected }.isEmpty()
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so before any setItems call the count is 1.
        return items.size + 1 // header
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            headerViewType
        } else {
            // Shifted by one because items excludes the header: position 1 maps to items[0].
            delegateManager.getItemViewType(items, position - 1)
        }
    }

    override fun setItems(data: List<GeoPoint>) {
        allItems = data
        // rebuildItems sorts the list it gets in place, so allItems itself is reordered and must
        // allow modification.
        rebuildItems(items = allItems as MutableList<GeoPoint>)
        notifyDataSetChanged()
    }

    override fun updateItems(geoPoints: MutableList<GeoPoint>, filter: String?) {
        filteredItems = geoPoints
        // filteredItems is sorted in place the same way.
        rebuildItems(items = filteredItems as MutableList<GeoPoint>)
        notifyDataSetChanged()
    }

    private fun rebuildItems(items: MutableList<GeoPoint>) {
        // Stations get delegateLine in every mode except line sort. It is set on allItems even
        // when rebuilding from filteredItems.
        allItems.forEach { it.delegateLine = sortMode != ByMetroLine }
        when (sortMode) {
            is ByMetroLine -> populateByMetroLine(items = items)
            is ByTitle -> populateByTitle(items = items)
        }
    }

    private fun populateByTitle(items: MutableList<GeoPoint>) {
        this.items.clear()
        // nullsLast orders null elements after the rest. The titles themselves are compared by
        // compareBy, which puts a null title before any non-null one.
        items.sortWith(nullsLast(compareBy<GeoPoint> { it.title }))
        var previousTypeId = -1
        items.forEach {
            if (it.typeId != null && it.typeId != previousTypeId) {
                previousTypeId = it.typeId!!
            }
            this.items.add(it)
        }
        // Every rebuild ends with one placeholder row, so items is never empty after a rebuild.
        this.items.add(DelegateAdapterEmptyPlaceholder.EndPlaceHolderModel(typeName = ""))
    }

    private fun populateByMetroLine(items: MutableList<GeoPoint>) {
        this.items.clear()
        // Sorting by line title first keeps each line's stations together, which the line-change
        // check below depends on. A missing line title sorts as an empty string, ahead of named
        // lines.
        items.sortWith(
            nullsLast(
                compareBy<GeoPoint>(
                    { model -> model.metroLineTitle ?: "" },
                    { model -> model.title },
                )
            )
        )
        var currentMetroLineId: String? = null
        items.forEach {
            // A station whose metroLineId is null is never in the set, so it is left out of line
            // mode entirely.
            val isExpanded = selectedLineIds.contains(it.metroLineId)
            // A new parent row starts whenever the line id differs from the previous station's.
            if (it.metroLineId != null && it.metroLineId != currentMetroLineId) {
                this.items.add(
                    GeoPointParentModel(
                        typeName = it.metroLineTitle ?: "",
                        expandState = isExpanded,
                        metroLineColor = it.metroLineColor,
                        metroLineId = it.metroLineId
                    )
                )
                currentMetroLineId = it.metroLineId

                if (isExpanded) {
                    // The all-line row is checked only when no station of this line in the passed
                    // list is unselected.
                    val allItemsInGroupIsChecked = items
                        .filter { item ->
                            item.metroLineId == it.metroLineId && !item.isSelected
                        }
                        .isEmpty()

                    this.items.add(
                        GeoPoint(
                            id = it.metroLineId!!.toInt(),
                            title = PrivafenApp.context.getString(R.string.filter_all_metro_line),
                            isLineAllStation = true
                        ).apply {
                            isSelected = allItemsInGroupIsChecked
                        }
                    )
                }
            }
            // A collapsed line contributes only its parent row.
            if (isExpanded) {
                this.items.add(it)
            }
        }
        this.items.add(DelegateAdapterEmptyPlaceholder.EndPlaceHolderModel(typeName = ""))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header is recognised by holder type; any other holder gets its row at position minus
        // one.
        if (holder is HeaderViewHolder) {
            holder.bindHeader()
        } else {
            return delegateManager.onBindViewHolder(items, position - 1, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            // Inflated unattached, since RecyclerView attaches item views itself.
            val binding = MetroFilterHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HeaderViewHolder(binding)
        } else {
            delegateManager.onCreateViewHolder(parent, viewType)
        }
    }

    private fun invokeGardenRingAction(isChecked: Boolean) {
        onSelectInGardenRingAction.invoke(!isChecked)
    }

    private fun invokeMccRingAction(isChecked: Boolean) {
        onSelectInMccRingAction.invoke(!isChecked)
    }

    override fun onGroupChecked(groupName: String, parentId: String?) {
        // A null parentId leaves the set unchanged but still triggers the refresh.
        parentId?.let { selectedLineIds.add(it) }
        notifyItemsChanged(items = filteredItems)
    }

    override fun onGroupUnchecked(groupName: String, parentId: String?) {
        // Removes rows in place without a rebuild: stations are matched by line title and the
        // all-line row by id. For example, parentId "5" matches the row built from metroLineId
        // "5", while "05" would not, since toInt gives 5.
        parentId?.let { selectedLineIds.remove(it) }
        items.removeAll { it is GeoPoint && it.metroLineTitle == groupName }
        items.removeAll { it is GeoPoint && it.isLineAllStation && it.id.toString() == parentId }
        notifyDataSetChanged()
    }

    /**
     * Tab 0 maps to ByTitle and any other tab to ByMetroLine. The when in rebuildItems covers both
     * subclasses, so it needs no else branch.
     */
    sealed class SortMode
    object ByTitle: SortMode()
    object ByMetroLine: SortMode()
}
