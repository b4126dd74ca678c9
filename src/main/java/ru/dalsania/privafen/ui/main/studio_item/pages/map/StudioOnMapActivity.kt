/*
 * Shows one studio on a map, with a horizontal card list for that same studio underneath. onCreate
 * makes the status bar transparent and centres the map on the studio's coordinates. onViewCreated
 * then builds the adapter and wires the close, location and open-map buttons. The location path
 * goes through the permission launcher and ends by placing the user's avatar marker. Favourite
 * toggles flip the view model state at once and persist it in a coroutine, while
 * FilterEvents.studioSelected copies favourite changes made elsewhere into the visible cards.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages.map

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.ui.common.SystemBarsHelper
import app.ui.common.showSettingsDialog
import clicks.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.binding.ActivityStudioOnMapBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudioInfoMapAdapter
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudiosMapViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.loadPreviewImage
import ru.privafen.analytics.SourceName
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.Studio
import logging.Logger

class StudioOnMapActivity :
    BaseActivity<ActivityStudioOnMapBinding>(ActivityStudioOnMapBinding::inflate), StudioMapCallbacks {

    private var adapter: StudioInfoMapAdapter? = null
    override val viewModel: StudiosMapViewModel by viewModels()
    override val defaultZoom = 11f
    /**
     * Re-reads the parcelable from the launching intent on every access and throws if the extra is
     * absent, so the activity must be started with STUDIO_EXTRA_KEY set.
     */
    private val studio get() = intent.getParcelableExtra<Studio>(STUDIO_EXTRA_KEY)!!

    // Location permission request result
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            initMapLocation(defaultZoom)
        } else {
            // Denial with no rationale to show, as after "don't ask again", leaves the settings
            // dialog as the only route; any other denial does nothing.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showSettingsDialog(this)
            }
        }
    }

    override fun shouldConsumeTopInset() = false

    override fun shouldApplyNavBarColor() = false

    fun getSourceName(): String = SourceName.STUDIOS_ON_MAP.value

    override fun onInsetsSkipped() {
        SystemBarsHelper.setupEdgeToEdge(
            window = window,
            scrollableView = requireBinding().classesListView,
            handleTopInset = false,
            handleBottomInset = true,
            adjustForKeyboard = true,
            adjustViewPadding = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarsHelper.makeStatusBarTransparent(window)
        showStudioOnMap()
    }

    override fun showStudioOnMap() {
        requireBinding().mapContainer.initMap(
            fragmentManager = supportFragmentManager,
            addressToShow = try {
                // Both strings must be non-empty, otherwise the map opens without a target point.
                if (studio.lat.isNullOrEmpty() || studio.lng.isNullOrEmpty()) {
                    null
                } else {
                    LatLng(requireNotNull(studio.lat).toDouble(), requireNotNull(studio.lng).toDouble())
                }
            } catch (error: Exception) {
                Logger.d(error)
                null
            },
            needMoveToMarker = true,
            defaultZoom = defaultZoom
        )
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the binding is still reachable through
        // requireBinding.
        requireBinding().mapContainer.resetView()

        super.onDestroy()
    }

    private fun onOpenMapClick() {
        // All spaces are stripped, so " 55.7, 37.6 " becomes "55.7,37.6". Null coordinates open
        // nothing, and a missing address is passed as an empty string.
        studio.coordinates?.trim()?.replace(" ", "")?.let { coordinates ->
            ScreenRouter.showMapFragment(
                fragmentManager = supportFragmentManager,
                coord = coordinates,
                address = studio.address ?: ""
            )
        }
    }

    private fun onLocationClick() {
        initMapLocation(defaultZoom)
    }

    private fun closeScreen() {
        finish()
    }

    private fun checkStudioFavorite(item: Studio) {
        // The request runs in the view model's scope and is not tied to this activity; collect()
        // only drives the flow to completion, and its values are discarded.
        viewModel.viewModelScope.launch {
            if (item.isFavorite) {
                viewModel.removeFromFavorites(item).collect()
            } else {
                viewModel.addToFavorites(item).collect()
            }
        }

        // Runs without waiting for the request above, so the card flips at once. It uses the
        // pre-toggle flag negated, so true becomes false.
        viewModel.updateFavorite(item, !item.isFavorite)
    }

    private fun openStudioScreen(studio: Studio) {
        ScreenRouter.openStudioItem(this, studio, getSourceName())
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        FilterEvents
            .studioSelected
            .onEach { item ->
                adapter?.items?.forEachIndexed { index, studio ->
                    if (studio.id == item.id) {
                        // The adapter's own item is mutated in place and only that position is
                        // redrawn; every card whose id matches is updated.
                        studio.isFavorite = item.isFavorite
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun initMapLocation(
        zoomLevel: Float
    ) {
        // On success the point is handed to addUserMarker. If permission is still needed, the
        // launcher's result callback calls initMapLocation again once it is granted.
        requireBinding().mapContainer.requestLocationAndRun(
            locationPermissionRequestLauncher = locationPermissionLauncher,
            activity = this,
            afterSuccessAction = { point: LatLng -> addUserMarker(point) },
        )
    }

    fun addUserMarker(latLng: LatLng) {
        // The location callback can arrive after the binding is gone, so it returns early instead
        // of touching the views.
        if (!hasBinding()) return
        val avatarImage = viewModel.userProfileStorage.getUserInfo().photoUrl

        requireBinding().mapContainer.map.loadPreviewImage(latLng, this, avatarImage)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        adapter = StudioInfoMapAdapter(
            list = listOf(),
            likeClick = ::checkStudioFavorite,
            containerClick = ::openStudioScreen,
        )

        requireBinding().classesListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        requireBinding().classesListView.adapter = adapter
        // The adapter is created with an empty list and immediately filled with the single studio
        // from the intent.
        adapter?.submitList(listOf(studio))

        // Snaps the horizontal list so that a card settles centred after a fling.
        LinearSnapHelper().attachToRecyclerView(requireBinding().classesListView)

        requireBinding().fabClose.onClick(::closeScreen)
        requireBinding().locationButton.onClick(::onLocationClick)
        requireBinding().openMapButton.onClick(::onOpenMapClick)
    }

    companion object {
        val STUDIO_EXTRA_KEY = "studio_item"
    }
}
