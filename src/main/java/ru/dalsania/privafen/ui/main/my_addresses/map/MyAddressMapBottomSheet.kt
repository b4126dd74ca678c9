/*
 * A bottom sheet for picking an address, either by typing a search query or by panning a map, and
 * then saving it as a new or changed saved address. The arguments set the mode: an existing
 * address fills selectedAddress and centres the map on it, while only a type means a new address
 * is created. Suggestion taps and reverse-geocoded map positions both go through applyAddress,
 * which moves the camera, fills the search field and stores the selection. Older search and
 * geocode jobs are cancelled, so only the latest request updates the screen. A successful save
 * posts a fragment result and closes the sheet.
 */
package ru.dalsania.privafen.ui.main.my_addresses.map

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.common.SnackbarHelper
import app.ui.common.showSettingsDialog
import app.contract.RequestPermissionContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import map.MapController
import mapui.MapReadyListener
import recycler.ItemAdapter
import ui.binding.AddressSuggestItemBinding
import ui.binding.MyAddressMapBinding as FragmentMyAddressMapBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.utils.view.DebouncedQueryListener
import ru.dalsania.privafen.util.toLatLng
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData
import ru.privafen.ui.hide
import app.theme.setVisibleIf

class MyAddressMapBottomSheet :
    BaseBottomSheetDialog<FragmentMyAddressMapBinding>(FragmentMyAddressMapBinding::inflate),
    MapReadyListener {

    private var selectedAddress: GeoAddressData? = null

    private var newAddressType: String? = null

    private var editingAddress: MyAddressesData? = null

    private val viewModel: MyAddressMapViewModel by viewModels()
    private val defaultZoom = 16f
    private var searchJob: Job? = null
    private var mapJob: Job? = null

    /**
     * If the permission is granted, the sheet moves to the user's location. If it is denied and
     * the system no longer offers a rationale, the app settings dialog opens instead. The in-app
     * flag is set to true in every case.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) {
        if (it) {
            moveToMyLocation(getZoom())

        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) showSettingsDialog(
            requireActivity()
        )
        PrivafenApp.inAppEnabled = true
    }

    private val adapter = ItemAdapter()

    // Set while the camera moves to a chosen address, so the next camera idle event is not geocoded again.
    private var skipMapMove = false

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // The edited address is copied into selectedAddress, so Apply works at once without
            // picking an address again. The numeric id becomes a string here.
            editingAddress = getParcelable<MyAddressesData>("address_for_change")?.let {
                selectedAddress = GeoAddressData(
                    it.id.toString(),
                    it.type,
                    it.address,
                    it.lat,
                    it.lng
                )
                it
            }
            newAddressType = getString("new_address_type")
        }

        // At least one of the two arguments must be present, or the sheet cannot tell whether to
        // create or change an address.
        if (editingAddress == null && newAddressType == null) throw IllegalStateException("incorrect param")

        // Each suggestion row gets a holder whose click runs applyAddress. The layout is inflated
        // with attachToRoot false, so the recycler view does the attaching.
        adapter.addBoundItem(GeoAddressData::class.java,
            { itemView: View, root: ViewGroup -> MyAddressSuggestViewHolder(itemView, root) { applyAddress(it) } },
            {
                AddressSuggestItemBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    requireBinding().root,
                    false
                )
            })

        requireBinding().run {
            // The title comes only from the edited address, so in create mode editingAddress is
            // null and the generic title is always shown.
            this.tvTitle.text = when (editingAddress?.addressType) {
                MyAddressesData.Home -> "Адрес дома"
                MyAddressesData.Work -> "Адрес работы"
                else -> "Адрес"
            }
            recyclerView.adapter = adapter
            searchView.setOnQueryTextListener(queryTextListener)
            btnClose.setOnClickListener{ dismiss()}
            btnApply.setOnClickListener{
                // Without a selection, Apply shows a snackbar and sends nothing.
                if (selectedAddress == null) {
                    SnackbarHelper.showSnackbar(
                        requireBinding().coordinator,
                        "Необходимо выбрать адрес"
                    )
                    return@setOnClickListener
                }
                // Editing keeps the existing id and type; otherwise the new type from the
                // arguments is used. Each tap starts a new collection tied to the view lifecycle,
                // so it is cancelled when the view is destroyed.
                if (editingAddress != null) viewModel.changeMyAddress(
                    editingAddress!!.id,
                    editingAddress!!.type,
                    selectedAddress!!
                )
                    .onEach { uiState ->
                        handleState(
                            uiState,
                            onSuccess = { onAddressSaved() })
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
                else newAddressType?.let {
                    viewModel.sendMyAddressNew(it, selectedAddress!!)
                        .onEach { uiState ->
                            handleState(
                                uiState,
                                onSuccess = { onAddressSaved() })
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
            }
            initMap()
            fabLocation.setOnClickListener {
                moveToMyLocation(getZoom())
            }
        }
        updateHeight()
    }

    override fun onDestroyView() {
        // The map view is released before the base class tears down the view, while the binding is
        // still available.
        requireBinding().mapContainer.resetView()
        super.onDestroyView()
    }

    override fun getZoom(): Float {
        return defaultZoom
    }

    /**
     * When editing, the map opens centred on the stored coordinates. In create mode addressToShow
     * is null.
     */
    override fun initMap() {
        requireBinding().mapContainer.initMap(
            childFragmentManager,
            addressToShow = selectedAddress?.toLatLng()?.run { LatLng(latitude, longitude) },
            defaultZoom = getZoom()
        ) {
            onMapInit(it)
        }
    }

    override fun onMapInit(map: MapController) {
        // This runs after every camera change. One event is consumed if applyAddress set
        // skipMapMove. For any other event the camera centre is reverse-geocoded, and the previous
        // lookup is cancelled first.
        map.setCameraChangeListener {
            if (!isAdded) return@setCameraChangeListener
            if (skipMapMove) {
                skipMapMove = false
                return@setCameraChangeListener
            }
            val center = map.getCameraTarget()
            mapJob?.cancel()
            mapJob = viewModel.getGeoByCoords(center.latitude, center.longitude)
                .onEach { uiState ->
                    handleState(
                        uiState,
                        handleLoading = false,
                        onSuccess = { data: GeoAddressData -> applyAddress(data) }
                    )
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // The map moves to the user's location only when isAuthorized returns false.
        if (!PrivafenApp.isAuthorized()) moveToMyLocation(getZoom())

    }

    /**
     * The zoom argument is not passed on. The location request goes through permissionLauncher,
     * whose callback comes back here when permission is granted.
     */
    override fun moveToMyLocation(zoom: Float) {
        requireBinding().mapContainer.requestLocationAndRun(
            permissionLauncher,
            requireActivity()
        )
    }

    /**
     * Example: a map pan is geocoded, the result arrives here, and the camera animates to it. That
     * animation's camera event is then skipped because the flag is set first. Any exception, such
     * as a missing binding, is only logged, and selectedAddress keeps its old value.
     */
    private fun applyAddress(address: GeoAddressData) {
        try {
            skipMapMove = true
            requireBinding().mapContainer.animateCamera(
                getZoom(),
                address.toLatLng().run {
                    LatLng(
                        latitude,
                        longitude
                    )
                },
                true
            )
            // This hides the suggestion card.
            hideProgress()
            requireBinding().searchView.run {
                // The listener is detached while the text is set, so the programmatic query does
                // not start a new suggestion search.
                setOnQueryTextListener(null)
                setQuery(address.address, false)
                setOnQueryTextListener(queryTextListener)
            }
            selectedAddress = address
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
    private fun updateAddressList(data: List<GeoAddressData>) {
        // The suggestion card is visible only when there is at least one result.
        requireBinding().cardSuggest.setVisibleIf(data.isNotEmpty())
        adapter.submitList(data)
    }

    private fun onAddressSaved() {
        // The bundle is empty, so the parent only learns that an address changed and must reload
        // it itself.
        parentFragmentManager.setFragmentResult(
            "request_key_adr_change",
            bundleOf()
        )
        dismiss()
    }

    private fun hideProgress() {
        requireBinding().cardSuggest.hide()
    }

    private val queryTextListener = object : DebouncedQueryListener() {
        override fun onDebouncedQuery(query: String) {
            // The query is trimmed first. Input such as "  " becomes empty and only hides the
            // suggestions. Cancelling the previous search stops results for an older query from
            // replacing newer ones.
            query?.trim().takeIf { !it.isNullOrEmpty() }?.let {
                searchJob?.cancel()
                searchJob = viewModel.getGeoSuggest(it)
                    .onEach { uiState ->
                        handleState(
                            uiState,
                            handleLoading = false,
                            onSuccess = { data: List<GeoAddressData> -> updateAddressList(data) }
                        )
                    }
                    .launchIn(
                        viewLifecycleOwner.lifecycleScope
                    )
            } ?: hideProgress()
        }
    }

    companion object
}
