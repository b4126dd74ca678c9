/*
 * Shows a bottom sheet of cities and handles the user's pick. setupView sets the mode from the
 * arguments, wires the list and close button, then asks the view model to refresh.
 * onLifecycleScopeReady observes the repository's cities, and successful results go to showCities,
 * which passes the stored user city id to the adapter only in default mode. A tap goes through
 * onCitySelected to selectCity, which either saves the city through the view model's changeCity
 * flow and dismisses on success, or hands the city to the parent as a fragment result and
 * dismisses at once.
 */
package ru.dalsania.privafen.ui.main.studios.filter.selectcity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import clicks.onClick
import ui.binding.SelectCityBottomDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import app.ui.common.SnackbarHelper

class SelectCityDialogFragment: BaseBottomSheetDialog<SelectCityBottomDialogBinding>(SelectCityBottomDialogBinding::inflate)  {

    private val viewModel by viewModels<SelectCityFragmentViewModel>()
    private val adapter by lazy{ createAdapter() }
    /**
     * Starts as DefaultMode; both showCities and selectCity read it whenever they run.
     */
    var mode: Mode = DefaultMode

    // In register mode the chosen city is handed back to the parent fragment instead of being saved
    sealed class Mode

    object DefaultMode: Mode()

    object RegisterMode: Mode()

    companion object

    private fun createAdapter() = SelectCitiesAdapter(updateCallback = null, cityClickListener = ::onCitySelected)

    private fun onCitySelected(city: City) {
        selectCity(city)
    }

    private fun handleCitiesResult(result: ICitiesRepository.CitiesResult) {
        // A CitiesEmpty result leaves whatever the adapter already shows.
        when (result) {
            is ICitiesRepository.CitiesSuccess ->
                showCities(
                    result.data,
                    viewModel.userProfileStorage.getUserInfo().getCityId()
                )

            is ICitiesRepository.CitiesEmpty -> Unit
        }
    }

    private fun dismissFragment() {
        dismiss()
    }

    override fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        with(viewModel.getCitiesRepository()){
            // Values that are not a CitiesResult are dropped by the safe cast, and observation
            // stops with the view's lifecycle.
            cities.observe(viewLifecycleOwner) { (it as? ICitiesRepository.CitiesResult)?.let { result -> handleCitiesResult(result) } }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Only the key's presence is checked, so any value, even false, switches to register mode.
        // This must run before refreshCities, because showCities reads the mode when results arrive.
        if (arguments != null && requireArguments().containsKey("param_is_register_mode")) {
            mode = RegisterMode
        }

        updateHeight()
        requireBinding().citiesListView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding().citiesListView.adapter = adapter

        viewModel.refreshCities()

        with(requireBinding().btnClose) {
            onClick {
                dismissFragment()
            }
        }
    }

    override fun showMessage(message: String) {
        findContentView()?.let { SnackbarHelper.showSimpleSnackbar(it, message) }
    }

    fun selectCity(item: City) {
        when (mode) {
            DefaultMode -> {
                // The flow is collected in the view lifecycle scope, so it is cancelled if the
                // view is destroyed first, and the sheet closes only from the success callback.
                viewModel
                    .changeCity(item)
                    .onEach {
                        handleState(
                            it,
                             onSuccess = {
                                dismissFragment()
                            })
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }

            RegisterMode -> {
                // The parent must listen on this request key and read the City under the
                // "result_city" key.
                parentFragmentManager.setFragmentResult("request_city_key",bundleOf("result_city" to item))
                dismiss()
            }
        }
    }

    fun showCities(cities: List<City>, cityId: Int) {
        adapter.updateCities(
            cities.toMutableList(),
            if (mode == DefaultMode) cityId else null
        )
    }
}
