/*
 * Lets the onboarding user pick an address by dragging a map, jumping to their current location,
 * or choosing from search suggestions. Every path ends in a reverse-geocoding or suggestion
 * request to the view model, and each result goes through selectAddress. selectAddress moves the
 * camera, fills the search field, stores selectedAddress and rebuilds the finish button. The
 * ignoreMapMove flag stops the fragment's own camera moves from starting another lookup. Finishing
 * saves any selected address and tells the host activity whether the step was skipped.
 */
package ru.dalsania.privafen.ui.onboarding.address

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import mapui.MapReadyListener
import app.contract.RequestPermissionContract
import app.ui.common.showSettingsDialog
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import app.theme.setVisibleIf
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import map.MapController
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ui.binding.AddressSuggestItemBinding
import ui.binding.OnboardingAddressBinding as FragmentOnboardingAddressBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.my_addresses.map.MyAddressSuggestViewHolder
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import ru.dalsania.privafen.ui.onboarding.OnboardingTextListener
import ru.dalsania.privafen.ui.utils.view.DebouncedQueryListener
import ru.dalsania.privafen.util.toLatLng
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.ui.utils.FmIcons

class OnBoardingAddressFragment : BaseFragment<FragmentOnboardingAddressBinding>(
    FragmentOnboardingAddressBinding::inflate
), MapReadyListener {

    /**
     * Holds the latest suggestion request, so a newer query can cancel it and an older response
     * cannot overwrite newer results.
     */
    private var searchJob: Job? = null
    /**
     * Holds the latest reverse-geocoding request, cancelled whenever a new one starts.
     */
    var geoJob: Job? = null
    override val viewModel: OnBoardingAddressViewModel by viewModels()

    /**
     * Set just before a move the fragment starts itself. The next camera-change event clears it
     * and skips the lookup.
     */
    private var ignoreMapMove = false
    var selectedAddress: GeoAddressData? = null
    private val defaultZoom = 16f
    private val adapter = ItemAdapter()

    /**
     * If permission is granted, the map moves to the user's location and the button is relabelled.
     * If it is denied and no rationale can be shown, the settings dialog opens. In every outcome
     * the app-wide authorized flag is set to true.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            val showRational =
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            if (isGranted) {
                moveToMyLocation(getZoom())
                updateButtons()
            } else if (!showRational) showSettingsDialog(requireActivity())
            PrivafenApp.authorized = true
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registered while the view is being created. The binding lambda reads binding.root only
        // when a row is inflated.
        setupAdapter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Runs before the base call, so the map container is reset while the view still exists.
        binding.mapContainer.resetView()
        super.onDestroyView()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.searchView.setOnQueryTextListener(queryTextListener)
        // Both exits clear the selection, so finishStep saves nothing. Only the close button marks
        // the step as skipped.
        binding.btnFinishHide.setOnClickListener {
            selectedAddress = null
            finishStep()
        }
        binding.fabClose.setOnClickListener {
            selectedAddress = null
            finishStep(true)
        }

        // Focus swaps the "nearest" row for the suggestion list. Losing focus also sets the search
        // view to GONE.
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            binding.rlNearest.setVisibleIf(!hasFocus)
            binding.rlSuggestView.setVisibleIf(hasFocus)
            binding.searchView.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.llGradient.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                ThemeAttrs.getGradientColor(requireContext()), Color.TRANSPARENT
            )
        ).apply { cornerRadius = 0f }

        binding.rlNearest.setOnClickListener { moveToMyLocation(getZoom()) }
        updateButtons()
        initMap()
        // The cached set on the activity makes this analytics event fire at most once, even if the
        // step is shown again.
        OnBoardingActivity.cachedItems.let { items ->
            if (!items.contains(NewAnalyticActions.ONBOARDING_ADDRESS)) {
                Analytic.trackAction(NewAnalyticActions.ONBOARDING_ADDRESS)
                items.add(NewAnalyticActions.ONBOARDING_ADDRESS)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Location permission may have changed in system settings while the screen was away, so
        // the button is rebuilt.
        updateButtons()
    }

    /**
     * Saves only a non-null selection. The activity receives the marker string when skipped and
     * null otherwise.
     */
    fun finishStep(isSkipped: Boolean = false) {
        selectedAddress?.let {
            viewModel.userProfileStorage.saveOnboardingAddress(it)
        }
        val act = requireActivity()
        if (act is OnboardingTextListener) {
            act.onTextSubmitted(if (isSkipped) "onbording_user_address_filled" else null)
        }
    }

    override fun initMap() {
        // The selection is converted with toLatLng and copied into the network LatLng type. It is
        // null when nothing is selected.
        binding.mapContainer.initMap(
            fragmentManager = childFragmentManager,
            addressToShow = selectedAddress?.toLatLng()?.let { LatLng(it.latitude, it.longitude) },
            defaultZoom = getZoom()
        ) { map -> onMapInit(map) }
    }

    override fun onMapInit(map: MapController) {
        // A user drag marks the nearest icon inactive and reverse-geocodes the new camera centre.
        // The result then flows into selectAddress.
        map.setCameraChangeListener {
            if (!isAdded) return@setCameraChangeListener
            if (ignoreMapMove) {
                ignoreMapMove = false
                return@setCameraChangeListener
            }
            updateNearestIcon(false)
            val center = map.getCameraTarget()
            fetchGeoByCoords(center.latitude, center.longitude)
        }
    }

    /**
     * The lookup result reaches selectAddress, which animates the camera. The flag set here and
     * again there keeps that move from starting another lookup.
     */
    override fun moveToMyLocation(zoomLevel: Float) {
        binding.mapContainer.requestLocationAndRun(
            locationPermissionRequestLauncher = permissionLauncher,
            activity = requireActivity()
        ) { loc ->
            ignoreMapMove = true
            fetchGeoByCoords(loc.latitude, loc.longitude)
            updateNearestIcon(true)
        }
    }

    fun skipStep() = finishStep(false)
    /**
     * The permission state is read once and captured in the click listener, so this must run again
     * after permission or selection changes. Without permission, the button asks for location.
     * With permission and a selection, it calls chooseCityAutomatically and finishes on success.
     * With permission and no selection, it finishes at once.
     */
    fun updateButtons() {
        val hasPermission = hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        binding.btnFinish.setOnClickListener {
            if (!hasPermission) moveToMyLocation(getZoom())
            else {
                selectedAddress?.let {
                    viewModel.chooseCityAutomatically(it).onEach { result ->
                        handleResponse(result, onSuccess = { skipStep() })
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
                } ?: finishStep(false)
            }
        }

        binding.btnFinish.text = getString(
            if (!hasPermission) R.string.activity_on_boarding_geo_request
            else R.string.activity_on_boarding_geo_save
        )
    }

    fun updateNearestIcon(isNearestSelected: Boolean) {
        if (!isAdded) return
        ImageHelper.setIcon(
            binding.ivNearest,
            if (isNearestSelected) FmIcons.NAVIGATION_ACTIVE else FmIcons.NAVIGATION_INACTIVE
        )
    }

    /**
     * Whitespace-only or empty text hides the suggestion list. Otherwise the previous search is
     * cancelled before a new one starts.
     */
    private val queryTextListener = object : DebouncedQueryListener() {
        override fun onDebouncedQuery(newText: String) {
            if (!hasBinding()) return
            newText?.trim()?.takeIf { it.isNotEmpty() }?.let {
                searchJob?.cancel()
                searchJob = viewModel.getGeoSuggest(it).onEach { result ->
                    handleResponse(result, onSuccess = { list ->
                        list as List<GeoAddressData>
                        binding.rlSuggestView.setVisibleIf(list.isNotEmpty())
                        adapter.submitList(list.toMutableList<Any>())
                    })
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            } ?: binding.rlSuggestView.hide()
        }
    }

    /**
     * The query listener is removed while setQuery runs, so writing the address into the field
     * does not start a new suggestion search. Any exception is logged and the selection is left
     * unchanged.
     */
    private fun selectAddress(address: GeoAddressData) {
        try {
            ignoreMapMove = true
            binding.mapContainer.animateCamera(
                zoomLevel = getZoom(),
                latLng = address.toLatLng().let { LatLng(it.latitude, it.longitude) },
                needAnimate = true
            )
            binding.rlSuggestView.hide()
            binding.searchView.setOnQueryTextListener(null)
            binding.searchView.setQuery(address.address, false)
            binding.searchView.setOnQueryTextListener(queryTextListener)
            selectedAddress = address
            updateButtons()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Does nothing once the binding is gone. Otherwise it cancels the previous lookup and stores
     * the new job in geoJob.
     */
    private fun fetchGeoByCoords(lat: Double, lng: Double) {
        if (!hasBinding()) return
        geoJob?.cancel()
        viewModel.getGeoByCoords(lat, lng).onEach { result ->
            handleResponse(result, onSuccess = { address -> selectAddress(address as GeoAddressData) })
        }.launchIn(viewLifecycleOwner.lifecycleScope).let {
            geoJob = it
        }
    }

    /**
     * Each GeoAddressData row gets a MyAddressSuggestViewHolder whose click passes that address to
     * selectAddress.
     */
    private fun setupAdapter() {
        adapter.addBoundItem(
            data = GeoAddressData::class.java,
            creator = { itemView, root ->
                MyAddressSuggestViewHolder(itemView, root) { selectAddress(it) }
            },
            creatorBinding = {
                AddressSuggestItemBinding.inflate(
                    /* inflater = */ LayoutInflater.from(requireContext()),
                    /* parent = */ binding.root,
                    /* attachToParent = */ false
                )
            }
        )
    }

    /**
     * The zoom is fixed at 16 for map setup, location moves and selections.
     */
    override fun getZoom(): Float = defaultZoom
}
