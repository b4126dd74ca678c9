/*
 * Lets the user pick geo points for either the studios or the classes filter mode. The view
 * model's flow delivers the loaded points, which are marked from the per-mode selection list and
 * handed to GeoPointAreaAdapter. Clicks come back through onGeoPointClick, which toggles
 * membership in that list, re-marks the adapter items and emits on FilterGeoPointRoot.refreshFlow.
 * The selection lists live in the companion object, so they outlive any one fragment instance and
 * are shared by every instance in the same mode.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.area

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.theme.onEditorAction as setEditorActionListener
import ru.dalsania.privafen.ui.main.studios.filter.setEditorActionListener
import app.ui.common.ExtraKeys
import app.view.ViewInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointClickListener
import ru.dalsania.privafen.R
import ui.binding.StudiosFilterGeopointBinding2 as FragmentStudiosFilterGeopointAreaBinding
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.FilterGeoPointRoot
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointLabel
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

/**
 * Позволяет выбрать геоточки для режимов
 * [FilterModeStudios] и [FilterModeClasses]
 */
class FilterGeoPointAreaFragment() :
    StudiosFilterBaseFragment<FragmentStudiosFilterGeopointAreaBinding>(FragmentStudiosFilterGeopointAreaBinding::inflate),
    GeoPointLabel, GeoPointClickListener {

    /**
     * Held statically so a selection outlives the fragment being recreated; initViews clears the
     * list of the current mode.
     */
    companion object {
        /** Выбранные точки в режиме [FilterModeStudios] */
        val studiosSelection: ArrayList<GeoPoint> = arrayListOf()

        /** Выбранные точки в режиме [FilterModeClasses] */
        val classesSelection: ArrayList<GeoPoint> = arrayListOf()
    }

    /** View Model фрагмента */
    override val viewModel: FilterGeoPointAreaViewModel by viewModels()

    /**
     * Режим экрана, заданный через параметр [ExtraKeys.argFilterModeKey]
     */
    private val filterMode: FilterMode by lazy {
        // Throws if the arguments lack the key or it maps to null; the first read happens through
        // selectedList, which every selection path uses.
        requireArguments().getParcelable<FilterMode>(ExtraKeys.argFilterModeKey)!!
    }

    /** Адаптер для редактирования списков районов  */
    private var adapter: GeoPointAreaAdapter? = null

    /** Заголовок экрана */
    private var searchQuery: String? = null

    /**
     * Each ViewState from loadGeoPoints goes to handleState, and a successful list rebuilds the
     * adapter through setupAdapter.
     */
    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewModel
            .loadGeoPoints()
            .onEach { handleState(it, onSuccess = { list: List<GeoPoint> -> setupAdapter(list) }) }
            .launchIn(lifecycleScope)
    }

    override fun onViewReady(view: View, savedInstanceView: Bundle?) {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering runs only on submit; a null query is filtered as an empty string.
                adapter?.filter?.filter(query ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning true without filtering means typing alone leaves the list as it is.
                return true
            }
        })

        with(binding.filterSelectList) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        with (binding.searchView) {
            // По действию «Готово» скрываем клавиатуру
            setEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewInsets.requestInsetsOf(textView!!)
                }
                // Returns true for every action, so the action is reported as handled even when it
                // is not IME_ACTION_DONE.
                true
            }
        }

        with(binding.filterSelectList) {
            setOnTouchListener { touchedView, _ ->
                ViewInsets.requestInsetsOf(touchedView!!)
                // Returning false leaves the touch unconsumed, so the RecyclerView still handles
                // it as usual.
                false
            }
        }
    }

    /**
     * Resets the filter for the current mode: the shared selection is emptied and the root is
     * signalled before the visible items are unmarked.
     */
    override fun initViews() {
        with(selectedList) {
            clear()
            FilterGeoPointRoot.refreshFlow.tryEmit(true)
        }
        with (adapter) {
            // There is nothing to reset before the first successful load, while adapter is still
            // null.
            when (val values = this?.items) {
                null -> {}
                else -> values
                    .map { it.apply { isSelected = false } }
                    .also { this!!.setItems(it) }
            }
        }
    }

    override fun getScreenTitle(context: Context): String {
        return searchQuery ?: ""
    }

    override fun getLabel(): Spannable {
        // requireContext would throw once detached, so an unattached fragment yields an empty
        // label.
        if (!isAdded) {
            return SpannableString("")
        }

        val title = getScreenTitle(requireContext())
        val selected = selectedList.size
        val labelBuilder = SpannableStringBuilder(title)
        // For the title "Center" and three selected points the label reads "Center 3", with " 3"
        // in colorAccent; with none selected it is the title alone.
        if (selected != 0) {
            val selectedText = " $selected"
            val foregroundSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            labelBuilder.append(selectedText, foregroundSpan, 0)
        }
        return SpannableString.valueOf(labelBuilder)
    }

    /**
     * Picks the companion list for filterMode; any other mode gets a new empty list on every read,
     * so changes made to it are not kept.
     */
    val selectedList: ArrayList<GeoPoint> get() {
        return when {
            filterMode == FilterModeStudios -> studiosSelection
            filterMode == FilterModeClasses -> classesSelection
            else -> arrayListOf()
        }
    }

    /**
     * Помечает все точки в списке [this], помеченные в [selectedList]
     */
    fun List<GeoPoint>.markSelected(selectedList: ArrayList<GeoPoint>): List<GeoPoint> {
        // Compares by id() across both lists, n×m checks. It only ever sets the flag to true, so
        // callers clear old flags first. The receiver is mutated and returned itself.
        for (i in this.indices) {
            for (j in selectedList.indices) {
                if (this[i].id() == selectedList[j].id()) {
                    this[i].isSelected = true
                }
            }
        }
        return this
    }

    fun setQueryText(str: String?) {
        searchQuery = str
    }

    override fun onGeoPointClick(geoPoint: GeoPoint) {
        // Reads the getter once; for the studios and classes modes this is the companion list
        // itself, so the add and remove below change the shared selection.
        val selectedList = selectedList

        //множественные списки => инвертируем флаг выбора точки в коллекции
        if (selectedList.contains(geoPoint)) {
            selectedList.remove(geoPoint)
        } else {
            selectedList.add(geoPoint)
        }

        with (adapter) {
            when (val values = this?.items) {
                null -> {}
                else -> {
                    // Flags are cleared first because markSelected never resets them, so a
                    // deselected point would otherwise stay marked.
                    values.forEach { it.isSelected = false }
                    this@FilterGeoPointAreaFragment.adapter
                        ?.setItems(values.markSelected(this@FilterGeoPointAreaFragment.selectedList))
                }
            }
        }

        // Signals FilterGeoPointRoot.refreshFlow after every toggle; the result of tryEmit is not
        // checked.
        FilterGeoPointRoot.refreshFlow.tryEmit(true)
    }

    /** Обновляет адаптер */
    private fun setupAdapter(list: List<GeoPoint>) {
        // A new adapter is built on every successful load, with this fragment as its click
        // listener, and the loaded points are marked from the mode's selection before display.
        adapter = GeoPointAreaAdapter(layoutInflater, this)
        adapter?.setItems(list.markSelected(selectedList))
        with(binding.filterSelectList) {
            // Assigns the RecyclerView's adapter property, not the fragment field, hence the
            // qualified right side.
            adapter = this@FilterGeoPointAreaFragment.adapter
        }
    }
}
