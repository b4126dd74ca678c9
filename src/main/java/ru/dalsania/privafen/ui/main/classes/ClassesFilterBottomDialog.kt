/*
 * Drives a filter panel for classes: it reads and writes filter choices kept in companion-object
 * fields and in selections held by other filter screens, and redraws its lists from them. The view
 * model loads class types, studios, amenities, geo tips and the city, and the collectors started
 * in onCollectInScope push each result into the matching list adapter. Every tap handler changes
 * shared state and then calls refreshFilterViews. That method reattaches the adapters, syncs the
 * time and credit controls and recomputes whether any filter is active. setOnClickActions must run
 * before the count and geo views are tapped, and setupCreditsRange must run before the first
 * refresh.
 */
package ru.dalsania.privafen.ui.main.classes

import recycler.ItemAdapter
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import clicks.onClick
import ui.binding.FilterClassesFragmentBinding
import app.ui.common.setVisibilityWithFade
import app.ui.common.showSettingsDialog
import app.home.GirlsOnlyAlert
import app.home.UltraManager
import app.ui.filter.AmenityViewHolder
import app.ui.filter.ClassTypeViewHolder
import app.ui.filter.GenderFilterViewHolder
import app.ui.filter.GeoTipViewHolder
import app.ui.filter.ClassesFilterStudioViewHolder
import app.ui.filter.TipsViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.profile.AppSharedPrefsStore
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.dalsania.privafen.data.filter.FilterGeo
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.AreaFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.RegionFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.TransportStopFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.FilterGeoPointAreaFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.region.FilterGeoPointRegionFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop.FilterGeoPointTransportStopFragment
import ru.dalsania.privafen.ui.main.studios.filter.studios.FragmentFilterStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.geo.GeoTipsVariant
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.mobile.network.api.models.personal_filter.genderAvailabilityList
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.theme.PrivafenTheme
import app.theme.setVisibleIf
import kotlin.math.roundToInt

class ClassesFilterBottomDialog : BaseFragment<FilterClassesFragmentBinding>(FilterClassesFragmentBinding::inflate) {

    /**
     * These fields live for the whole process, so the choices survive closing and reopening the
     * panel and are shared by every instance. The defaults are the full credit bounds and the
     * whole day from minute 0 to 1439. Every tip starts off except tipsFlagEnabled, which starts
     * from UltraManager.
     */
    companion object {
        /**
         * Evaluated once, when the class is first used. It starts as ALL when
         * GirlsOnlyAlert.isMale() is true and as null otherwise. countActiveFilters compares
         * against the same pair, so either starting value counts as no gender filter.
         */
        var genderAvailability: GenderAvailability? = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null

        var tipsFavoriteToggled: Boolean = false
        var tipsPremiumToggled: Boolean = false
        var tipsDiscountToggled: Boolean = false
        var tipsUnavailableToggled: Boolean = false

        var startCredits: Int = ClassesFilter.minCredits
        var endCredits: Int = ClassesFilter.maxCredits

        var startMinutes: Int = 0
        var endMinutes: Int = 24 * 60 - 1
        var tipsNewToggled: Boolean = false

        var tipsFlagEnabled: Boolean = UltraManager.isUltraStudiosEnabled()

        var tipsOnlineToggled: Boolean = false

        /**
         * Restores the full-day window from 0 to 1439, which countActiveFilters counts as no time
         * filter.
         */
        fun resetTime() {
            startMinutes = 0
            endMinutes = 1439
        }
    }

    override val viewModel: ClassesFilterBottomDialogViewModel by viewModels()

    /**
     * Assigned only through setOnClickActions. A tap before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openChooseTypes: () -> Unit
    private lateinit var openChooseGeoPoint: () -> Unit
    private lateinit var openSelectStudios: () -> Unit

    private val topTipsAdapter = ItemAdapter()
    private val classTypesAdapter = ItemAdapter()
    private val studiosAdapter = ItemAdapter()
    private val amenitiesAdapter = ItemAdapter()
    private val genderAdapter = ItemAdapter()
    private val geoTipsAdapter = ItemAdapter()

    /**
     * Becomes true once the user moves the upper credit handle. While it is false,
     * refreshFilterViews snaps endCredits back to ClassesFilter.maxCredits, so the end follows the
     * current maximum.
     */
    private var endCreditsNotDefault: Boolean = false

    private fun setupCreditsRange() {
        binding.tvCredits.text = if (PriceFormatter.isRubles()) {
            getString(R.string.fragment_filter_classes_credits_in_rub)
        } else {
            getString(R.string.fragment_filter_classes_credits)
        }

        binding.creditsTooltip.tooltipText.text = context?.getString(R.string.filter_tooltip_credits)

        binding.creditsRange.fragmentManager = parentFragmentManager
        val minCredits = ClassesFilter.minCredits
        val maxCredits = ClassesFilter.maxCredits
        endCreditsNotDefault = ClassesFilter.isEndCreditsNotDefault
        // Stored values are clamped into the current bounds. For example, with bounds 1 and 50, a
        // stored start of 60 becomes 50.
        startCredits = if (ClassesFilter.isStartCreditsNotDefault) {
            ClassesFilter.currentStartCredits.coerceIn(minCredits, maxCredits)
        } else {
            minCredits
        }
        endCredits = if (endCreditsNotDefault) {
            ClassesFilter.currentEndCredits.coerceIn(minCredits, maxCredits)
        } else {
            maxCredits
        }

        binding.creditsRange.normalizeRange(minCredits, maxCredits)
        binding.creditsRange.setCredits(startCredits, endCredits)
        binding.creditsRange.updateSlider(startCredits, endCredits)
        // The new end is compared with the old one before it is overwritten. Only a change of the
        // upper handle marks the end as user-set; moving just the lower handle leaves the flag
        // alone.
        binding.creditsRange.updateAction = {
            val range = binding.creditsRange.startAndEndCredits
            if (range.second != endCredits) {
                endCreditsNotDefault = true
            }
            startCredits = range.first
            endCredits = range.second

            updateFilterCount()
        }

        val tooltipClassesTimeShowed = AppSharedPrefsStore.isTooltipClassesTimeShowed()
        if (!AppSharedPrefsStore.isTooltipClassesCreditsShowed()) {
            // Reads as (requestCode is 0 and the time tooltip was never shown) or (the time
            // tooltip was already shown). On a first visit, requestCode picks the tooltip, and
            // setupTimeRange uses the mirror test with 1, so exactly one of the two is scheduled.
            if (requestCode == 0 && !tooltipClassesTimeShowed || tooltipClassesTimeShowed) {
                // The delayed call can land after the fragment is detached, hence the isAdded
                // check before the views are touched.
                binding.creditsTooltip.root.postDelayed({
                    if (isAdded) {
                        showCreditsTooltip()
                    }
                }, 500)
            }
        }

        binding.creditsTooltip.root.setOnClickListener {
            dismissCreditsTooltip()
        }

        // Typing into the range inputs also counts as acknowledging the credits tooltip.
        binding.creditsRange.clickInputAction = {
            dismissCreditsTooltip()
        }
    }

    private fun setupTimeRange() {
        binding.timeTooltip.tooltipText.text = context?.getString(R.string.filter_tooltip_time)

        binding.timeRange.fragmentManager = parentFragmentManager
        // Times are minutes from midnight within 0 to 1439. For example, 8:00 to 20:00 is stored
        // as 480 and 1200.
        binding.timeRange.updateAction = {
            val range = binding.timeRange.startAndEndTime
            startMinutes = range.first
            endMinutes = range.second

            if (binding.timeTooltip.root.visibility == View.VISIBLE) {
                // Only a visible tooltip is dismissed. Dragging before the delayed tooltip appears
                // therefore does not persist it as shown, and it can still appear afterwards.
                dismissTimeTooltip()
            }

            updateFilterCount()
        }
        // Pushes the companion values into the control, so a reopened panel shows the last chosen
        // window.
        binding.timeRange.applyTimes(startMinutes, endMinutes)
        binding.timeRange.updateSliderValues(startMinutes, endMinutes)

        val tooltipClassesCreditsShowed = AppSharedPrefsStore.isTooltipClassesCreditsShowed()
        if (!AppSharedPrefsStore.isTooltipClassesTimeShowed()) {
            if (requestCode == 1 && !tooltipClassesCreditsShowed || tooltipClassesCreditsShowed) {
                binding.timeTooltip.root.postDelayed({
                    if (isAdded) {
                        showTimeTooltip()
                    }
                }, 500)
            }
        }

        binding.timeTooltip.root.setOnClickListener {
            dismissTimeTooltip()
        }
    }

    private fun showTimeTooltip() {
        binding.timeTooltip.root.setVisibilityWithFade(View.VISIBLE)
    }

    private fun dismissTimeTooltip() {
        binding.timeTooltip.root.setVisibilityWithFade(View.GONE)
        // Persisting the flag stops later visits from scheduling this tooltip, because
        // setupTimeRange schedules it only while the flag is false.
        AppSharedPrefsStore.setTooltipClassesTimeShowed(true)
    }

    private fun showCreditsTooltip() {
        binding.creditsTooltip.root.setVisibilityWithFade(View.VISIBLE)
    }

    private fun dismissCreditsTooltip() {
        binding.creditsTooltip.root.setVisibilityWithFade(View.GONE)
        // Same persistence as the time tooltip: setupCreditsRange schedules this one only while
        // its flag is false.
        AppSharedPrefsStore.setTooltipClassesCreditsShowed(true)
    }

    private fun initTopTips() {
        // Tip-to-flag mapping: Ultra→tipsFlagEnabled, Discount→tipsDiscountToggled,
        // Favorite→tipsFavoriteToggled, Premium→tipsPremiumToggled, New→tipsNewToggled.
        topTipsAdapter.addClassItem(TipsViewHolder.TipsUltra::class.java, { itemView, root ->
            TipsViewHolder(FilterModeClasses, itemView, root) {
                tipsFlagEnabled = !tipsFlagEnabled
                refreshFilterViews()
            }
        }, R.layout.item_filter_top_tips)
        topTipsAdapter.addClassItem(TipsViewHolder.TipsDiscount::class.java, { itemView, root ->
            TipsViewHolder(FilterModeClasses, itemView, root) {
                tipsDiscountToggled = !tipsDiscountToggled
                refreshFilterViews()
            }
        }, R.layout.item_filter_top_tips)
        topTipsAdapter.addClassItem(TipsViewHolder.TipsFavorite::class.java, { itemView, root ->
            TipsViewHolder(FilterModeClasses, itemView, root) {
                tipsFavoriteToggled = !tipsFavoriteToggled
                refreshFilterViews()
            }
        }, R.layout.item_filter_top_tips)
        topTipsAdapter.addClassItem(TipsViewHolder.TipsPremium::class.java, { itemView, root ->
            TipsViewHolder(FilterModeClasses, itemView, root) {
                tipsPremiumToggled = !tipsPremiumToggled
                refreshFilterViews()
            }
        }, R.layout.item_filter_top_tips)
        topTipsAdapter.addClassItem(TipsViewHolder.TipsNew::class.java, { itemView, root ->
            TipsViewHolder(FilterModeClasses, itemView, root) {
                tipsNewToggled = !tipsNewToggled
                refreshFilterViews()
            }
        }, R.layout.item_filter_top_tips)

        // Ultra comes first, and only when UltraManager reports it available. The other four tips
        // are always listed in this order.
        val tipsList = arrayListOf<Any>()
        if (UltraManager.isUltraStudiosAvailable()) {
            tipsList.add(TipsViewHolder.TipsUltra)
        }
        tipsList.add(TipsViewHolder.TipsDiscount)
        tipsList.add(TipsViewHolder.TipsFavorite)
        tipsList.add(TipsViewHolder.TipsPremium)
        tipsList.add(TipsViewHolder.TipsNew)
        topTipsAdapter.submitList(tipsList)
    }

    /**
     * Stores the navigation callbacks used by the class-type count, the geo block and the studio
     * count. It must be called before those views can be tapped.
     */
    fun setOnClickActions(
        openChooseTypes: () -> Unit,
        openChooseGeoPoint: () -> Unit,
        openSelectStudios: () -> Unit
    ) {
        this.openChooseTypes = openChooseTypes
        this.openChooseGeoPoint = openChooseGeoPoint
        this.openSelectStudios = openSelectStudios
    }

    /**
     * Entry point for outside notifications, such as ClassesFilter.notifyChangedFlow, to redraw
     * from shared state.
     */
    internal fun onFilterChanged() {
        refreshFilterViews()
    }

    private fun refreshFilterViews() {
        updateFilterCount()

        // Assigning the adapters here reattaches them after onDestroyView cleared them. It also
        // makes each recycler view rebind its rows, so the selection marks follow the current
        // shared state.
        binding.rvTopTips.adapter = topTipsAdapter
        binding.rvClassesTypes.adapter = classTypesAdapter
        binding.rvStudios.adapter = studiosAdapter
        binding.rvAmenities.adapter = amenitiesAdapter
        binding.rvAvailabilities.adapter = genderAdapter
        binding.rvGeoTips.adapter = geoTipsAdapter

        // Pushes the companion window into the time control, so changes made outside it, such as
        // by resetTime, show up.
        binding.timeRange.setTimesAndNotify(startMinutes, endMinutes)

        val minCredits = ClassesFilter.minCredits
        val maxCredits = ClassesFilter.maxCredits

        // Example: if maxCredits grows from 50 to 70 while the end handle was never touched,
        // endCredits becomes 70 here.
        if (!endCreditsNotDefault) {
            if (endCredits != maxCredits) {
                endCredits = maxCredits
            }
        }

        // Only the displayed values are clamped to bounds that may have changed since they were
        // stored. The fields themselves stay as they are.
        val start = startCredits.coerceIn(minCredits, maxCredits)
        val end = endCredits.coerceIn(minCredits, maxCredits)
        binding.creditsRange.normalizeRange(minCredits, maxCredits)
        binding.creditsRange.setCredits(start, end)
        binding.creditsRange.updateSlider(start, end)

        updateGeoCount()
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        // Each flow gets its own coroutine because collect suspends until the scope ends.
        // filterNotNull keeps null emissions from reaching the adapters.
        lifecycleScope.launch {
            viewModel.cityState.collect { city ->
                updateLocationText(city)
            }
        }
        lifecycleScope.launch {
            // Only the item list is used; the second part of the pair is ignored.
            viewModel.amenitiesState.filterNotNull().collect { (items, _) ->
                updateAmenities(items)
            }
        }
        lifecycleScope.launch {
            viewModel.classCountState.filterNotNull().collect { allCount ->
                updateClassTypesCount(allCount)
            }
        }
        lifecycleScope.launch {
            viewModel.geoPointTipsState.filterNotNull().collect { items ->
                updateGeoTips(items)
            }
        }
        lifecycleScope.launch {
            viewModel.studiosState.filterNotNull().collect { (studios, allCount) ->
                updateStudiosCount(studios, allCount)
            }
        }
        lifecycleScope.launch {
            // Any change in the container's filter state recomputes whether filters are active.
            ClassesFilterBottomDialogContainer.getFilterStateFlow().collect {
                updateFilterCount()
            }
        }
        lifecycleScope.launch {
            // Every update event from the view model rebuilds the filter views.
            viewModel.updateEvents.collect {
                refreshFilterViews()
            }
        }
        lifecycleScope.launch {
            ClassesFilter.notifyChangedFlow.collect {
                // Redraws the panel whenever ClassesFilter announces a change.
                onFilterChanged()
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restores the scroll position that onSaveInstanceState saved under the same key.
            val state = savedInstanceState.getSparseParcelableArray<Parcelable>("scroll_state")
            if (state != null) {
                binding.nestedScrollViewClasses.restoreHierarchyState(state)
            }
        }

        viewModel.initialize()

        initTopTips()

        initClassTypes()
        initStudios()
        initAmenities()
        initGeoTips()

        setupTimeRange()
        setupCreditsRange()

        initGenderAvailability()

        // Runs after setupCreditsRange, because it reads startCredits, endCredits and
        // endCreditsNotDefault, which that method loads from ClassesFilter.
        refreshFilterViews()

        binding.tvClassesTypeCount.onClick {
            openChooseTypes.invoke()
        }

        binding.classesGeoPointFilter.onClick {
            openChooseGeoPoint.invoke()
        }

        binding.tvStudiosCount.onClick {
            openSelectStudios.invoke()
        }

        binding.composableSwitchOnline.setContent {
            PrivafenTheme {
                // The content object is built with this fragment and then invoked to emit the
                // switch inside the theme.
                OnlineToggleContent(this@ClassesFilterBottomDialog)()
            }
        }

        binding.composableSwitchIsShowUnavailable.setContent {
            PrivafenTheme {
                UnavailableToggleContent(this@ClassesFilterBottomDialog)()
            }
        }
    }

    private fun initGeoTips() {
        // Works as a toggle. If the radius filter already holds the device location, it is
        // cleared. Otherwise the location is requested, and applyMyLocation fills the filter
        // later, possibly after a permission prompt.
        geoTipsAdapter.addClassItem(GeoTipsVariant.TipsFiveKm::class.java, { itemView, root ->
            GeoTipViewHolder(FilterModeClasses, itemView, root) {
                if (ClassesFilter.geoPointRadiusData_Classes.type == FilterGeo.MyLocation.type) {
                    ClassesFilter.geoPointRadiusData_Classes.clear()

                    refreshFilterViews()
                } else {
                    requestLocation()
                }
            }
        }, R.layout.item_filter_saved)
        geoTipsAdapter.addClassItem(GeoTipsVariant.TipsNearbyHome::class.java, { itemView, root ->
            GeoTipViewHolder(FilterModeClasses, itemView, root) {
                // The tip carries the saved address. Tapping it while Home is active clears the
                // radius filter; otherwise it sets radius value 2 on that address and replaces
                // whatever radius type was there.
                if (it is GeoTipsVariant.TipsNearbyHome) {
                    if (ClassesFilter.geoPointRadiusData_Classes.type == FilterGeo.Home.type) {
                        ClassesFilter.geoPointRadiusData_Classes.clear()
                    } else {
                        ClassesFilter.geoPointRadiusData_Classes.run {
                            setRadius(2)
                            type = FilterGeo.Home.type
                            latLng = LatLng(it.addr.lat, it.addr.lng)
                        }
                    }
                    refreshFilterViews()
                }
            }
        }, R.layout.item_filter_saved)
        geoTipsAdapter.addClassItem(GeoTipsVariant.TipsNearbyWork::class.java, { itemView, root ->
            GeoTipViewHolder(FilterModeClasses, itemView, root) {
                // Same toggle as the home tip, keyed on the Work type and the work address.
                if (it is GeoTipsVariant.TipsNearbyWork) {
                    if (ClassesFilter.geoPointRadiusData_Classes.type == FilterGeo.Work.type) {
                        ClassesFilter.geoPointRadiusData_Classes.clear()
                    } else {
                        ClassesFilter.geoPointRadiusData_Classes.run {
                            setRadius(2)
                            type = FilterGeo.Work.type
                            latLng = LatLng(it.addr.lat, it.addr.lng)
                        }
                    }
                    refreshFilterViews()
                }
            }
        }, R.layout.item_filter_saved)
        geoTipsAdapter.addClassItem(GeoTipsVariant.TipsMetroInsideRing::class.java, { itemView, root ->
            GeoTipViewHolder(FilterModeClasses, itemView, root) {
                // Selection for this tip is delegated to the view model. Unlike the other tips, no
                // refresh is called here.
                viewModel.toggleGeoPointsInGarderRing()
            }
        }, R.layout.item_filter_saved)
    }

    override fun onDestroyView() {
        if (hasBinding()) {
            // The adapters are fragment fields that outlive the view. Detaching them stops the
            // adapters from holding the destroyed lists. The guard covers a view whose binding was
            // never created.
            binding.rvGeoTips.adapter = null
            binding.rvTopTips.adapter = null
            binding.rvClassesTypes.adapter = null
            binding.rvStudios.adapter = null
            binding.rvAmenities.adapter = null
            binding.rvAvailabilities.adapter = null
        }
        super.onDestroyView()
    }

    private fun initGenderAvailability() {
        // When true, a single Compose switch replaces the gender option list, and that list is
        // never populated.
        val isGirlsOnlyEnabled = GirlsOnlyAlert.isMale()
        binding.rvAvailabilities.setVisibleIf(!isGirlsOnlyEnabled)
        binding.composableSwitchIsShowGirlsOnly.setVisibleIf(isGirlsOnlyEnabled)

        if (isGirlsOnlyEnabled) {
            binding.composableSwitchIsShowGirlsOnly.setContent {
                PrivafenTheme {
                    GenderToggleContent(this@ClassesFilterBottomDialog)()
                }
            }
        } else {
            initGenderOptions()
        }
    }

    private fun initGenderOptions() {
        genderAdapter.addClassItem(GenderAvailability::class.java, { itemView, root ->
            GenderFilterViewHolder(FilterModeClasses, itemView, root) {
                // Tapping the chosen option clears it to null, and tapping another option selects
                // that one. Tapping the same option twice therefore ends at null.
                genderAvailability = if (genderAvailability == it) null else it

                refreshFilterViews()
            }
        }, R.layout.item_filter_saved)
        genderAdapter.submitList(genderAvailabilityList)
    }

    private fun initAmenities() {
        amenitiesAdapter.addClassItem(Amenity::class.java, { itemView, root ->
            AmenityViewHolder(FilterModeClasses, itemView, root) {
                // Toggles membership in the list kept on StudiosFilterAmenitiesSelect, which
                // countActiveFilters also reads.
                if (StudiosFilterAmenitiesSelect.classAmenities.contains(it)) {
                    StudiosFilterAmenitiesSelect.classAmenities.remove(it)
                } else {
                    StudiosFilterAmenitiesSelect.classAmenities.add(it)
                }

                refreshFilterViews()
            }
        }, R.layout.item_filter_saved)
    }

    private fun initStudios() {
        studiosAdapter.addClassItem(Studio::class.java, { itemView, root ->
            ClassesFilterStudioViewHolder(itemView, root) {
                // Toggles membership in the selection kept on FragmentFilterStudios, which
                // countActiveFilters also reads.
                if (FragmentFilterStudios.sharedSelectedStudios.contains(it)) {
                    FragmentFilterStudios.sharedSelectedStudios.remove(it)
                } else {
                    FragmentFilterStudios.sharedSelectedStudios.add(it)
                }

                refreshFilterViews()
            }
        }, R.layout.item_filter_saved)
    }

    private fun initClassTypes() {
        classTypesAdapter.addClassItem(ClassType::class.java, { itemView, root ->
            ClassTypeViewHolder(FilterModeClasses, itemView, root) { classType ->
                val list = StudiosFilterTypeSelect.classesList
                // With a parent class type, the tap toggles the type directly and the list is
                // rebuilt selected-first. Without one, StudiosFilterTypeSelect.toggleItem
                // decides the new list.
                if (ClassesFilter.parentClassTypeId != null) {
                    if (list.contains(classType)) {
                        list.remove(classType)
                    } else {
                        list.add(classType)
                    }

                    // Example: with selected [B] and loaded types [A, B, C], the list becomes [B,
                    // A, C]. updateClassTypes then keeps at most 10 of them.
                    val sortedTypes = arrayListOf<ClassType>()
                    sortedTypes.addAll(list)
                    sortedTypes.addAll(viewModel.classTypes.filter { item -> !sortedTypes.contains(item) })

                    updateClassTypes(sortedTypes as ArrayList<Any>)
                } else {
                    val selected = StudiosFilterTypeSelect.classesList
                    // toggleItem returns the list to display, which goes straight to the adapter.
                    updateClassTypes(StudiosFilterTypeSelect.toggleItem(selected, viewModel.classTypes, classType))
                }

                refreshFilterViews()
            }
        }, R.layout.item_filter_saved)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the loads for class types, geo points, geo tips and studios. The panel draws from
        // the view model's flows rather than from return values.
        viewModel.loadClassTypes()
        viewModel.loadGeoPoints()
        viewModel.loadGeoPointsTips()
        viewModel.loadStudios()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The guard skips saving once the view is gone, since no binding exists then.
        if (hasBinding()) {
            val state = SparseArray<Parcelable>()
            binding.nestedScrollViewClasses.saveHierarchyState(state)
            outState.putSparseParcelableArray("scroll_state", state)
        }
    }

    internal fun updateAmenities(items: List<Any>) {
        amenitiesAdapter.submitList(items)
    }

    internal fun updateClassTypesCount(allCount: Int) {
        val items = if (ClassesFilter.parentClassTypeId != null) {
            // With a parent class type, the selected types keep the order in which they were
            // chosen; see mergeSelectedFirst.
            mergeSelectedFirst(viewModel.classTypes, ClassesFilter.filterState.selectedClassTypes)
        } else {
            // Stable sort: selected types move to the top, each group keeps its order.
            viewModel.classTypes.sortedByDescending { it in ClassesFilter.filterState.selectedClassTypes }
        }
        updateClassTypes(items)
        val countText = StringBuilder()
        countText.append(getString(R.string.filter_all))
        // A count of zero or less shows the bare label without a number.
        if (allCount > 0) {
            countText.append(" ($allCount)")
        }
        binding.tvClassesTypeCount.text = countText.toString()
    }

    internal fun updateGeoTips(items: List<Any>) {
        geoTipsAdapter.submitList(items)
    }

    internal fun updateStudiosCount(loadedStudios: List<Studio>, allCount: Int) {
        // Selected studios go first, so they stay visible after the cut to 8 rows. With more than
        // 8 selected, only the first 8 selected studios are shown.
        val studios = mergeSelectedFirst(loadedStudios, ClassesFilter.filterState.selectedStudios).take(8)
        studiosAdapter.submitList(studios)
        val countText = StringBuilder()
        countText.append(getString(R.string.filter_all))
        if (allCount > 0) {
            countText.append(" ($allCount)")
        }
        binding.tvStudiosCount.text = countText.toString()
    }

    private fun updateClassTypes(list: List<Any>) {
        // Only the first 10 entries reach the adapter.
        classTypesAdapter.submitList(list.take(10))
    }

    // Moves the selected items to the top, keeping their order
    private fun mergeSelectedFirst(all: List<Any>, selected: List<Any>): List<Any> {
        // Example: all [A, B, C, D] and selected [C, A]. removeAll leaves [B, D], C is inserted at
        // 0 and A at 1, giving [C, A, B, D]. Selected items missing from all are still inserted.
        val mutableAll = all.toMutableList()
        mutableAll.removeAll(selected)
        selected.forEachIndexed { index, selectedItem ->
            mutableAll.add(index, selectedItem)
        }
        return mutableAll
    }

    internal fun updateLocationText(data: City?) {
        if (data == null) {
            binding.tvGeoPointTitle.text = getString(R.string.filter_location)

            return
        }

        // The title lists the geo option groups the city offers, in the fixed order metro, region,
        // area, transport stop, joined by " / ". A city with metro and area ids gets the metro
        // title, a slash, then the area title. Null geo types fall back to the default text.
        data.availableGeoTypes?.let { geoTypes ->
            val stringBuilder = SpannableStringBuilder()
            // Null entries are dropped, and the types are grouped by id so that each option's id
            // list can be matched against the keys.
            val geoTypesById = geoTypes.filterNotNull().groupBy { geoType -> geoType.id }

            if (geoTypesById.filter { item -> MetroFilterOption.ids.contains(item.key) }.isNotEmpty()) {
                stringBuilder.append(MetroFilterOption.title)
            }

            if (geoTypesById.filter { item -> RegionFilterOption.ids.contains(item.key) }.keys.isNotEmpty()) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(" / ")
                }

                stringBuilder.append(RegionFilterOption.title)
            }

            if (geoTypesById.filter { item -> AreaFilterOption.ids.contains(item.key) }.keys.isNotEmpty()) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(" / ")
                }

                stringBuilder.append(AreaFilterOption.title)
            }

            if (geoTypesById.filter { item -> TransportStopFilterOption.ids.contains(item.key) }.isNotEmpty()) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(" / ")
                }

                stringBuilder.append(TransportStopFilterOption.title)
            }

            // The geo badge is refreshed only on this branch; the null and default paths leave it
            // unchanged.
            updateGeoCount()

            binding.tvGeoPointTitle.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        } ?: run {
            setDefaultLocationText()
        }
    }

    private fun setDefaultLocationText() {
        binding.tvGeoPointTitle.text = getString(R.string.filter_location)
    }

    // Randomly 0 or 1: decides which tooltip is shown first
    private val requestCode = Math.random().roundToInt()
    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onLocationPermissionResult(it)
        }
    private fun onLocationPermissionResult(isGranted: Boolean) {
        // Read before branching. When the permission is denied and the system would not show a
        // rationale, the settings dialog is the remaining route to grant it.
        val shouldShowRationale = shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
        if (isGranted) {
            // This second call to requestLocation now passes its permission check.
            requestLocation()
        } else {
            if (!shouldShowRationale) {
                if (context != null) {
                    showSettingsDialog(requireActivity())
                }
            }
        }
    }
    private fun requestLocation() {
        if (!hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
            // Returns at once. If the user grants the permission, onLocationPermissionResult calls
            // requestLocation again.
            permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
            AnalyticWrapper.trackLocationDenied()
            return
        }
        // The callback may run after the fragment is detached, hence the isAdded check. A null
        // last location leaves the filter unchanged.
        LocationSettingsHelper.ensureLocationEnabled(requireActivity()) {
            if (isAdded) {
                val location = LocationSettingsHelper.getLifecycleHolder().value
                if (location != null) {
                    applyMyLocation(location)
                }
            }
        }
    }

    private fun updateGeoCount() {
        // Sums the class selections of the four geo pickers. The badge is hidden at zero.
        val geoCount = FilterGeoPointMetroFragment.classPoints.size +
                FilterGeoPointRegionFragment.getClassSelections().size +
                FilterGeoPointAreaFragment.classesSelection.size +
                FilterGeoPointTransportStopFragment.selectedForClasses.size

        binding.tvGeoCount.setVisibleIf(geoCount > 0)
        binding.tvGeoCount.text = geoCount.toString()
    }

    internal fun updateFilterCount() {
        // Publishes only whether any filter is active, not the count itself.
        ClassesFilter.notifyChangedFilterStateFlow.tryEmit(countActiveFilters() > 0)
    }

    private fun countActiveFilters(): Int {
        // Lists add their sizes, and each toggle or narrowed range adds 1. Example: two class
        // types, the discount tip and a window of 480 to 1200, with all else off and the radius
        // type Custom, gives 2 + 1 + 1 = 4. Gender counts when it differs from the default chosen
        // by GirlsOnlyAlert.isMale().
        return StudiosFilterTypeSelect.classesList.size +
            FragmentFilterStudios.sharedSelectedStudios.size +
            FilterGeoPointMetroFragment.classPoints.size +
            FilterGeoPointAreaFragment.classesSelection.size +
            FilterGeoPointRegionFragment.getClassSelections().size +
            FilterGeoPointTransportStopFragment.selectedForClasses.size +
            StudiosFilterAmenitiesSelect.classAmenities.size +
            (if ((GirlsOnlyAlert.isMale() && genderAvailability != GenderAvailability.ALL) || (!GirlsOnlyAlert.isMale() && genderAvailability != null)) 1 else 0) +
                (if (tipsNewToggled) 1 else 0) +
                (if (ClassesFilter.geoPointRadiusData_Classes.type != FilterGeo.Custom.type) 1 else 0) +
                (if (tipsDiscountToggled) 1 else 0) +
                (if (tipsPremiumToggled) 1 else 0) +
                (if (tipsFlagEnabled) 1 else 0) +
                (if (tipsFavoriteToggled) 1 else 0) +
                (if (tipsOnlineToggled) 1 else 0) +
                (if (tipsUnavailableToggled) 1 else 0) +
                (if (startMinutes == 0 && endMinutes == 1439) 0 else 1) +
                (if (startCredits == ClassesFilter.minCredits && endCredits == ClassesFilter.maxCredits) 0 else 1)
    }

    private fun applyMyLocation(location: Location) {
        // The location callback can arrive after the view is gone, and without this guard the
        // refresh would reach for a binding that does not exist.
        if (!hasBinding()) {
            return
        }

        // Replaces any home, work or custom radius with radius value 5 centred on the device
        // location.
        ClassesFilter.geoPointRadiusData_Classes.apply {
            setRadius(5)
            type = FilterGeo.MyLocation.type
            latLng =
                LatLng(
                    location.latitude,
                    location.longitude
                )
        }

        refreshFilterViews()
    }
}
