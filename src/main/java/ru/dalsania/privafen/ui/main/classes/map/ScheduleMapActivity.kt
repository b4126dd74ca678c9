/*
 * Shows studio groups for scheduled classes as clusters on a map, reloading them whenever the
 * classes filter changes. onMapInit sets up clustering with the display metrics and tap handling,
 * then starts the first load. Each load replaces the previous flow job, and successful responses
 * go through category image loading before the clusters are drawn. Filter update events from
 * ClassesFilter refresh the badge and trigger a reload, and the filter sheet is toggled open or
 * closed from showFilterDialog.
 */
package ru.dalsania.privafen.ui.main.classes.map

import android.graphics.drawable.Drawable
import android.content.DialogInterface
import android.util.DisplayMetrics
import androidx.lifecycle.lifecycleScope
import app.ui.common.FragmentShowHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import map.MapController
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.maps.MapActivity
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import ru.privafen.mobile.network.api.models.studios.StudiosGroupsResponses
import ui.binding.ActivityClassesMapBinding

class ScheduleMapActivity : MapActivity() {

    /**
     * A single instance is kept so showFilterDialog can check isAdded to toggle the same sheet.
     */
    private val filterDialog = ClassesFilterBottomDialogContainer()
    /**
     * The intent is read on first access only; a missing extra gives null, which is passed on to
     * the view model as is.
     */
    private val categoryIds: String? by lazy {
        getCategoryIdsFromIntent()
    }

    private var studios: ArrayList<StudiosGroup> = ArrayList()

    /**
     * The same list is handed to every loadCategoryImages call, so it is shared across reloads.
     */
    private val categoryDrawables: ArrayList<Pair<String, Drawable>> = ArrayList()

    override fun onMapInit(map: MapController) {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        binding.mapContainer.setupClusters(
            showSelectedStudioItem = ::showSelectedStudioItem,
            lifecycleScope = lifecycleScope,
            metrics = metrics
        )

        map.setCameraChangeListener {
            onCameraIdle()
        }

        map.setMapTapListener {
            onMapTapped(it)
        }

        getStudiosByChangedFilter()
    }

    override fun getStudiosByChangedFilter() {
        // Cancelling first leaves only one flow updating the map, so a slower earlier request
        // cannot overwrite newer results.
        getRepeatJob()?.cancel()

        setRepeatJob(
            job = viewModel.getStudiosByScheduleFilterCoordinates(getCategoryIds()).onEach {
                handleResponse(
                    viewState = it,
                    onSuccess = { result: StudiosGroupsResponses ->
                        onStudiosLoaded(result)
                    }
                )
            }.launchIn(lifecycleScope)
        )
    }

    override fun showFilterDialog() {
        if (!filterDialog.isAdded) {
            FragmentShowHelper.showIfNotShown(
                filterDialog,
                supportFragmentManager,
                filterDialog.tag
            )
            filterDialog.isCancelable = true
            // Running pending transactions makes the dialog exist before dialog!! is read; without
            // it the dialog could still be null.
            supportFragmentManager.executePendingTransactions()
            filterDialog.dialog!!.setOnCancelListener(::onDialogCancel)
        } else {
            // A second call while the sheet is shown closes it, making this method a toggle.
            filterDialog.dismiss()
        }
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Each emission updates the badge before reloading, so the badge count matches the
            // filter used by the new request.
            ClassesFilter.classesFilterUpdate.collect {
                onFilterSizeChanged(ClassesFilter.filterSize)
                onFilterUpdated(it)
            }
         }
    }

    private fun onStudiosLoaded(result: StudiosGroupsResponses) {
        // A null data list is treated as empty, and the clusters are redrawn only in the callback,
        // after the images are loaded.
        binding.mapContainer.loadCategoryImages(result.data ?: listOf(), categoryDrawables) {
            updateStudios(result.data ?: listOf(), studios)
        }
    }

    private fun getCategoryIdsFromIntent(): String? {
        return intent.extras?.getString("param_category_ids")
    }

    private fun onMapTapped(latLng: LatLng) {
        showFullMapModeView()
    }

    private fun onCameraIdle() {
    }

    @JvmName("readCategoryIds")
    private fun getCategoryIds(): String? {
        return categoryIds
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        filterDialog.dismiss()
    }

    private fun onFilterUpdated(filterUpdateData: FilterUpdateActionData) {
        // A deactivating update clears the filter before the reload, so the new request runs
        // without any filter.
        if (!filterUpdateData.isActivated) {
            ClassesFilter.clear()
        }
        getStudiosByChangedFilter()
    }

    private fun onFilterSizeChanged(filterSize: Int) {
        showFilterBadge(filterSize)
    }

    private fun updateStudios(
        newStudios: List<StudiosGroup>,
        mapStudios: List<StudiosGroup>
    ) {
        binding.mapContainer.map?.showClusters(newStudios, null, mapStudios) {}
    }

    private fun showSelectedStudioItem(id: String, matId: Int) {
        loadSelectedStudio(id, matId)
    }

    companion object
}
