/*
 * Bottom sheet that asks the user to share location and, once location is on and fine-location
 * permission is granted, makes distance the default class sort. The request button starts
 * requestLocation, which goes through LocationSettingsHelper.ensureLocationEnabled. Depending on
 * the callback it fires, the flow either checks permission directly or opens the settings
 * launcher, whose result returns in onSettingsResult. Permission outcomes arrive in
 * onPermissionResult. Every success path ends in applyDistanceSort, which closes the sheet.
 */
package ru.dalsania.privafen.ui.main.geo

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.common.openAppSettings
import app.contract.RequestPermissionContract
import ru.dalsania.privafen.data.filter.ClassesFilter
import ui.binding.BottomDialogShareGeoBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.models.ScheduleSort

class ShareGeoBottomDialog : NavAwareBottomSheetDialog<BottomDialogShareGeoBinding>(BottomDialogShareGeoBinding::inflate) {

  /**
   * Both launchers are registered as fields because registerForActivityResult must be called
   * before the fragment is started.
   */
  private val locationSettingsLauncher =
    registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
      onSettingsResult(result)
    }

  private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { granted ->
    onPermissionResult(granted)
  }

  override fun setupView(view: View, savedInstanceState: Bundle?) {
    PrivafenApp.updatePending = true

    with(requireBinding()) {
      btnTop.setOnClickListener(::onRequestClick)
      btnBottom.setOnClickListener(::onCancelClick)
    }
  }

  override fun onResume() {
    val activity = requireActivity()
    // Runs on every resume, including the return from system settings, so a user who already
    // granted permission gets the sort applied without tapping again.
    LocationSettingsHelper.ensureLocationEnabled(activity, false, gpsEnabledAction = {
      applyIfPermitted()
    })
    super.onResume()
  }

  private fun onRequestClick(view: View) {
    requestLocation()
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun onSettingsResult(result: ActivityResult) {
    when (result.resultCode) {
      Activity.RESULT_OK -> {
        LocationSettingsHelper.setGpsEnabled(true)
        if (!hasPermissions(ACCESS_FINE_LOCATION)) {
          launchLocationPermission()
        } else {
          applyDistanceSort()
        }
      }

      // Declining the settings prompt closes the sheet; other result codes are ignored.
      Activity.RESULT_CANCELED -> dismiss()
    }
  }

  private fun onPermissionResult(granted: Boolean) {
    if (granted) {
      applyDistanceSort()
    } else if (!shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
      openAppSettings(requireActivity())
    }
  }

  private fun applyDistanceSort() {
    // This sets the shared ClassesFilter default, so the change lasts beyond this sheet.
    ClassesFilter.defaultSort = ScheduleSort.DISTANCE
    LocationSettingsHelper.withMapKit()
    dismiss()
  }

  private fun applyIfPermitted() {
    if (hasPermissions(ACCESS_FINE_LOCATION)) {
      applyDistanceSort()
    }
  }

  fun requestLocation() {
    val activity = requireActivity()
    LocationSettingsHelper.ensureLocationEnabled(
      activity,
      false,
      action = { requestLocationPermission() },
      gpsEnabledAction = { checkLocationAndApply() },
    )
  }

  private fun requestLocationPermission() {
    val activity = requireActivity()
    // The settings launcher is passed so the helper can prompt for location, and its result comes
    // back through onSettingsResult.
    LocationSettingsHelper.ensureLocationEnabled(
      activity,
      hmsGpsSettingsLauncher = locationSettingsLauncher,
      gpsEnabledAction = { onPermissionFallback() },
    )
  }

  private fun onPermissionFallback() {
    launchLocationPermission()
  }

  private fun checkLocationAndApply() {
    // Skips the work if the callback arrives after the sheet has been removed.
    if (!isAdded) return
    if (hasPermissions(ACCESS_FINE_LOCATION)) {
      applyDistanceSort()
    } else {
      launchLocationPermission()
    }
  }

  private fun launchLocationPermission() {
    permissionLauncher.launch(ACCESS_FINE_LOCATION)
    // Each launch is reported to analytics, repeat requests included.
    AnalyticWrapper.trackLocationPermissionRequest()
  }
}
