/*
 * Shows studios on a map. Once the map is ready it subscribes to the view model's filter flow and
 * draws the studios from each successful response, and it opens a filter bottom dialog on request.
 */
package ru.dalsania.privafen.ui.main.studios.map

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import map.MapController
import ru.dalsania.privafen.ui.main.maps.MapActivity
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialogContainer
import app.ui.common.showIfNotShown
import ru.privafen.mobile.network.api.models.studios.StudiosCoordinatesResponse

class StudiosMapActivity : MapActivity() {

    private val filterDialog = StudiosFilterBottomDialogContainer()

    override fun onMapInit(map: MapController) {
        getStudiosByChangedFilter()
    }

    override fun getStudiosByChangedFilter() {
        // Cancelling the previous job first leaves a single active collector, so an older
        // subscription cannot redraw markers after the filter changes.
        getRepeatJob()?.cancel()
        setRepeatJob(
            viewModel.listenFilter().onEach {
            // Null data is shown as an empty list, which clears the map rather than failing.
            handleState(it, onSuccess = { response ->
                showStudios((response as StudiosCoordinatesResponse).data ?: emptyList())
            })
        }.launchIn(lifecycleScope)
        )
    }

    override fun showFilterDialog() {
        // Checking isAdded stops the same fragment instance from being added twice.
        if (!filterDialog.isAdded) {
            with(filterDialog) {
                showIfNotShown(supportFragmentManager, tag)
                isCancelable = true
                // Commit the show transaction so the dialog instance exists below
                supportFragmentManager.executePendingTransactions()
                // Dismissing on cancel removes the fragment, so isAdded is false when the dialog
                // is next requested.
                dialog!!.setOnCancelListener {
                    filterDialog.dismiss()
                }
            }
        }
    }
}
