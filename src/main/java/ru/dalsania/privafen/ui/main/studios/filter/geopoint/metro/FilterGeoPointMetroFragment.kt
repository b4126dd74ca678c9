/*
 * Metro station filter screen: it loads stations from a view model, shows them in a
 * MetroFilterAdapter and records the user's picks in a companion-level list chosen by the filter
 * mode (studios or classes). Clicks on a single station, on a whole line or on the Garden Ring,
 * MCC and BKL toggles add or remove entries in that list. Each adapter item's isSelected flag is
 * then rebuilt from the list by id, and FilterGeoPointRoot.refreshFlow is emitted. The mode is
 * read from the fragment arguments, so they must hold it before mode, currentPoints or adapter is
 * first read.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.common.ExtraKeys
import app.profile.AppSharedPrefsStore
import androidx.core.content.ContextCompat
import ui.binding.StudiosFilterGeopointMetroBinding as FragmentStudiosFilterGeopointMetroBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.FilterGeoPointRoot
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointLabel
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointParentClickListener
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.GeoPointParentModel
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import app.view.ViewInsets

/**
 * Acts as its own label source and is passed to the adapter as both the station click listener and
 * the line-group click listener.
 */
class FilterGeoPointMetroFragment :
    StudiosFilterBaseFragment<FragmentStudiosFilterGeopointMetroBinding>(FragmentStudiosFilterGeopointMetroBinding::inflate),
    GeoPointLabel, GeoPointClickListener, GeoPointParentClickListener {
    companion object {

        // Selections are kept per filter mode and shared across fragment instances
        val studioPoints = ArrayList<GeoPoint>()

        val classPoints = ArrayList<GeoPoint>()

        /**
         * Garden Ring flag for studios mode; written by setCheckedAll, setModeChecked and
         * toggleGarderRing.
         */
        var studiosChecked = false

        var classesChecked = false

        /**
         * Sets the mode's Garden Ring flag from the selection: on only when the city has ring
         * stations and every one of them is chosen.
         */
        fun setCheckedAll(mode: FilterMode) {
            // Any mode other than FilterModeClasses is checked against studioPoints, unlike
            // currentPoints, which gives an empty list for unknown modes.
            val points = if (mode == FilterModeClasses) classPoints else studioPoints
            // Missing city data or a city with no ring stations gives an empty list, so the flag
            // ends up false. For example, with 3 ring stations of which 2 are chosen, the flag is
            // also false.
            val ring = AppSharedPrefsStore.getCityData()?.geoPoints
                ?.filter { MetroFilterOption.ids.contains(it.typeId) && it.inGarderRing }
                .orEmpty()
            // Matching is by id, so duplicate entries in the selection do not change the result.
            val checked = ring.isNotEmpty() && ring.all { station -> points.any { it.id == station.id } }
            if (mode == FilterModeClasses) classesChecked = checked else studiosChecked = checked
        }

        private fun refreshPoints(
            fragment: FilterGeoPointMetroFragment,
            points: List<GeoPoint>
        ) {
            fragment.updateList(points)
        }

        /**
         * Runs once, through the lazy adapter property. Because it reads fragment.mode, the filter
         * mode argument must be set by then.
         */
        private fun createAdapter(fragment: FilterGeoPointMetroFragment): MetroFilterAdapter {
            val mode = fragment.mode

            val inflater = fragment.layoutInflater

            // The three ring callbacks forward the adapter's boolean unchanged to the matching
            // toggle below.
            return MetroFilterAdapter(
                mode,
                inflater,
                fragment,
                fragment,
                onSelectInGardenRingAction = { toggleGarderRing(fragment, it) },
                onSelectInMccRingAction = { toggleMccRing(fragment, it) },
                onSelectInBklAction = { toggleBklRing(fragment, it) },
            )
        }

        /**
         * isChecked is taken as the state before the click: false adds every MCC station not yet
         * chosen, true removes one chosen entry per MCC station. Without a MetroFilterAdapter
         * nothing changes and no filter change is pushed.
         */
        private fun toggleMccRing(fragment: FilterGeoPointMetroFragment, isChecked: Boolean) {
            val list = fragment.adapter
                ?.getItems()
                ?: return

            // Only MCC stations among the adapter's current items are considered. Stations not
            // loaded into the adapter are never added or removed.
            list.forEach {
                if (it.inMccRing) {
                    fragment
                        .currentPoints
                        .filter { chosen -> chosen.id == it.id }
                        .let { clickedPoints ->
                            if (clickedPoints.isEmpty()) {
                                if (!isChecked) {
                                    fragment.currentPoints.add(it)
                                }
                            } else if (isChecked) {
                                // Only the last entry with this id is removed, so if the list held
                                // two copies of a station, one copy stays selected.
                                fragment.currentPoints.remove(
                                    fragment.currentPoints
                                        .filter { chosen -> chosen.id == it.id }
                                        .last()
                                )
                            }
                        }
                }
            }

            // All flags are cleared first, so markSelected sets only the stations still present in
            // currentPoints.
            list.forEach { point -> point.isSelected = false }

            fragment.adapter?.setItems(
                fragment.markSelected(
                    list,
                    fragment.currentPoints
                )
            )

            // Signals FilterGeoPointRoot that the selection changed; the result of tryEmit is
            // ignored.
            FilterGeoPointRoot.refreshFlow.tryEmit(
                true
            )
        }

        /**
         * Follows the same before-click rule as toggleMccRing, but applied to stations with inBkl
         * set.
         */
        private fun toggleBklRing(fragment: FilterGeoPointMetroFragment, isChecked: Boolean) {
            val list = fragment.adapter
                ?.getItems()
                ?: return

            list.forEach {
                if (it.inBkl) {
                    fragment
                        .currentPoints
                        .filter { chosen -> chosen.id == it.id }
                        .let { clickedPoints ->
                            if (clickedPoints.isEmpty()) {
                                if (!isChecked) {
                                    fragment.currentPoints.add(it)
                                }
                            } else if (isChecked) {
                                fragment.currentPoints.remove(
                                    fragment.currentPoints
                                        .filter { chosen -> chosen.id == it.id }
                                        .last()
                                )
                            }
                        }
                }
            }

            list.forEach { point -> point.isSelected = false }

            fragment.adapter?.setItems(
                fragment.markSelected(
                    list,
                    fragment.currentPoints
                )
            )

            FilterGeoPointRoot.refreshFlow.tryEmit(
                true
            )
        }

        /**
         * Works like the MCC and BKL toggles, but first stores the inverse of isChecked as the
         * mode's flag. That flag changes even when there is no adapter and the method returns
         * early. For example, isChecked false sets the flag to true and adds every unchosen ring
         * station.
         */
        private fun toggleGarderRing(fragment: FilterGeoPointMetroFragment, isChecked: Boolean) {
            fragment.setModeChecked(
                !isChecked
            )

            val list = fragment.adapter
                ?.getItems()
                ?: return

            list.forEach {
                if (it.inGarderRing) {
                    fragment
                        .currentPoints
                        .filter { chosen -> chosen.id == it.id }
                        .let { clickedPoints ->
                            if (clickedPoints.isEmpty()) {
                                if (!isChecked) {
                                    fragment.currentPoints.add(it)
                                }
                            } else if (isChecked) {
                                fragment.currentPoints.remove(
                                    fragment.currentPoints
                                        .filter { chosen -> chosen.id == it.id }
                                        .last()
                                )
                            }
                        }
                }
            }

            list.forEach { point -> point.isSelected = false }

            fragment.adapter?.setItems(
                fragment.markSelected(
                    list,
                    fragment.currentPoints
                )
            )

            FilterGeoPointRoot.refreshFlow.tryEmit(
                true
            )
        }

        /**
         * Requests insets for the touched view and returns false, so the touch is not consumed and
         * the list still scrolls and receives clicks.
         */
        private fun hideKeyboardOnTouch(
            view: View,
            event: MotionEvent
        ): Boolean {
            ViewInsets.requestInsetsOf(view)
            return false
        }

        /**
         * Throws if the fragment has no arguments, if the key is absent (because of the !!), or if
         * the stored Parcelable is not a FilterMode.
         */
        private fun readModeArgument(fragment: FilterGeoPointMetroFragment): FilterMode {
            val bundle = fragment.requireArguments()
            val key = ExtraKeys.argFilterModeKey

            return bundle.getParcelable<Parcelable>(key)!! as FilterMode
        }
    }

    override val viewModel by viewModels<FilterGeoPointMetroViewModel>()

    /**
     * Read once, on first access, and fixed for the fragment's lifetime.
     */
    private val mode: FilterMode by lazy { readModeArgument(this) }

    /**
     * Returns the shared companion list for studios or classes mode. Any other mode gets a fresh
     * empty list on every call, so additions made through it are discarded.
     */
    val currentPoints: ArrayList<GeoPoint>
        get() {
            return when {
                mode == FilterModeStudios -> studioPoints
                mode == FilterModeClasses -> classPoints
                else -> ArrayList()
            }
        }

    /**
     * Built once per fragment instance. createAdapter never returns null, so the safe calls on it
     * always run once the adapter exists.
     */
    internal val adapter: MetroFilterAdapter? by lazy { createAdapter(this) }

    /**
     * Does nothing for modes other than studios and classes.
     */
    fun setModeChecked(checked: Boolean) {
        when {
            mode == FilterModeStudios -> studiosChecked = checked
            mode == FilterModeClasses -> classesChecked = checked
        }
    }

    /**
     * Mutates the items in place and returns the same list instance, comparing every item with
     * every chosen point by id(). For example, items A, B and C with chosen [B] leave only B
     * selected.
     */
    private fun markSelected(
        list: List<GeoPoint>,
        pointsList: ArrayList<GeoPoint>
    ): List<GeoPoint> {
        list.forEach { it.isSelected = false }
        list.forEachIndexed { i, _ ->
            pointsList.forEachIndexed { b, _ ->
                if (list[i].id() == pointsList[b].id()) {
                    list[i].isSelected = true
                }
            }
        }

        return list
    }

    /**
     * Replaces the adapter's items and reattaches the adapter to the RecyclerView on each load.
     */
    private fun updateList(list: List<GeoPoint>) {
        adapter?.setItems(
            markSelected(
                list,
                currentPoints
            )
        )

        binding.let {
            it.filterSelectList.adapter = adapter
        }
    }

    /**
     * Each success state from the view model passes its stations to refreshPoints. Collection
     * lasts as long as the scope it is given.
     */
    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewModel
            .getGeoPoints()
            .onEach { state ->
                handleState(state, onSuccess = { content: MetroFilterContent ->
                    refreshPoints(
                        fragment = this@FilterGeoPointMetroFragment,
                        points = content.stations
                    )
                })
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Sets up a vertical list and hooks the touch listener that requests insets without consuming
     * the touch.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.filterSelectList.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            it.setOnTouchListener { view, event -> hideKeyboardOnTouch(view, event) }
        }
    }

    /**
     * Clears this mode's shared selection, which also affects any other instance in the same mode,
     * resets its ring flag and emits a refresh. If the adapter has not been built yet, it is
     * created here.
     */
    override fun initViews() {
        currentPoints.clear()
        setModeChecked(false)
        FilterGeoPointRoot.refreshFlow.tryEmit(true)

        // The selection flags on the adapter's existing items are cleared in place before the
        // items are handed back.
        adapter?.let { adapter ->
            adapter.setItems(
                adapter.getItems().map {
                    it.apply { isSelected = false }
                }
            )
        }
    }

    override fun getScreenTitle(context: Context): String =
        context.getString(R.string.filter_metro_title)

    /**
     * Gives an empty label until the fragment is added. After that it shows the title followed by
     * the number of entries in the list, duplicates included, in the accent colour, such as the
     * title plus " 3". With nothing chosen it shows the bare title.
     */
    override fun getLabel(): Spannable {
        return if (isAdded) {
            val context = requireContext()

            val title = getScreenTitle(context)
            val size = currentPoints.size

            val spannableStringBuilder = SpannableStringBuilder(title)

            if (size != 0) {
                spannableStringBuilder.append(
                    " $size",
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                    0
                )
            }

            SpannableString.valueOf(spannableStringBuilder)
        } else {
            SpannableString("")
        }
    }

    /**
     * For a whole-line item, isSelected is its state before the click. When it is selected, one
     * entry is removed for each loaded station whose metroLineId equals the line item's id as a
     * string. Otherwise each such station not yet chosen is added. A single station is toggled by
     * id.
     */
    override fun onGeoPointClick(geoPoint: GeoPoint) {
        if (geoPoint.isLineAllStation) {
            if (geoPoint.isSelected) {
                adapter?.getItems()?.let { list ->
                    list
                        .filter { it.metroLineId == geoPoint.id.toString() }
                        .forEach { point ->
                            currentPoints
                                .filter { chosen -> chosen.id == point.id }
                                .let { clickedPoints ->
                                    if (clickedPoints.isNotEmpty()) {
                                        currentPoints.remove(
                                            currentPoints
                                                .filter { chosen -> chosen.id == point.id }
                                                .last()
                                        )
                                    }
                                }
                        }
                }
            } else {
                adapter?.getItems()?.let { points ->
                    points
                        .filter { it.metroLineId == geoPoint.id.toString() }
                        .forEach {
                            currentPoints
                                .filter { chosen -> chosen.id == it.id }
                                .let { clickedPoint ->
                                    if (clickedPoint.isEmpty()) {
                                        currentPoints.add(it)
                                    }
                                }
                        }
                }
            }
        } else {
            currentPoints
                .filter { point -> point.id == geoPoint.id }
                .let { clickedPoints ->
                    if (clickedPoints.isNotEmpty()) currentPoints.remove(
                        currentPoints
                            .filter { point -> point.id == geoPoint.id }
                            .last()
                    )
                    else currentPoints.add(geoPoint)
                }
        }

        // Rebuilds every item's selection from currentPoints, then notifies FilterGeoPointRoot, on
        // every click path.
        adapter?.getItems()?.let { list ->
            list.forEach { it.isSelected = false }

            adapter?.setItems(markSelected(list, currentPoints))
        }

        FilterGeoPointRoot.refreshFlow.tryEmit(true)
    }

    /**
     * Passes the group's typeName and metroLineId to the adapter; expanded chooses onGroupChecked,
     * otherwise onGroupUnchecked is called.
     */
    override fun onParentClick(geoPointParent: GeoPointParentModel, expanded: Boolean) {
        if (expanded) adapter?.onGroupChecked(geoPointParent.typeName, geoPointParent.metroLineId)
        else adapter?.onGroupUnchecked(geoPointParent.typeName, geoPointParent.metroLineId)
    }
}
