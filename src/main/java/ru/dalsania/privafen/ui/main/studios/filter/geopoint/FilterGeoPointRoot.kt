/*
 * Shows the location filter as tabbed pages (metro, region, area, transport stop), held in a
 * ViewPager2 and linked to a TabLayout. City data from the view model's flow reaches applyCity.
 * applyCity reports to ClassesFilter and StudiosFilter whether any class-side or studio-side
 * selection exists. It rebuilds the pager only when the city's available geo types change.
 * Selections live in shared state on the child fragment classes, which the companion's reset
 * functions clear. Any emission on refreshFlow relabels the tabs.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ui.binding.StudiosFilterGeopointBinding as FragmentStudiosFilterGeopointRootBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.classes.adapters.FragmentsPagerAdapter
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.FilterGeoPointAreaFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.region.FilterGeoPointRegionFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop.FilterGeoPointTransportStopFragment
import ru.dalsania.privafen.ui.main.studios.filter.studios.FragmentFilterStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.select_city.GeoType
import app.ui.common.ExtraKeys
import app.ui.common.disableUserInput

class FilterGeoPointRoot : StudiosFilterBaseFragment<FragmentStudiosFilterGeopointRootBinding>(FragmentStudiosFilterGeopointRootBinding::inflate) {
    override val viewModel by viewModels<FilterGeoPointRootViewModel>()

    private val filterMode by lazy {
        // The argument must be present by the time this is first read, or the non-null assertion
        // throws.
        requireArguments().getParcelable<FilterMode>(ExtraKeys.argFilterModeKey)!!
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewModel.getGeoPoints().onEach {
            // Loading is not toggled here, and only a successful state carries a City into
            // applyCity.
            handleState(it, toggleLoading = false, onSuccess = { city: City ->
                applyCity(city)
            })
        }.launchIn(lifecycleScope)
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // refreshFlow replays its last value, so a new collector relabels the tabs straight
            // away from the most recent emission.
            refreshFlow.collect {
                updateTabTitles()
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.disableUserInput()
    }

    override fun initViews() {
        // This needs the adapter that applyCity installs, because the cast is not a safe cast.
        val adapter = binding.viewPager.adapter as FragmentsPagerAdapter
        (adapter.getFragment(binding.viewPager.currentItem) as? StudiosFilterBaseFragment<*>)?.initViews()
    }

    override fun getScreenTitle(context: Context): String = context.getString(R.string.location_title)

    private fun hasCurrentSelection(): Boolean {
        // Class-side selections from every page; this result feeds ClassesFilter's flag.
        return FilterGeoPointAreaFragment.classesSelection.isNotEmpty() ||
            FilterGeoPointRegionFragment.getClassSelections().isNotEmpty() ||
            FilterGeoPointMetroFragment.classPoints.isNotEmpty() ||
            FilterGeoPointTransportStopFragment.getSelectedForClasses().isNotEmpty()
    }

    private fun hasSavedSelection(): Boolean {
        // Studio-side counterparts of the sets checked above; this result feeds StudiosFilter's
        // flag.
        return FilterGeoPointAreaFragment.studiosSelection.isNotEmpty() ||
            FilterGeoPointRegionFragment.getStudioSelections().isNotEmpty() ||
            FilterGeoPointMetroFragment.studioPoints.isNotEmpty() ||
            FilterGeoPointTransportStopFragment.getSelectedForStudios().isNotEmpty()
    }

    companion object {
        /**
         * Shared by all instances; with DROP_OLDEST and replay 1, tryEmit does not fail for lack
         * of buffer space.
         */
        val refreshFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        /**
         * Clears class-side selections and the shared studio list, but leaves studio-side geo
         * selections untouched.
         */
        fun resetSelections() {
            FilterGeoPointAreaFragment.classesSelection.clear()
            FilterGeoPointRegionFragment.getClassSelections().clear()
            FilterGeoPointMetroFragment.apply {
                classPoints.clear()
                classesChecked = false
            }
            FilterGeoPointTransportStopFragment.getSelectedForClasses().clear()
            FragmentFilterStudios.sharedSelectedStudios.clear()
        }

        /**
         * Unlike resetSelections, this does not clear FragmentFilterStudios.sharedSelectedStudios.
         */
        fun resetSavedSelections() {
            FilterGeoPointAreaFragment.studiosSelection.clear()
            FilterGeoPointRegionFragment.getStudioSelections().clear()
            FilterGeoPointMetroFragment.apply {
                studioPoints.clear()
                studiosChecked = false
            }
            FilterGeoPointTransportStopFragment.getSelectedForStudios().clear()
        }
    }

    /**
     * Stays null until the first city arrives; applyCity compares against it to skip rebuilding an
     * unchanged pager.
     */
    private var availableGeoTypes: List<GeoType>? = null

    /**
     * Kept so the previous listener can be removed before a new one is added, so selection is
     * never handled twice.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Kept so the old mediator can be detached before a new one binds the same TabLayout and
     * pager.
     */
    private var tabMediator: TabLayoutMediator? = null

    private fun onTabsReady() {
        updateTabTitles()
        // Runs after the post in applyCity, when the pager's current item reflects the new
        // adapter.
        updateMetroSelection(binding.viewPager.currentItem)
    }

    private fun updateMetroSelection(selectedPosition: Int) {
        val adapter = binding.viewPager.adapter as? FragmentsPagerAdapter ?: return
        for (index in 0 until adapter.itemCount) {
            val fragment = adapter.getFragment(index)
            if (fragment is FilterGeoPointMetroFragment) {
                // Only the metro page at the selected position gets a true hint; a metro page
                // elsewhere gets false.
                fragment.userVisibleHint = index == selectedPosition
            }
        }
    }

    private fun applyCity(value: City) {
        ClassesFilter.notifyChangedFilterStateFlow.tryEmit(hasCurrentSelection())
        StudiosFilter.notifyChangedFilterStateFlow.tryEmit(hasSavedSelection())
        // Selection flags are emitted before this check, so they refresh even when the tab set
        // stays the same.
        if (value.availableGeoTypes == availableGeoTypes) return

        // Once set, the same list lets later cities with equal geo types return early above.
        availableGeoTypes = value.availableGeoTypes

        val adapter = FragmentsPagerAdapter(requireActivity())
        // Keys of geoMap are geo type ids. Pages are always added in the order metro, region,
        // area, transport stop, whatever the list order. For example, ids matching only
        // RegionFilterOption.ids and MetroFilterOption.ids give two pages, metro at 0 and region
        // at 1. A null list leaves the adapter empty.
        availableGeoTypes?.groupBy { it.id }?.also { geoMap ->
            geoMap.filterKeys { it in MetroFilterOption.ids }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    adapter.addFragment(
                        FilterGeoPointMetroFragment()
                            .apply {
                                arguments = bundleOf(
                                    ExtraKeys.argFilterModeKey to filterMode
                                )
                            }
                    )
                }
            geoMap.filterKeys { it in RegionFilterOption.ids }
                .takeIf { it.keys.isNotEmpty() }
                ?.run {
                    adapter.addFragment(
                        FilterGeoPointRegionFragment()
                            .apply {
                                arguments = bundleOf(
                                    ExtraKeys.argFilterModeKey to filterMode
                                )
                                // The region page gets RegionFilterOption.title as its initial
                                // query.
                                setQuery(RegionFilterOption.title)
                            }
                    )
                }
            geoMap.filterKeys { it in AreaFilterOption.ids }
                .takeIf { it.keys.isNotEmpty() }
                ?.run {
                    adapter.addFragment(
                        FilterGeoPointAreaFragment()
                            .apply {
                                arguments = bundleOf(
                                    ExtraKeys.argFilterModeKey to filterMode
                                )
                                // The area page gets its initial query text the same way.
                                setQueryText(AreaFilterOption.title)
                            }
                    )
                }
            geoMap.filterKeys { it in TransportStopFilterOption.ids }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    adapter.addFragment(
                        FilterGeoPointTransportStopFragment()
                            .apply {
                                arguments = bundleOf(
                                    ExtraKeys.argFilterModeKey to filterMode
                                )
                            }
                    )
                }
        }

        binding.viewPager.adapter = adapter
        // With four pages at most, every other page lies within three positions of the current
        // one, so each stays within the limit.
        binding.viewPager.offscreenPageLimit = 3

        // The old listener must be removed first, because a new listener object is created on
        // every rebuild.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Passing false jumps straight to the page without a smooth scroll.
                binding.viewPager.setCurrentItem(tab.position, false)
                updateMetroSelection(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }.also { binding.tabLayout.addOnTabSelectedListener(it) }

        // Detaching before re-attaching keeps the tabs tied only to the current adapter.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(adapter = adapter, tab = tab, position = position)
        }.also { it.attach() }

        binding.viewPager.post {
            // Posting defers this until the pager has processed the new adapter and the mediator
            // has created the tabs.
            onTabsReady()
        }
    }

    private fun configureTab(
        adapter: FragmentsPagerAdapter,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Falls back to an empty title when the page is not a StudiosFilterBaseFragment.
        tab.text = (adapter.getFragment(position) as? StudiosFilterBaseFragment<*>)?.getScreenTitle(requireContext()).orEmpty()
    }

    private fun updateTabTitles() {
        // Also called from refreshFlow, so the filter flags track selection changes even without a
        // new city.
        ClassesFilter.notifyChangedFilterStateFlow.tryEmit(hasCurrentSelection())
        StudiosFilter.notifyChangedFilterStateFlow.tryEmit(hasSavedSelection())

        for (index in 0 until binding.tabLayout.tabCount) {
            val adapter = binding.viewPager.adapter as FragmentsPagerAdapter
            // Tabs whose page is not a GeoPointLabel keep the title set by configureTab.
            val title = (adapter.getFragment(index) as? GeoPointLabel)?.label ?: continue

            binding.tabLayout.getTabAt(index)?.text = title

            // Checked inside the loop, so a lone tab gets bg_filter_tab as its indicator only if
            // its page has a label.
            if (binding.tabLayout.tabCount == 1) {
                binding.tabLayout.setSelectedTabIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.bg_filter_tab))
            }
        }
    }
}
