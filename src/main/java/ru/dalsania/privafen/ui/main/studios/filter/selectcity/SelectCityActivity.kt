/*
 * Shows a searchable list of cities and saves the one the user picks. The list comes from the view
 * model's cities repository, which is observed in onScopeCreated and refreshed in onViewCreated.
 * The adapter reports clicks and the currently shown cities back through its two lambdas, and both
 * paths end in updateConfirmButton. The confirm button sends the chosen city through changeCity
 * and closes the screen when the response succeeds.
 */
package ru.dalsania.privafen.ui.main.studios.filter.selectcity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding.ScreenSelectCityBinding
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.ANOTHER_CITY_ID
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import ru.privafen.ui.utils.FmIcons
import app.ui.common.SnackbarHelper
import app.theme.setVisibleIf
import app.ui.helpers.ImageHelper

class SelectCityActivity: BaseActivity<ScreenSelectCityBinding>(ScreenSelectCityBinding::inflate) {

    override fun shouldUseBottomInset(): Boolean = true

    override val viewModel by viewModels<SelectCityFragmentViewModel>()
    /**
     * The first lambda receives a list of cities and drives the empty-search footer; the second
     * receives a clicked city and selects it by id.
     */
    private val adapter by lazy {
        SelectCitiesAdapter(
            { updateFooterVisibility(it) },
            { selectCity(it.id) }
        )
    }

    /**
     * The button is enabled only while the adapter holds a selection, so each change to the
     * selection or the list must call this.
     */
    private fun updateConfirmButton() = with(requireBinding()) {
        btnNext.isEnabled = adapter.selectedCity != null
    }
    private fun selectCity(cityId: Int?) {
        adapter.updateSelection(cityId)
        updateConfirmButton()
    }


    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        viewModel.getCitiesRepository().cities.observe(this) { result ->
            when (result) {
                is ICitiesRepository.CitiesSuccess -> {
                    // Skips the rebuild when the repository emits an equal list, so a repeated
                    // emission does not reset the list and the selection.
                    if (adapter.cities != result.data) {
                        // Passes the city id from the stored user info along with a mutable copy
                        // of the data.
                        adapter.updateCities(result.data.toMutableList(), viewModel.userProfileStorage.getUserInfo().getCityId())
                        updateConfirmButton()
                    }
                }
                is ICitiesRepository.CitiesEmpty -> showError(UNKNOWN_ERROR_MSG)
            }
        }
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(requireBinding().root, message)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) = with(requireBinding()) {
        citiesListView.adapter = adapter
        // Only starts the update; the result arrives through the observer set up in
        // onScopeCreated.
        viewModel.refreshCities()

        toolbarView.setNavigationOnClickListener {
            finish()
        }
        toolbarView.navigationIcon = ImageHelper.getIconDrawable(FmIcons.ARROW_SIMPLE_LEFT)

        btnNext.setOnClickListener {
            // Does nothing if no city is selected, even though the button should already be
            // disabled in that case.
            val selectedCity = adapter.selectedCity ?: return@setOnClickListener
            // The returned flow runs in the activity's lifecycle scope, so it is cancelled when
            // the activity is destroyed.
            viewModel.changeCity(selectedCity)
                .onEach {
                    handleResponse(
                        it,
                        onSuccess = { finish() }
                    )
                }
                .launchIn(lifecycleScope)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing alone does not filter the list; only a submitted query does.
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is filtered as an empty string.
                adapter.filter.filter(query ?: "")
                return true
            }
        })
    }

    private fun updateFooterVisibility(cities: List<City>) {
        val layout = requireBinding().llEmptySearch
        // The layout is shown only when the single remaining city has id 155
        if(cities.size == 1 && cities.firstOrNull { it.id == ANOTHER_CITY_ID } != null) {
            layout.setVisibleIf(true)
            updateConfirmButton()
        } else {
            layout.setVisibleIf(false)
            updateConfirmButton()
        }
    }
}
