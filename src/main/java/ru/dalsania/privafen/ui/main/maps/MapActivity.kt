/*
 * Base screen that shows studios as map markers with a snapping card list underneath, and handles
 * location permission, the user marker, favourites and the filter badge. onCreate makes the status
 * bar transparent and calls setupMap, which starts the map container and asks for a location.
 * onViewCreated wires the card adapter and buttons. onScopeCreated subscribes to studio-selection
 * and filter-update flows in the given scope. Subclasses supply filter-driven reloading, the
 * filter dialog and map initialisation. loadSelectedStudio and showStudioList fill the cards.
 */
package ru.dalsania.privafen.ui.main.maps

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.PagerSnapHelper
import clicks.onClick
import app.contract.RequestPermissionContract
import map.MapController
import ui.binding.ActivityClassesMapBinding
import app.ui.common.SnackbarHelper
import app.ui.common.SystemBarsHelper
import app.ui.common.showSettingsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.show
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudioInfoMapAdapter
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudiosMapFragment
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudiosMapViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.loadPreviewImage
import ru.privafen.analytics.SourceName
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.StudioCoordinates
import ru.privafen.mobile.network.api.models.studios.StudiosResponse

abstract class MapActivity :
    BaseActivity<ActivityClassesMapBinding>(ActivityClassesMapBinding::inflate),
    MapReadyCallback {
    /**
     * Called on every filter update, after the badge has been refreshed.
     */
    abstract fun getStudiosByChangedFilter()

    abstract fun showFilterDialog()

    abstract fun onMapInit(map: MapController)

    /**
     * Only stored and exposed through getRepeatJob and setRepeatJob. This class never starts or
     * cancels it.
     */
    private var repeatJob: Job? = null

    override val viewModel: StudiosMapViewModel by viewModels()

    private var studioAdapter: StudioInfoMapAdapter? = null

    /**
     * Holds the running selected-studio load so that a new selection cancels it and a late older
     * response cannot replace the newer list.
     */
    private var selectedStudioJob: Job? = null

    /**
     * Overridable. The default is 9.0f. The location button uses the focused value, 12.0f, and a
     * permission grant uses this one.
     */
    open fun getDefaultZoom() = defaultZoom

    open fun getFocusedZoom() = focusedZoom

    private val defaultZoom = 9.0f
    private val focusedZoom = 12.0f
    open fun getAnalyticsSource() = SourceName.STUDIOS_MAP.value

    fun shouldApplyStatusBarColor() = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarsHelper.makeStatusBarTransparent(window)
        setupMap()

        // Registered with this activity as lifecycle owner, so pressing back always finishes with
        // RESULT_OK.
        onBackPressedDispatcher.addCallback(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun shouldApplyNavBarColor() = false

    override val zoomLevel: Float
        get() = getDefaultZoom()

    /**
     * Re-runs the whole setupMap: the map is initialised again and the location is requested
     * again.
     */
    override fun showStudioLocation() = setupMap()

    override fun initMap(map: MapController) = onMapInit(map)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The adapter starts empty. The first lambda toggles a favourite and the second opens the
        // studio screen.
        studioAdapter =
            StudioInfoMapAdapter(
                emptyList(),
                { studio ->
                    toggleFavorite(studio)
                },
                { studio ->
                    openStudioScreen(studio)
                },
            )
        requireBinding().classesListView.adapter = studioAdapter
        // Makes the horizontal list settle on one card at a time.
        PagerSnapHelper().attachToRecyclerView(requireBinding().classesListView)
        requireBinding().llOpenStudioList.onClick {
            finish()
        }

        requireBinding().locationButton.onClick {
            zoomToUserLocation(getFocusedZoom())
        }

        requireBinding().mapFilterButton.onClick {
            showFilterDialog()
        }
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(requireBinding().root, message)
    }

    /**
     * The map container hands back a MapController that is forwarded to the subclass. Each
     * location it reports becomes the user marker.
     */
    open fun setupMap() {
        requireBinding().mapContainer.initMap(
            supportFragmentManager,
        ) {
            onMapInit(it)
        }

        requireBinding().mapContainer.requestLocation(this@MapActivity) {
            addUserMarker(it)
        }
    }

    open fun zoomToUserLocation(zoom: Float) {
        // The permission launcher is passed in so the container can ask for permission itself. Its
        // result callback retries the zoom.
        requireBinding().mapContainer.requestLocationAndRun(
            locationPermissionLauncher,
            this@MapActivity,
            zoom,
        ) {
            addUserMarker(it)
        }
    }

    /**
     * Registered as a property initialiser because registerForActivityResult must be called before
     * the activity is started. When access is denied and no rationale should be shown, the user is
     * sent to the settings dialog. When a rationale applies, nothing happens.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            if (isGranted) {
                zoomToUserLocation(getDefaultZoom())
            } else {
                if (!shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                ) {
                    showSettingsDialog(this@MapActivity)
                }
            }
        }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // For each emitted studio, every card with the same id copies its isFavorite flag and is
        // redrawn at its index. If no card matches or the adapter is null, nothing changes.
        FilterEvents.studioSelected
            .onEach { studio ->
                studioAdapter?.items?.forEachIndexed { index, it ->
                    if (it.id == studio.id) {
                        it.isFavorite = studio.isFavorite
                        studioAdapter?.notifyItemChanged(index)
                    }
                }
            }.launchIn(lifecycleScope)
        // Runs in its own coroutine because collectLatest suspends until the scope is cancelled.
        lifecycleScope.launch { collectStudiosFilterUpdates() }
    }

    fun openRouteScreen(
        coordinates: String,
        address: String,
    ) {
        ScreenRouter.showMapFragment(
            supportFragmentManager,
            coordinates,
            address,
        )
    }

    private fun openStudioScreen(studio: Studio) {
        ScreenRouter.openStudioItem(
            this,
            studio,
            getAnalyticsSource(),
            null,
            true,
            false,
        )
    }

    fun toggleFavorite(studio: Studio) {
        // Launched in viewModelScope, so the request is not tied to this activity's lifecycle
        // scope.
        viewModel.viewModelScope.launch {
            if (studio.isFavorite) {
                viewModel
                    .removeFromFavorites(studio)
                    .collect()
            } else {
                viewModel
                    .addToFavorites(studio)
                    .collect()
            }
        }

        // Runs right after the launch, without waiting for the add or remove flow. The new state
        // is the negation of the studio's current flag.
        viewModel.updateFavorite(studio, !studio.isFavorite)
    }

    /**
     * The progress view and the card list are shown in turn: loading hides the cards and
     * hideLoading restores them.
     */
    override fun showLoading() {
        requireBinding().progressMapView.root.show()
        requireBinding().classesListView.hide()
    }

    override fun hideLoading() {
        requireBinding().progressMapView.root.hide()
        requireBinding().classesListView.show()
    }

    fun showStudios(
        data: List<StudioCoordinates>,
        categoryDrawables: List<Pair<String, Drawable>>? = null,
    ) {
        // The container decides when each callback fires. The first shows the no-studio message
        // and the second switches to full map mode.
        requireBinding().mapContainer.showMarkers(
            data,
            {
                showError(getString(R.string.no_have_studio_message))
            },
            categoryDrawables,
            {
                showFullMapModeView()
            },
        )
    }

    fun showFullMapModeView() {
        // Hides the progress view, the cards and the open-map button.
        listOf(requireBinding().progressMapView.root, requireBinding().classesListView, requireBinding().openMapButton).hideAll()
        // tryEmit does not suspend. If the flow cannot take the value right away, it is dropped.
        StudiosMapFragment.collapseEvents.tryEmit(true)
    }

    override fun onInsetsSkipped() {
        SystemBarsHelper.setupEdgeToEdge(
            window = window,
            scrollableView = requireBinding().classesListView,
            handleTopInset = true,
            handleBottomInset = false,
        )
    }

    fun loadSelectedStudio(
        studioIds: String,
        categoryId: Int,
    ) {
        // The list stays hidden until a successful response arrives. Failures are left to
        // handleResponse.
        requireBinding().classesListView.hide()
        selectedStudioJob?.cancel()
        selectedStudioJob =
            viewModel.getStudioToShow(studioIds, categoryId).onEach { response ->
                handleResponse(response, onSuccess = { studios: StudiosResponse ->
                    showStudioList(studios.studiosList)
                    requireBinding().classesListView.scrollToPosition(0)
                    requireBinding().classesListView.show()
                })
            }.launchIn(lifecycleScope)
    }

    fun showStudioList(studios: List<Studio>) {
        // Only the first studio drives the open-map button. An empty list leaves the button as it
        // was.
        studioAdapter?.submitList(studios)

        val studio = studios.getOrNull(0)
        if (studio != null) {
            requireBinding().openMapButton.show()
            requireBinding().openMapButton.onClick {
                // All spaces are removed, not just the outer ones. For example, " 55.75, 37.61 "
                // becomes "55.75,37.61".
                val coordinates: String? =
                    studio.coordinates
                        ?.trim()
                        ?.replace(
                            " ",
                            "",
                        )

                // Null coordinates make the click do nothing. A null address is passed on as "".
                if (coordinates != null) {
                    openRouteScreen(coordinates, studio.address ?: "")
                }
            }
        }
    }

    fun addUserMarker(latLng: LatLng) {
        // Location callbacks can arrive after the view is gone, so the marker is skipped when
        // there is no binding.
        if (!hasBinding()) return

        // May be null and is passed on unchanged to the preview image loader.
        val photoUrl: String? =
            viewModel.userProfileStorage.getUserInfo().photoUrl

        requireBinding().mapContainer.map.loadPreviewImage(
            latLng = latLng,
            context = this@MapActivity,
            imageUrl = photoUrl,
        )
    }

    fun showFilterBadge(count: Int) {
        // For example, 3 shows "3". A count of 0 or a negative count hides the badge.
        if (count > 0) {
            requireBinding().tvFilterCount.text = count.toString()
            requireBinding().tvFilterCount.show()
        } else {
            requireBinding().tvFilterCount.hide()
        }
    }

    private suspend fun collectStudiosFilterUpdates() {
        // A newer update cancels an unfinished block. The badge is updated before the subclass
        // reloads.
        StudiosFilter.studiosFilterUpdate.collectLatest {
            showFilterBadge(StudiosFilter.getFilterSize())

            getStudiosByChangedFilter()
        }
    }

    fun getRepeatJob() = repeatJob

    fun setRepeatJob(job: Job?) {
        repeatJob = job
    }

    override fun onDestroy() {
        // Reset before super.onDestroy while the binding can still be read.
        requireBinding().mapContainer.resetView()
        super.onDestroy()
    }
}
