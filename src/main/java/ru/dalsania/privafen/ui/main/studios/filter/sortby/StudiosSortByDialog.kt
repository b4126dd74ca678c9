/*
 * Shows a bottom sheet offering four ways to sort studios: by rating, ascending, descending and by
 * distance. Rating, ascending and descending write StudiosFilter.sortType, emit an update on
 * studiosFilterUpdate, log the choice and close the sheet. Distance first needs the fine-location
 * permission, which is requested through a launcher registered when the fragment is constructed.
 * Once permission is granted, the current location is fetched from LocationUtils. That location
 * becomes the studio geo filter before the sort is applied and the same update is emitted.
 */
package ru.dalsania.privafen.ui.main.studios.filter.sortby

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import ru.privafen.mobile.network.api.models.LatLng
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.FilterGeo
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudioSortAsk
import ru.dalsania.privafen.data.filter.StudioSortDesc
import ru.dalsania.privafen.data.filter.StudioSortRating
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.filter.StudiosSortDistance
import ui.binding.StudiosSortbyBottomDialogBinding
import ui.binding.StudiosSortbyItemBinding
import ru.dalsania.privafen.util.LocationUtils
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.common.api.utils.showNeverAskLocationRequestAgain

class StudiosSortByDialog :
    BaseBottomSheetDialog<StudiosSortbyBottomDialogBinding>(StudiosSortbyBottomDialogBinding::inflate) {

    /**
     * This is registered as a property initializer because activity-result launchers must be
     * registered before the fragment reaches the started state.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onLocationPermissionResult(isGranted)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.let { layout ->
            layout.btnCloseFilter.setOnClickListenerWithDebounce { dismiss() }
            layout.tvTitle.text = getString(R.string.filter_sort_dialog_title)

            // Add sort options dynamically
            layout.viewsContainer.apply {
                val inflater = LayoutInflater.from(context)


                // Inflating with attachToParent false lets the parent supply layout params, and
                // addView then attaches the row. The addView order fixes the on-screen order:
                // rating, ascending, descending, distance.
                StudiosSortbyItemBinding.inflate(inflater, layout.viewsContainer, false).apply {
                    tvSortType.text = context.getString(R.string.filter_sort_dialog_by_rating)
                    container.setOnClickListener { onSortRatingClick(it) }
                    addView(root)
                }

                StudiosSortbyItemBinding.inflate(inflater, layout.viewsContainer, false).apply {
                    tvSortType.text = context.getString(R.string.filter_sort_dialog_asc)
                    container.setOnClickListener { onSortAscClick(it) }
                    addView(root)
                }

                StudiosSortbyItemBinding.inflate(inflater, layout.viewsContainer, false).apply {
                    tvSortType.text = context.getString(R.string.filter_sort_dialog_desc)
                    container.setOnClickListener { onSortDescClick(it) }
                    addView(root)
                }

                StudiosSortbyItemBinding.inflate(inflater, layout.viewsContainer, false).apply {
                    tvSortType.text = context.getString(R.string.filter_sort_dialog_distance)
                    container.setOnClickListener { onSortDistanceClick(it) }
                    addView(root)
                }
            }
        }
    }

    private fun onSortRatingClick(v: View) {
        StudiosFilter.sortType = StudioSortRating
        // tryEmit does not suspend, so it can be called straight from a click handler; observers
        // of studiosFilterUpdate reload with the new sort.
        StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
        AnalyticWrapper.trackSortBy(AnalyticWrapper.SortByType.RATING)
        dismiss()
    }

    private fun onSortAscClick(v: View) {
        StudiosFilter.sortType = StudioSortAsk
        StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
        AnalyticWrapper.trackSortBy(AnalyticWrapper.SortByType.ASC)
        dismiss()
    }

    private fun onSortDescClick(v: View) {
        StudiosFilter.sortType = StudioSortDesc
        StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
        AnalyticWrapper.trackSortBy(AnalyticWrapper.SortByType.DESC)
        dismiss()
    }

    private fun onSortDistanceClick(v: View) {
        // Without the permission, the sort is not changed here; the request result goes to
        // onLocationPermissionResult.
        if (!hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            AnalyticWrapper.trackLocationPermissionRequest()
            return
        } else {
            // Location is fetched and the distance sort is logged only after LocationUtils
            // confirms GPS is enabled.
            LocationUtils.checkGpsEnabled(requireActivity()) {
                fetchLocation()
                AnalyticWrapper.trackSortBy(AnalyticWrapper.SortByType.DISTANCE)
            }
        }
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // After a fresh grant the location is fetched directly, without the GPS check made in
            // onSortDistanceClick.
            fetchLocation()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showNeverAskLocationRequestAgain(requireActivity())
        }
    }

    private fun fetchLocation() {
        LocationUtils.setCameraIdleListener { location: Location? ->
            if (!isAdded) return@setCameraIdleListener

            if (location != null) {
                StudiosFilter.sortType = StudiosSortDistance
                // The geo point is built from the fetched latitude and longitude with the Custom
                // type, replacing any earlier studio geo filter.
                StudiosFilter.geoPointRadiusData_Studio = FilterGeo(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ),
                    FilterGeo.Custom.type,
                    0
                )
                // applyFilter runs before the update is emitted, so observers see the new geo
                // point and distance sort together.
                StudiosFilter.applyFilter()
                StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
                dismiss()
            } else {
                // With no location, the sort type and geo filter are left unchanged and the sheet
                // stays open.
                showErrorDialogFragment(
                    getString(R.string.error_message_unable_determine_location),
                    getString(R.string.error_title)
                )
            }
        }
    }
}
