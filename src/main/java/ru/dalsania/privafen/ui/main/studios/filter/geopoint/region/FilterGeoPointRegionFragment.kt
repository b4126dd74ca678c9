/*
 * Shows a searchable list of geo points for one filter mode and lets the user toggle each point on
 * or off. Selections are stored in two lists in the companion object, one for studios and one for
 * classes. The lazily read filter mode picks which list is used. Loaded points are marked against
 * that list and shown through a fresh adapter. Each click toggles membership, re-marks the adapter
 * items and emits on FilterGeoPointRoot.refreshFlow, and getLabel shows the title plus a colored
 * count of the selections.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.region

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat.getColor
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import app.ui.common.ExtraKeys
import app.view.ViewInsets
import app.theme.onEditorAction as setEditorActionListener
import ru.dalsania.privafen.ui.main.studios.filter.setEditorActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.StudiosFilterGeopointBinding2 as FragmentStudiosFilterGeopointAreaBinding
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.FilterGeoPointRoot
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointLabel
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.GeoPointAreaAdapter
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

class FilterGeoPointRegionFragment :
    StudiosFilterBaseFragment<FragmentStudiosFilterGeopointAreaBinding>(FragmentStudiosFilterGeopointAreaBinding::inflate),
    GeoPointLabel, GeoPointClickListener {

    override val viewModel by viewModels<FilterGeoPointDistrictViewModels>()
    /**
     * Lazy, so the arguments are read only on first use. It throws if the arguments or the
     * filter-mode entry are missing.
     */
    private val filterMode by lazy { requireArguments().readFilterMode() }

    private var queryText: String? = null
    private var recyclerAdapter: GeoPointAreaAdapter? = null

    /**
     * Any mode other than the two known ones gets a new empty list on every call, so selections
     * made in such a mode are not kept.
     */
    private fun selectedItemsForMode(): ArrayList<GeoPoint> {
        return when (filterMode) {
            FilterModeStudios -> studioSelections
            FilterModeClasses -> classSelections
            else -> arrayListOf()
        }
    }

    /**
     * Resets the current mode: it clears the stored selections, emits a refresh and unmarks every
     * item already in the adapter. Before the first load the adapter is null, so only the stored
     * list is cleared.
     */
    override fun initViews() {
        selectedItemsForMode().clear()
        FilterGeoPointRoot.refreshFlow.tryEmit(true)

        recyclerAdapter?.apply {
            val cleared = getItems().map { item ->
                item.apply { isSelected = false }
            }
            setItems(cleared)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks submit as handled, so the list reacts only to text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text becomes the empty string, which the adapter's filter receives like
                // any other query.
                val query = newText ?: ""
                recyclerAdapter?.filter?.filter(query)
                return true
            }
        })

        binding.filterSelectList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.searchView.setEditorActionListener { v, actionId, event -> hideKeyboardOnDone(v, actionId, event) }
        binding.filterSelectList.setOnTouchListener { v, event -> hideKeyboardOnTouch(v, event) }
    }

    override fun onLaunchCollectors(scope: CoroutineScope) {
        // Each emitted state goes through handleState, and only a success rebuilds the list.
        viewModel.loadGeoPoints().onEach {
            handleState(it, onSuccess = { list: List<GeoPoint> -> showItems(list) })
        }.launchIn(scope)
    }

    private fun showItems(cities: List<GeoPoint>) {
        // Fresh items from the view model are marked by id against the stored selections before
        // display.
        val markedCities = cities.withSelection(selectedItemsForMode())

        // A new adapter replaces the old one on each success, so the field always refers to the
        // adapter the list is showing.
        recyclerAdapter = GeoPointAreaAdapter(layoutInflater, this).apply {
            setItems(markedCities)
        }
        binding.filterSelectList.adapter = recyclerAdapter
    }

    /**
     * The title is the text passed to setQuery, or empty when none was set.
     */
    override fun getScreenTitle(context: Context) = queryText.orEmpty()

    override fun getLabel(): Spannable {
        // requireContext would throw while detached, so an empty label is returned instead.
        if (!isAdded) return SpannableString("")

        val text = getScreenTitle(requireContext())
        val count = selectedItemsForMode().size

        val builder = SpannableStringBuilder(text)
        // Example: a title "Center" with 3 selections gives "Center 3", with " 3" in the accent
        // color. With no selections, only the title is shown.
        if (count != 0) {
            val color = getColor(requireContext(), R.color.colorAccent)
            builder.append(" $count", ForegroundColorSpan(color), 0)
        }
        return SpannableString.valueOf(builder)
    }

    fun setQuery(query: String?) {
        this.queryText = query
    }

    override fun onGeoPointClick(geoPoint: GeoPoint) {
        // Membership is tested and removed through GeoPoint equality, while withSelection matches
        // by id().
        if (selectedItemsForMode().contains(geoPoint)) {
            selectedItemsForMode().remove(geoPoint)
        } else {
            selectedItemsForMode().add(geoPoint)
        }

        val recyclerData = recyclerAdapter?.getItems()
        // withSelection only ever sets flags to true, so all flags are cleared first. Otherwise a
        // removed point would stay marked.
        recyclerData?.onEach { it.isSelected = false }
        recyclerData?.withSelection(selectedItemsForMode())?.let {
            recyclerAdapter?.setItems(it)
        }

        // Emitted only after both the stored list and the adapter items are updated.
        FilterGeoPointRoot.refreshFlow.tryEmit(true)
    }

    companion object {
        private fun hideKeyboardOnTouch(view: View?, event: MotionEvent?): Boolean {
            ViewInsets.requestInsetsOf(view!!)
            // Returning false leaves the touch unconsumed, so the list still scrolls and receives
            // clicks.
            return false
        }

        private fun hideKeyboardOnDone(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewInsets.requestInsetsOf(view!!)
            }
            // The inset request runs only for Done, but true is returned for every action.
            return true
        }

        private fun Bundle.readFilterMode(): FilterMode = getParcelable(ExtraKeys.argFilterModeKey)!!

        // Selections are kept per filter mode and survive fragment recreation.
        private val studioSelections = arrayListOf<GeoPoint>()

        private val classSelections = arrayListOf<GeoPoint>()

        /**
         * Returns the live list, not a copy, so changes made through it change what this fragment
         * marks and counts.
         */
        fun getStudioSelections() = studioSelections

        fun getClassSelections() = classSelections
    }
}

// Marks every model whose id matches one of the given items as selected.
private fun List<GeoPoint>.withSelection(items: List<GeoPoint>): List<GeoPoint> {
    // Mutates the items in place and returns the same list. Each model is compared with every
    // target, so the cost is list size times selection size.
    onEach { model ->
        items.onEach { target ->
            if (model.id() == target.id()) {
                model.isSelected = true
            }
        }
    }
    return this
}
