/*
 * Shows a bottom sheet where the user picks the sort order for classes, saves it to
 * ClassesFilter.sortType and emits a filter update when Apply is pressed. The radio buttons follow
 * the shared sortType through an observer, while the distance label and the share-geo card depend
 * on GPS state and location permission. Tapping the hint starts a location chain:
 * LocationSettingsHelper checks first, then the system settings dialog or the permission prompt
 * runs through the two result launchers. Both paths end in applyDistanceSort, which makes DISTANCE
 * the default sort and stores the user's coordinates.
 */
package ru.dalsania.privafen.ui.main.classes.filter.sortby

import android.Manifest
import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.common.openAppSettings
import kotlinx.coroutines.CoroutineScope
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterGeo
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ui.binding.ClassesSortbyBottomDialogBinding
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.getViewString
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.FixedThemeBottomSheetDialog
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.models.ScheduleSort
import clicks.onClick
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf

class ClassesSortByDialog : FixedThemeBottomSheetDialog<ClassesSortbyBottomDialogBinding>(ClassesSortbyBottomDialogBinding::inflate) {

    /**
     * Both launchers are set in onCreate and stay null until then; requestLocationPermission uses
     * a safe call, so no prompt appears before registration.
     */
    private var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to run before the fragment reaches STARTED, so it happens
        // here and not in setupView.
        locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onLocationSettingsResult(it)
        }
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onLocationPermissionResult(it)
        }
    }

    override fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        // Observing with viewLifecycleOwner ties the subscription to the view, so it stops once
        // the sheet's view is destroyed.
        ClassesFilter.sortType.observe(viewLifecycleOwner) { sort ->
            updateCheckedSort(sort)
        }
    }

    /**
     * Repeating the location check on resume refreshes the label and hint after the user returns
     * from system settings or the permission screen.
     */
    override fun onResume() {
        super.onResume()
        updateSortSelection()
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            btnCloseFilter.onClick {
                onCloseClick()
            }
            btnApply.setOnClickListener { onApplyClick(it) }
            // With onResume also calling it, the check runs twice when the sheet first opens.
            updateSortSelection()
        }
    }

    /**
     * Any sort not listed, including null, DISTANCE and CITY_CENTER, checks the distance button;
     * for example, a stored CITY_CENTER shows rbDistance as selected.
     */
    private fun updateCheckedSort(sort: ScheduleSort?) {
        when (sort) {
            ScheduleSort.TIME -> binding.rbTime.isChecked = true
            ScheduleSort.CHEAPER -> binding.rbCostAsc.isChecked = true
            ScheduleSort.EXPENSIVER -> binding.rbCostDesc.isChecked = true
            else -> binding.rbDistance.isChecked = true
        }
    }

    /**
     * The helper's gpsEnabledAction is wired to onDefaultSortPositive and its action callback to
     * onDefaultSortNegative.
     */
    fun updateSortSelection() {
        LocationSettingsHelper.ensureLocationEnabled(
            activity = requireActivity(),
            checkLocationDisabledSilently = false,
            gpsEnabledAction = { onDefaultSortPositive() },
            action = { onDefaultSortNegative() }
        )
    }


    /**
     * Passing true shows the "from user" distance label and hides the hint card; passing false
     * uses the plain label and shows the card.
     */
    fun updateGeoInfo(hasGpsAndPermission: Boolean) {
        with(binding) {
            rbDistance.setText(
                getString(
                    if (hasGpsAndPermission)
                        R.string.filter_sort_classes_by_distance_from_user
                    else
                        R.string.filter_sort_classes_by_distance
                )
            )

            mcShareGeoInfo.setVisibleIf(!hasGpsAndPermission)
            // The share-geo hint is only filled in while its card is shown
            if (!mcShareGeoInfo.isVisible) return
            // Joins two spans: the explanation in the 14sp regular style followed by a space, then
            // the button text in the primary font colour.
            tvLocationInfo.setText(
                buildSpannedText(
                    items = arrayOf(
                        ConcatSpannableParams(
                            text = tvLocationInfo.getViewString(R.string.share_geo_info),
                            postfix = " ",
                            othersSpanStyle = listOf(
                                TextAppearanceSpan(
                                    tvLocationInfo.context,
                                    R.style.Text_S_Regular_14_black
                                )
                            )
                        ),
                        ConcatSpannableParams(
                            text = tvLocationInfo.getViewString(R.string.share_geo_btn),
                            textColor = R.color.font_primary_default
                        )
                    ),
                    context = requireContext()
                )
            )
            // The listener covers the whole TextView, so tapping the explanation also starts the
            // location flow.
            tvLocationInfo.setOnClickListener { onShareGeoClick(it) }
        }
    }


    /**
     * The distance button gives two different results, chosen from the live GPS and permission
     * state when this runs; with GPS on but no fine-location permission it returns CITY_CENTER.
     */
    fun getSelectedSort(): ScheduleSort {
        return when (binding.radioGroup.checkedRadioButtonId) {
            R.id.rbCostAsc -> ScheduleSort.CHEAPER
            R.id.rbCostDesc -> ScheduleSort.EXPENSIVER
            R.id.rbTime -> ScheduleSort.TIME
            else -> {
                if (
                    LocationSettingsHelper.isGpsEnabled() &&
                    hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    ScheduleSort.DISTANCE
                } else {
                    ScheduleSort.CITY_CENTER
                }
            }
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onApplyClick(view: View) {
        // The new sort is written before the update is emitted, so anything reacting to the update
        // reads the new value.
        ClassesFilter.sortType.value = getSelectedSort()
        ClassesFilter.classesFilterUpdate.tryEmit(
            FilterUpdateActionData(
                isActivated = true,
            )
        )
        dismiss()
    }

    private fun onShareGeoClick(view: View) {
        checkLocationAndPermission()
    }

    fun checkLocationAndPermission() {
        LocationSettingsHelper.ensureLocationEnabled(
            activity = requireActivity(),
            checkLocationDisabledSilently = false,
            gpsEnabledAction = {
                requestLocationOrSettings()
            },
            action = {
                onLocationPermissionDenied()
            }
        )
    }

    /**
     * Any result other than RESULT_OK is ignored; on OK the helper is told GPS is on before the
     * permission is checked.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            LocationSettingsHelper.setGpsEnabled(true)
            if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
                applyDistanceSort()
            } else {
                requestLocationPermission()
            }
        }
    }

    /**
     * A refusal with no rationale to show sends the user to the app's system settings; a refusal
     * that still allows a rationale does nothing.
     */
    private fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            applyDistanceSort()
        } else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                openAppSettings(requireActivity())
            }
        }
    }

    private fun onLocationPermissionDenied() {
        // The helper may call back after the sheet is gone, and without this guard requireActivity
        // would throw.
        if (!isAdded) return
        if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            applyDistanceSort()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * The settings launcher is passed in so that a settings resolution result comes back through
     * onLocationSettingsResult; the gpsEnabledAction given here does nothing.
     */
    private fun requestLocationOrSettings() {
        LocationSettingsHelper.ensureLocationEnabled(
            activity = requireActivity(),
            hmsGpsSettingsLauncher = locationSettingsLauncher,
            action = {
                onLocationSettingsDenied()
            },
            gpsEnabledAction = {}
        )
    }

    private fun onLocationSettingsDenied() {
        requestLocationPermission()
    }

    private fun onDefaultSortPositive() {
        ClassesFilter.defaultSort = ScheduleSort.CITY_CENTER
        updateGeoInfo(false)
    }

    /**
     * With permission already granted this moves straight to distance sorting; otherwise it falls
     * back to CITY_CENTER and shows the hint.
     */
    private fun onDefaultSortNegative() {
        val hasPermission = hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (hasPermission) {
            applyDistanceSort()
        } else {
            ClassesFilter.defaultSort = ScheduleSort.CITY_CENTER
            updateGeoInfo(false)
        }
    }

    /**
     * DISTANCE is stored as the default before the location arrives, and the label switches at
     * once, because requestCurrentLocation answers later through a callback.
     */
    fun applyDistanceSort() {
        ClassesFilter.defaultSort = ScheduleSort.DISTANCE
        requestCurrentLocation()
        updateGeoInfo(true)
        AnalyticWrapper.onRequestGeolocationClasses()
    }

    private fun requestLocationPermission() {
        permissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        // The analytics event is logged even when the launcher is still null and no prompt
        // appears.
        AnalyticWrapper.onRequestGeolocationClasses()
    }

    fun requestCurrentLocation() {
        LocationSettingsHelper.withMapKit { location ->
            onLocationReceived(location)
        }
    }

    /**
     * The location arrives through a callback that can fire after dismissal, so nothing is touched
     * unless the fragment is still added.
     */
    private fun onLocationReceived(location: Location?) {
        if (!isAdded) return
        if (location != null) {
            // Only the geo point changes here; the sort value and defaultSort stay as
            // applyDistanceSort left them.
            ClassesFilter.geoPointRadiusData_Classes = FilterGeo(
                LatLng(location.latitude, location.longitude),
                FilterGeo.Custom.type,
                0
            )
        } else {
            // With no location the error dialog appears, but defaultSort keeps the DISTANCE value
            // set earlier.
            showErrorDialogFragment(
                getString(R.string.error_message_unable_determine_location),
                getString(R.string.error_title)
            )
        }
    }

}
