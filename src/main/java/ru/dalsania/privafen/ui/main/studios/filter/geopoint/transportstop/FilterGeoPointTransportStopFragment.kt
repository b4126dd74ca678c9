/*
 * Shows a searchable list of geo points and lets the user toggle them into a selection that lives
 * in the companion object, with one list per filter mode, so it outlasts this fragment.
 * onLaunchCollectors collects the view model's flow, and each successful list goes to
 * setupAdapter. setupAdapter marks the points whose id matches the selection. Each click goes to
 * onGeoPointClick, which updates the shared list, re-marks the adapter items and emits on
 * FilterGeoPointRoot.refreshFlow. getLabel turns the selection size into the screen's label text.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.content.Context

import androidx.appcompat.widget.SearchView
import androidx.core.text.toSpannable
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.common.ExtraKeys
import app.theme.onEditorAction as setEditorActionListener
import ru.dalsania.privafen.ui.main.studios.filter.setEditorActionListener
import app.view.ViewInsets
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import ru.privafen.ui.getColorCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.dalsania.privafen.R
import ui.binding.StudiosFilterGeopointBinding3 as FragmentStudiosFilterGeopointBinding
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.FilterGeoPointRoot
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointLabel
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

class FilterGeoPointTransportStopFragment :
    StudiosFilterBaseFragment<FragmentStudiosFilterGeopointBinding>(FragmentStudiosFilterGeopointBinding::inflate),
    GeoPointLabel, GeoPointClickListener {
    override val viewModel: FilterGeoPointTransportStopViewModel by viewModels()
    private var adapter: TransportStopAdapter? = null

    /**
     * Read once, on first access, from the arguments; the !! throws if the key is missing, so the
     * fragment must be created with a mode.
     */
    private val mode: FilterMode by lazy {
        requireArguments().run { getParcelable(ExtraKeys.argFilterModeKey)!! }
    }

    // Selection list shared by the current filter mode; unknown modes get a throwaway list
    val selected: ArrayList<GeoPoint>
        get() = when (mode) {
            FilterModeStudios -> selectedForStudios
            FilterModeClasses -> selectedForClasses
            else -> ArrayList()
        }

    private fun setupAdapter(cities: List<GeoPoint>) {
        // Each successful emission builds a fresh adapter and replaces the old one, so any search
        // filter applied before is lost.
        adapter = TransportStopAdapter(layoutInflater, this)

        adapter?.setData(
            cities.markSelected(selected)
        )

        binding.filterSelectList.adapter = adapter
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query filters by the empty string. Filtering runs only on submit, because
                // onQueryTextChange does nothing and just returns true.
                adapter?.filter?.filter(query ?: "")
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })

        binding.filterSelectList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.searchView.setEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) ViewInsets.requestInsetsOf(v!!)
            true
        }

        binding.filterSelectList.setOnTouchListener { v, _ ->
            ViewInsets.requestInsetsOf(v!!)
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // clicks.
            false
        }
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewModel.getGeoPoints().onEach {
            handleState(it, onSuccess = { cities: List<GeoPoint> ->
                setupAdapter(cities)
            })
        }.launchIn(lifecycleScope)
    }

    override fun initViews() {
        // This clears the shared companion list for the current mode, not a copy, so every holder
        // of that list sees it emptied.
        selected.clear()
        FilterGeoPointRoot.refreshFlow.tryEmit(true)
        adapter?.apply {
            // Sets every adapter item back to unselected so the rows match the now empty
            // selection.
            setData(originalItems().map { item ->
                item.isSelected = false
                item
            })
        }
    }

    override fun getScreenTitle(context: Context): String = context.getString(R.string.filter_transport_stop_title)

    override fun getLabel(): Spannable {
        if (!isAdded) {
            return "".toSpannable()
        }

        val title = getScreenTitle(requireContext())
        // For example, with two points selected the label is the title followed by " 2", and only
        // that appended part is tinted with colorAccent.
        val count = selected.size

        return SpannableStringBuilder(title).apply {
            if (count != 0) {
                this.append(" $count", ForegroundColorSpan(requireContext().getColorCompat(R.color.colorAccent)), 0)
            }
        }.toSpannable()
    }

    override fun onGeoPointClick(geoPoint: GeoPoint) {
        // Membership here uses contains and remove, which rely on GeoPoint equality, while
        // markSelected matches items by id().
        if (selected.contains(geoPoint)) {
            selected.remove(geoPoint)
        } else {
            selected.add(geoPoint)
        }

        adapter?.originalItems()?.apply {
            // Flags are cleared first because markSelected only ever sets true; without this, a
            // point the user just deselected would stay marked.
            forEach { it.isSelected = false }
            adapter?.setData(
                markSelected(selected)
            )
        }
        FilterGeoPointRoot.refreshFlow.tryEmit(true)
    }

    /**
     * Mutates and returns the same list, comparing each item with every selected point. For
     * example, items with ids 1, 2 and 3 and a selection holding id 2 leave only the second item
     * flagged.
     */
    private fun List<GeoPoint>.markSelected(ids: ArrayList<GeoPoint>): List<GeoPoint> {
        forEachIndexed { index, _ ->
            ids.forEachIndexed { index2, _ ->
                if (this[index].id() == ids[index2].id()) {
                    this[index].isSelected = true
                }
            }
        }
        return this
    }

    companion object {
        /**
         * These lists live in the companion object, so a selection survives new fragment instances
         * until initViews clears it.
         */
        val selectedForStudios: ArrayList<GeoPoint> = arrayListOf()

        val selectedForClasses: ArrayList<GeoPoint> = arrayListOf()

        @JvmName("selectedListForClasses")
        fun getSelectedForClasses() = selectedForClasses

        @JvmName("selectedListForStudios")
        fun getSelectedForStudios() = selectedForStudios
    }
}
