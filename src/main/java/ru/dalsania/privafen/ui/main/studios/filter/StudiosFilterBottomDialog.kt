/*
 * A fragment that shows the studio filter screen, where each tap on a chip or switch changes
 * filter state held in shared singletons and in this class's companion object. Five item adapters,
 * each filled by its own init function, turn list items into view holders whose click lambdas edit
 * that state and then call rebuildAdapters. rebuildAdapters reports through a flow whether any
 * filter is active and refreshes the geo counter. Class types, amenities, geo tips and the city
 * arrive from view model flows collected in onCollectInScope. setCallbacks must run before the
 * type counter or geo title is tapped.
 */
package ru.dalsania.privafen.ui.main.studios.filter

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.viewModels
import app.home.GirlsOnlyAlert
import app.home.UltraManager
import app.theme.setVisibleIf
import recycler.ItemAdapter
import clicks.onClick
import app.ui.common.showSettingsDialog
import app.ui.filter.AmenityViewHolder
import app.ui.filter.ClassTypeViewHolder
import app.ui.filter.GenderFilterViewHolder
import app.ui.filter.GeoTipViewHolder
import app.ui.filter.TipsViewHolder
import ui.theme.PrivafenTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.FilterGeo
import ru.dalsania.privafen.data.filter.StudiosFilter
import ui.binding.FragmentFilterStudiosBinding
import ru.dalsania.privafen.manager.PersonalFilterManager
import ru.dalsania.privafen.ui.main.studios.StudiosViewModel
import ru.dalsania.privafen.ui.main.studios.filter.amenities.StudiosFilterAmenitiesSelect
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.AreaFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.RegionFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.TransportStopFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.FilterGeoPointAreaFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.FilterGeoPointMetroFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.region.FilterGeoPointRegionFragment
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop.FilterGeoPointTransportStopFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.common.api.ui.compose.components.FmSwitchContainer
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.geo.GeoTipsVariant
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.mobile.network.api.models.personal_filter.genderAvailabilityList
import ru.privafen.mobile.network.api.models.select_city.City

class StudiosFilterBottomDialog : BaseFragment<FragmentFilterStudiosBinding>(FragmentFilterStudiosBinding::inflate) {

    override val viewModel: StudiosFilterBottomDialogViewModel by viewModels()

    /**
     * The adapters are created once per fragment instance, so they keep their registered view
     * holders and submitted lists across view recreation; rebuildAdapters attaches them to the
     * current RecyclerViews.
     */
    private val topTipsAdapter: ItemAdapter = ItemAdapter()
    private val classTypesAdapter: ItemAdapter = ItemAdapter()
    private val amenitiesAdapter: ItemAdapter = ItemAdapter()
    private val genderAdapter: ItemAdapter = ItemAdapter()
    private val geoTipsAdapter: ItemAdapter = ItemAdapter()

    /**
     * Both callbacks are lateinit and are set only by setCallbacks; a tap on the type counter or
     * the geo point title before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var openChooseTypes: () -> Unit
    private lateinit var openChooseGeoPoint: () -> Unit

    /**
     * The launcher is registered as a field initializer, so registration happens while the
     * fragment is being constructed, as the Activity Result API requires. On grant,
     * requestLocation runs again and now passes its permission check. On denial, the settings
     * dialog opens only when the system would not show a rationale; when it would, nothing further
     * happens.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        val showRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

        if (isGranted) requestLocation()
        else if (!showRationale) showSettingsDialog(requireActivity())
    }

    override fun onFragmentCreate() {
        // A child fragment that sets a result under this key makes the personal studio filter
        // fetch again; neither the key nor the bundle of the result is read.
        childFragmentManager.setFragmentResultListener("request_result_ok", this) { _, _ ->
            PersonalFilterManager.fetchFilter(viewModel.privafenService, PersonalFilterManager.StudiosTypeFilter)
        }
    }

    /**
     * Stores the two navigation actions that the click handlers set up in onViewReady invoke.
     */
    fun setCallbacks(
        openChooseTypes: () -> Unit,
        openChooseGeoPoint: () -> Unit,
    ) {
        this.openChooseTypes = openChooseTypes
        this.openChooseGeoPoint = openChooseGeoPoint
    }

    private fun initGeoTips() {
        geoTipsAdapter.also {
            // The five-km tip toggles a location-based radius: if the current geo type is
            // MyLocation it is cleared at once, otherwise the device location is requested and the
            // filter changes only when applyLocation later receives a location.
            it.addClassItem(
                c = GeoTipsVariant.TipsFiveKm::class.java,
                creator = { itemView, root ->
                    GeoTipViewHolder(FilterModeStudios, itemView, root) {
                        if (StudiosFilter.geoPointRadiusData_Studio.type == FilterGeo.MyLocation.type) {
                            StudiosFilter.geoPointRadiusData_Studio.clear()
                            rebuildAdapters()
                        } else {
                            // No rebuild happens on this branch; if permission is refused or no
                            // location is available, the filter stays as it was.
                            requestLocation()
                        }
                    }
                },
                layoutRes = R.layout.item_filter_saved,
            )


            it.addClassItem(
                c = GeoTipsVariant.TipsNearbyHome::class.java,
                creator = { itemView, root ->
                    GeoTipViewHolder(FilterModeStudios, itemView, root) {
                        // Inside the holder lambda, it is the clicked item, not the adapter; an
                        // item of any other variant makes the click return without effect.
                        val tips = (it as? GeoTipsVariant.TipsNearbyHome) ?: return@GeoTipViewHolder
                        // Tapping the tip that is already active (type Home) clears the radius
                        // filter; otherwise a radius of 2 is centred on the tip's address,
                        // replacing any MyLocation or Work choice, because all three share the
                        // single geoPointRadiusData_Studio object.
                        if (StudiosFilter.geoPointRadiusData_Studio.type == FilterGeo.Home.type) {
                            StudiosFilter.geoPointRadiusData_Studio.clear()
                        } else {
                            StudiosFilter.geoPointRadiusData_Studio.setRadius(2)
                            StudiosFilter.geoPointRadiusData_Studio.type = FilterGeo.Home.type
                            StudiosFilter.geoPointRadiusData_Studio.latLng = LatLng(
                                tips.addr.lat,
                                tips.addr.lng
                            )
                        }
                        rebuildAdapters()
                    }
                },
                layoutRes = R.layout.item_filter_saved,
            )

            it.addClassItem(
                c = GeoTipsVariant.TipsNearbyWork::class.java,
                creator = { itemView, root ->
                    GeoTipViewHolder(FilterModeStudios, itemView, root) {
                        val tips = (it as? GeoTipsVariant.TipsNearbyWork) ?: return@GeoTipViewHolder
                        // Same toggle as the home tip, but keyed on the Work type and the work
                        // address.
                        if (StudiosFilter.geoPointRadiusData_Studio.type == FilterGeo.Work.type) {
                            StudiosFilter.geoPointRadiusData_Studio.clear()
                        } else {
                            StudiosFilter.geoPointRadiusData_Studio.setRadius(2)
                            StudiosFilter.geoPointRadiusData_Studio.type = FilterGeo.Work.type
                            StudiosFilter.geoPointRadiusData_Studio.latLng = LatLng(
                                tips.addr.lat,
                                tips.addr.lng
                            )
                        }
                        rebuildAdapters()
                    }
                },
                layoutRes = R.layout.item_filter_saved,
            )

            it.addClassItem(
                c = GeoTipsVariant.TipsMetroInsideRing::class.java,
                creator = { itemView, root ->
                    GeoTipViewHolder(FilterModeStudios, itemView, root) {
                        // This tip only asks the view model to toggle; unlike the other tips it
                        // does not call rebuildAdapters here.
                        viewModel.toggleGarderRing()
                    }
                },
                layoutRes = R.layout.item_filter_saved,
            )
        }
    }

    private fun initClassTypes() {
        classTypesAdapter.addClassItem(
            c = ClassType::class.java,
            creator = { itemView, root ->
                ClassTypeViewHolder(FilterModeStudios, itemView, root) {
                    // toggleParent gets the parent class types, the current selection and the
                    // clicked type, and the list it returns replaces the adapter's contents,
                    // subject to the ten-item cap in submitClassTypes.
                    val selected = StudiosFilterTypeSelect.studiosList
                    submitClassTypes(StudiosFilterTypeSelect.toggleParent(viewModel.parentClassTypes, selected, it))
                    rebuildAdapters()
                }
            },
            layoutRes = R.layout.item_filter_saved,
        )
    }

    private fun initAmenities() {
        amenitiesAdapter.addClassItem(
            c = Amenity::class.java,
            creator = { itemView, root ->
                AmenityViewHolder(FilterModeStudios, itemView, root) {
                    // The shared amenity collection is edited in place: a tapped amenity that is
                    // present is removed and an absent one is added, so two taps leave it
                    // unchanged.
                    val items = StudiosFilterAmenitiesSelect.studioAmenities
                    if (items.contains(it)) {
                        items.remove(it)
                    } else {
                        items.add(it)
                    }
                    rebuildAdapters()
                }
            },
            layoutRes = R.layout.item_filter_saved,
        )
    }

    private fun initGenders() {
        genderAdapter.also {
            it.addClassItem(
                c = GenderAvailability::class.java,
                creator = { itemView, root ->
                    GenderFilterViewHolder(FilterModeStudios, itemView, root) {
                        // Tapping the value already chosen resets gender to null (no choice);
                        // tapping another value replaces it, so at most one value is ever
                        // selected.
                        genderAvailability = if (genderAvailability == it) null else it
                        rebuildAdapters()
                    }
                },
                layoutRes = R.layout.item_filter_saved,
            )
        }

        // The gender list is submitted once here; it is not updated by any flow.
        val items = genderAvailabilityList

        genderAdapter.submitList(items)
    }

    private fun initGenderAvailability() {
        // Male users see one switch instead of the gender list. Switch on maps to null and off to
        // ALL. ALL is the male default in countActiveFilters, so turning the switch on counts as
        // one active filter.
        val isMale = GirlsOnlyAlert.isMale()

        binding.rvAvailabilities.setVisibleIf(!isMale)
        binding.composableSwitchIsShowGirlsOnly.setVisibleIf(isMale)

        if (isMale) {
            binding.composableSwitchIsShowGirlsOnly.setContent {
                PrivafenTheme(false, true) {
                    // The switch state is seeded from the companion value on first composition
                    // only; after that it follows the switch taps.
                    var isMaleSwitch by remember { mutableStateOf(genderAvailability == null) }

                    FmSwitchContainer(isMaleSwitch, R.string.fragment_filter_classes_show_girls_only, false) {
                        isMaleSwitch = it
                        genderAvailability = if (it) null else GenderAvailability.ALL
                        notifyFilterChanged()
                    }
                }
            }
        } else {
            initGenders()
        }
    }

    private fun initTopTips() {
        topTipsAdapter.also {
            it.addClassItem(
                c = TipsViewHolder.TipsUltra::class.java,
                creator = { itemView, root ->
                    TipsViewHolder(FilterModeStudios, itemView, root) {
                        // Each top tip flips its companion flag and then rebuilds, so a second tap
                        // undoes the first.
                        ultraTipSelected = !ultraTipSelected
                        rebuildAdapters()
                    }
                },
                layoutRes = R.layout.item_filter_top_tips,
            )

            it.addClassItem(
                c = TipsViewHolder.TipsFavorite::class.java,
                creator = { itemView, root ->
                    TipsViewHolder(FilterModeStudios, itemView, root) {
                        favoriteTipSelected = !favoriteTipSelected
                        rebuildAdapters()
                    }
                },
                layoutRes = R.layout.item_filter_top_tips,
            )

            it.addClassItem(
                c = TipsViewHolder.TipsPremium::class.java,
                creator = { itemView, root ->
                    TipsViewHolder(FilterModeStudios, itemView, root) {
                        premiumTipSelected = !premiumTipSelected
                        rebuildAdapters()
                    }
                },
                layoutRes = R.layout.item_filter_top_tips,
            )

            it.addClassItem(
                c = TipsViewHolder.TipsNew::class.java,
                creator = { itemView, root ->
                    TipsViewHolder(FilterModeStudios, itemView, root) {
                        newTipSelected = !newTipSelected
                        rebuildAdapters()
                    }
                },
                layoutRes = R.layout.item_filter_top_tips,
            )

            // The ultra tip appears first and only when ultra studios are available; the other
            // three tips always appear in a fixed order.
            val result = mutableListOf<Any>()

            if (UltraManager.isUltraStudiosAvailable()) result.add(TipsViewHolder.TipsUltra)
            result.add(TipsViewHolder.TipsFavorite)
            result.add(TipsViewHolder.TipsPremium)
            result.add(TipsViewHolder.TipsNew)

            it.submitList(result)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Restores the scroll position that onSaveInstanceState stored under the same key.
        savedInstanceState?.getSparseParcelableArray<Parcelable>("scroll_state")?.let {
            binding.nestedScrollViewStudios.restoreHierarchyState(it)
        }

        viewModel.loadGeoPoints()

        // The init calls register view holders and submit the static lists before rebuildAdapters
        // attaches the adapters to their RecyclerViews.
        initTopTips()

        initClassTypes()

        initAmenities()

        initGeoTips()

        initGenderAvailability()

        rebuildAdapters()

        binding.tvClassesTypeCount.onClick {
            openChooseTypes()
        }

        binding.classesGeoPointFilter.onClick {
            openChooseGeoPoint()
        }

        binding.composableSwitchOnline.setContent {
            PrivafenTheme(false, true) {
                // Like the gender switch, the online switch is seeded from the companion flag and
                // writes every change back to it before notifying.
                var isOnline by remember { mutableStateOf(onlineOnly) }

                FmSwitchContainer(isOnline, R.string.fragment_filter_classes_online) {
                    isOnline = it
                    onlineOnly = it
                    notifyFilterChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter fields outlive the view, so they are detached from the RecyclerViews before
        // the view is destroyed. The guard covers a binding that was never created.
        if (hasBinding()) {
            binding.rvGeoTips.adapter = null
            binding.rvTopTips.adapter = null
            binding.rvClassesTypes.adapter = null
            binding.rvAmenities.adapter = null
            binding.rvAvailabilities.adapter = null
        }
        super.onDestroyView()
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // The top-level filter state from StudiosViewModel is forwarded into this view model
            // on every emission.
            StudiosViewModel.topFiltersState.collect { viewModel.setFilterList(it) }
        }
        lifecycleScope.launch {
            viewModel.applyEvents.collect { rebuildAdapters() }
        }
        lifecycleScope.launch {
            viewModel.geoPointsTips.collect { it?.let { submitGeoTips(it) } }
        }
        lifecycleScope.launch {
            viewModel.city.collect { bindCity(it) }
        }
        lifecycleScope.launch {
            // Null counts are filtered out, so the counter label is first set when a real count
            // arrives.
            viewModel.classTypesCount.filterNotNull().collect { updateClassTypeCount(it) }
        }
        lifecycleScope.launch {
            // Only the first element of the amenities pair is used; a null state leaves the
            // adapter unchanged.
            viewModel.amenitiesState.collect { it?.let { submitAmenities(it.first) } }
        }
    }

    private fun submitAmenities(amenities: List<Amenity>) {
        amenitiesAdapter.submitList(amenities)
    }

    private fun updateClassTypeCount(count: Int) {
        // The class type chips are rebuilt from the saved filter state each time a count arrives,
        // so they match the selection made on the type screen.
        val selected = StudiosFilterTypeSelect.formatParentClassTypes(viewModel.parentClassTypes, StudiosFilter.getFilterState().selectedClassTypes)
        submitClassTypes(selected)

        // For count 3 the label is the filter_all string followed by " (3)"; for 0 or less the
        // string stands alone.
        val txt = buildString {
            append(getString(R.string.filter_all))
            if (count > 0) append(" ($count)")
        }

        binding.tvClassesTypeCount.text = txt
    }

    private fun submitGeoTips(list: List<Any>) {
        geoTipsAdapter.submitList(list)
    }

    private fun bindCity(city: City?) {
        // A null city or null geo type list falls through to the location hint. A non-empty list
        // with no matching ids leaves the title empty.
        city?.availableGeoTypes?.let { availableGeoTypes ->
            val stringBuilder = SpannableStringBuilder()

            // Each block only checks whether any geo type id falls in an option's id set. Titles
            // are appended in a fixed order (metro, region, area, transport stop) and joined by "
            // / ". For example, matches for metro and area give "metro title / area title".
            availableGeoTypes
                .filterNotNull()
                .groupBy { it.id }
                .filter { MetroFilterOption.ids.contains(it.key) }
                .let {
                    if (it.isNotEmpty()) {
                        stringBuilder.append(MetroFilterOption.title)
                    }
                }

            availableGeoTypes
                .filterNotNull()
                .groupBy { it.id }
                .filter { RegionFilterOption.ids.contains(it.key) }
                .keys.let {
                    if (it.isNotEmpty()) {
                        if (stringBuilder.isNotEmpty()) {
                            stringBuilder.append(" / ")
                        }
                        stringBuilder.append(RegionFilterOption.title)
                    }
                }

            availableGeoTypes
                .filterNotNull()
                .groupBy { it.id }
                .filter { AreaFilterOption.ids.contains(it.key) }
                .keys.let {
                    if (it.isNotEmpty()) {
                        if (stringBuilder.isNotEmpty()) {
                            stringBuilder.append(" / ")
                        }
                        stringBuilder.append(AreaFilterOption.title)
                    }
                }

            availableGeoTypes
                .filterNotNull()
                .groupBy { it.id }
                .filter { TransportStopFilterOption.ids.contains(it.key) }
                .let {
                    if (it.isNotEmpty()) {
                        if (stringBuilder.isNotEmpty()) {
                            stringBuilder.append(" / ")
                        }
                        stringBuilder.append(TransportStopFilterOption.title)
                    }
                }

            updateMetroCount()

            binding.tvGeoPointTitle.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        } ?: run {
            showLocationHint()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both loads deliver their results through the flows collected in onCollectInScope, not
        // through return values.
        viewModel.loadClassTypes()
        viewModel.loadGeoPointsTips()
    }

    private fun notifyFilterChanged() {
        // The flag is true when countActiveFilters finds at least one active filter. tryEmit does
        // not suspend and its result is ignored, so an emission the flow cannot take at once is
        // dropped.
        StudiosFilter.notifyChangedFilterStateFlow.tryEmit(countActiveFilters() > 0)
    }

    /**
     * This is the common refresh after any filter change. Reassigning an adapter, even the same
     * one, makes a RecyclerView drop its views and bind them again, so each holder reads the
     * shared selection state anew.
     */
    private fun rebuildAdapters() {
        notifyFilterChanged()
        binding.rvTopTips.adapter = topTipsAdapter
        binding.rvClassesTypes.adapter = classTypesAdapter
        binding.rvAmenities.adapter = amenitiesAdapter

        binding.rvAvailabilities.adapter = genderAdapter
        binding.rvGeoTips.adapter = geoTipsAdapter

        updateMetroCount()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view may already be gone when state is saved, so the scroll state is stored only
        // while a binding exists.
        if (hasBinding()) {
            val scrollState = SparseArray<Parcelable>()
            binding.nestedScrollViewStudios.saveHierarchyState(scrollState)
            outState.putSparseParcelableArray("scroll_state", scrollState)
        }
    }

    private fun showLocationHint() {
        binding.tvGeoPointTitle.text = getString(R.string.filter_location)
    }

    private fun requestLocation() {
        val hasPermission = hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (hasPermission) {
            // With permission granted, location settings are checked first. Then the current value
            // of the lifecycle holder is read as a Location; a null value ends the flow without
            // changing the filter.
            LocationSettingsHelper.ensureLocationEnabled(requireActivity()) {
                val location = LocationSettingsHelper.getLifecycleHolder().value as Location?
                if (location != null) {
                    applyLocation(location)
                }
            }
        } else {
            // Without permission the request is launched and tracked. The launcher callback calls
            // this method again on grant, so the second pass reaches the branch above.
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            AnalyticWrapper.trackLocationPermissionRequest()
        }
    }

    private fun applyLocation(location: Location) {
        // The location callback can arrive after the view is destroyed; returning here keeps
        // rebuildAdapters from touching a missing binding.
        if (!hasBinding()) return

        StudiosFilter.geoPointRadiusData_Studio.apply {
            // The location tip uses radius 5, while the home and work tips use 2.
            setRadius(5)
            type = FilterGeo.MyLocation.type
            latLng = LatLng(location.latitude, location.longitude)
        }

        rebuildAdapters()
    }

    private fun submitClassTypes(list: List<ClassType>) {
        // Only the first ten class types are shown; any more stay out of the list but remain
        // counted in the selection.
        classTypesAdapter.submitList(list.take(10))
    }

    private fun updateMetroCount() {
        // The counter sums the selections of the four geo point screens. For example, 2 metro
        // stations and 1 area show "3", and a sum of 0 hides the counter.
        val count =
            FilterGeoPointMetroFragment.studioPoints.size +
            FilterGeoPointRegionFragment.getStudioSelections().size +
            FilterGeoPointAreaFragment.studiosSelection.size +
            FilterGeoPointTransportStopFragment.getSelectedForStudios().size

        binding.tvGeoCount.apply {
            setVisibleIf(count > 0)
            text = count.toString()
        }
    }

    /**
     * Every selected class type, geo point and amenity counts as one. Each true flag and a radius
     * type other than Custom add one more. For example, 2 class types, online on and a Home radius
     * with default gender give 4.
     */
    private fun countActiveFilters(): Int =
        StudiosFilterTypeSelect.studiosList.size +
        FilterGeoPointMetroFragment.studioPoints.size +
        FilterGeoPointAreaFragment.studiosSelection.size +
        FilterGeoPointRegionFragment.getStudioSelections().size +
        FilterGeoPointTransportStopFragment.getSelectedForStudios().size +
        StudiosFilterAmenitiesSelect.studioAmenities.size +
        (if (StudiosFilter.geoPointRadiusData_Studio.type != FilterGeo.Custom.type) 1 else 0) +
        // the gender filter counts as active only when it differs from its default
        (if (GirlsOnlyAlert.isMale() && genderAvailability == GenderAvailability.ALL) 0 else if (!GirlsOnlyAlert.isMale() && genderAvailability == null) 0 else 1) +
        (if (newTipSelected) 1 else 0) + (if (onlineOnly) 1 else 0) + (if (premiumTipSelected) 1 else 0) + (if (favoriteTipSelected) 1 else 0) + (if (ultraTipSelected) 1 else 0)

    /**
     * These fields are process-wide static state. They outlive views and fragment instances and
     * are shared by every instance of this dialog.
     */
    companion object {
        var onlineOnly = false
        var newTipSelected = false
        var favoriteTipSelected = false
        var premiumTipSelected = false

        // Category ids picked for the studios filter.
        val selectedOptions: MutableSet<Int> = linkedSetOf()

        // Returns the live set itself, so changes made by callers change selectedOptions directly.
        fun getCategoryIdList(): MutableSet<Int> = selectedOptions

        val pinnedAmenities: MutableSet<Amenity> = linkedSetOf()

        // Read once when the class loads, then changed only by the ultra tip toggle.
        var ultraTipSelected: Boolean = UltraManager.isUltraStudiosEnabled()

        // The starting value matches the default that countActiveFilters treats as inactive: ALL
        // for male users and null otherwise.
        var genderAvailability: GenderAvailability? = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null
    }
}
