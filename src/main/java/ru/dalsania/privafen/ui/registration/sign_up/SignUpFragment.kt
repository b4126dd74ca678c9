/*
 * Lets a user pick a city from a searchable list during registration, then submits the sign-up
 * with that city. When the view is ready, the window is switched to resize for the keyboard. A
 * city saved in the profile is preselected; without one, location permission is requested, which
 * leads to loading a suggested city and offering it in a bottom dialog whose confirmed result
 * selects and scrolls to that city. The next button calls startSignUp, which picks one of three
 * view-model calls from socialData, and a collector on the view model's results restarts the app
 * on success.
 */
package ru.dalsania.privafen.ui.registration.sign_up

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.HomePrefsStorage
import app.theme.onEditorAction
import app.theme.setVisibleIf
import app.ui.common.FragmentShowHelper
import app.ui.common.arePermissionsGranted
import app.ui.common.showSettingsDialog
import app.view.ViewInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.binding.ScreenSelectCityBinding
import ru.dalsania.privafen.ui.main.city.SelectCityAutomaticallyBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.selectcity.SelectCitiesAdapter
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.R
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.entities.sign_up.SignUpData
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.social_auth.SocialRegisterData
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository

class SignUpFragment : BaseFragment<ScreenSelectCityBinding>(ScreenSelectCityBinding::inflate) {
    /**
     * Set when the next button is pressed; onDestroy reports an unselected city only if it is
     * still false.
     */
    private var searchOpened = false

    val viewModelLazy by viewModels<SignUpViewModel>()

    /**
     * Read only in the plain sign-up branch, and it throws there when the "param_login" argument
     * is absent.
     */
    private val loginParam: String by lazy {
        requireArguments().getString("param_login") ?: throw IllegalStateException("incorrect param email")
    }

    val codeParam: String? by lazy {
        requireArguments().getString("param_code")
    }

    /**
     * Cast with as?, so a parcelable of another type gives null and sign-up falls back to the
     * plain login flow.
     */
    val socialData: SocialRegisterData? by lazy {
        requireArguments().getParcelable<Parcelable>("param_social_data") as? SocialRegisterData
    }

    /**
     * Defaults to true when the argument is absent.
     */
    private val subscribeParam: Boolean by lazy {
        requireArguments().getBoolean("param_subscribe", true)
    }

    /**
     * The first callback receives the adapter's current city list and the second a clicked city;
     * both paths end by refreshing the next button.
     */
    private val citiesAdapter: SelectCitiesAdapter by lazy {
        SelectCitiesAdapter(
            ::updateCitiesUi,
            { selectCity(it.id) }
        )
    }

    /**
     * Created at construction, because activity-result launchers must be registered before the
     * fragment starts.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onLocationPermissionResult(isGranted)
        }

    /**
     * Window mode captured by adjustSoftInputMode so restoreSoftInputMode can put it back once;
     * null means nothing to restore.
     */
    private var savedSoftInputMode: Int? = null
    private var location: Location? = null

    private fun onNavigateBackClicked(view: View, clickedView: View) {
        AnalyticWrapper.trackBackClicked(javaClass.simpleName)
        view.findNavController().navigateUp()
    }

    /**
     * Bound to the next button: it marks that a choice was made, so onDestroy does not report an
     * abandoned selection, and then starts sign-up.
     */
    private fun onSearchClicked(view: View) {
        ViewInsets.requestInsetsOf(binding.searchView)
        searchOpened = true
        AnalyticWrapper.trackCitySelected(true)
        startSignUp()
    }

    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action requests insets, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewInsets.requestInsetsOf(v)
        }
        return true
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        // shouldShowRequestPermissionRationale is false after a denial with "don't ask again", so
        // that case opens the settings dialog instead.
        val permissionDenied =
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        if (isGranted) {
            // Calling this again now takes the already-granted branch and moves on to checking
            // that location services are on.
            requestLocationPermission()
        } else if (permissionDenied && context != null) {
            showSettingsDialog(requireActivity())
        }
    }

    private fun updateCitiesUi(cities: List<City>) {
        // The hint shows only for a list of exactly one city with id 155; for example, [155] shows
        // it, while [155, 3] or an empty list hides it.
        binding.llEmptySearch.setVisibleIf(
            cities.size == 1 && cities.find { it.id == 155 } != null
        )

        updateConfirmButton()
    }

    private fun requestLocationPermission() {
        val context = requireContext()
        // The prompt's answer returns through onLocationPermissionResult; with permission already
        // held, the helper ensures location is enabled and then calls fetchLocation.
        if (!arePermissionsGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            AnalyticWrapper.trackLocationPermissionRequested()
        } else {
            LocationSettingsHelper.ensureLocationEnabled(
                activity = requireActivity(),
                gpsEnabledAction = ::fetchLocation
            )
        }
    }

    private fun fetchLocation() {
        LocationSettingsHelper.withMapKit(block = ::onLocationReceived)
    }

    private fun onLocationReceived(location: Location?) {
        // The callback can arrive after the fragment is detached, when viewLifecycleOwner and the
        // view model are no longer usable.
        if (!isAdded) {
            return
        }

        viewModelLazy.loadCities()
            .onEach {
                handleResponse(it, onSuccess = { city ->
                    if (city != null) showSelectCityDialog(city as City)
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun selectCity(cityId: Int?) {
        citiesAdapter.updateSelection(cityId)

        updateConfirmButton()
    }

    private fun onAutoCitySelectionResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("KEY_SELECT_AUTOMATICALLY_CONFIRMED")) {
            // Returns silently when the city is missing or of another type.
            val city = result.getSerializable("KEY_SELECT_AUTOMATICALLY_CITY") as? City ?: return
            selectCity(city.id)
            // Posted so the scroll runs after the list has been laid out with the new selection.
            binding.citiesListView.post {
                scrollToSelectedCity()
            }
        }
    }

    /**
     * An offset of half the list height puts the selected row's top at the middle; with an 800 px
     * list it sits 400 px from the top.
     */
    private fun scrollToSelectedCity() {
        (binding.citiesListView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            citiesAdapter.selectedPosition,
            binding.citiesListView.height / 2
        )
    }

    private fun updateConfirmButton() {
        binding.btnNext.isEnabled = citiesAdapter.selectedCity != null
    }

    private fun handleCitiesResult(result: ICitiesRepository.CitiesResult) {
        when (result) {
            is ICitiesRepository.CitiesEmpty -> {
                showError(UNKNOWN_ERROR_MSG)
            }
            is ICitiesRepository.CitiesSuccess -> {
                // Equal data is skipped so repeated emissions of the same list do not rebuild the
                // adapter.
                if (citiesAdapter.cities != result.data) {
                    citiesAdapter.updateCities(result.data.toMutableList())
                }
            }
        }
    }

    fun restoreSoftInputMode() {
        // Restores the mode only once and clears it, so a second call leaves the window alone; the
        // host's setEnabled(false) undoes the true set in adjustSoftInputMode.
        savedSoftInputMode?.let {
            requireActivity().window.setSoftInputMode(it)
            savedSoftInputMode = null
        }

        (activity as? RegisterActivity)?.setEnabled(false)
    }

    fun adjustSoftInputMode() {
        val window = requireActivity().window
        val currentSoftInputMode = window.attributes.softInputMode
        savedSoftInputMode = currentSoftInputMode

        // Kotlin infix and/or evaluate left to right, so the adjust bits are cleared before resize
        // is added: pan 0x20 with state-hidden 0x02 gives 0x22, then 0x02, then 0x12.
        val softInputMode = currentSoftInputMode and SOFT_INPUT_MASK_ADJUST.inv() or SOFT_INPUT_ADJUST_RESIZE
        window.setSoftInputMode(softInputMode)

        (activity as? RegisterActivity)?.setEnabled(true)
    }

    fun startSignUp() {
        // Does nothing when no city is selected. segmented holds the Job of a social request, so
        // it is non-null whenever socialData exists.
        citiesAdapter.selectedCity?.let { city ->
            val segmented = socialData?.let { data ->
                if (data.network in listOf("mts-id", "sber-id", "yandex")) {
                    viewModelLazy
                        .signUpID(data.copy(cityId = city.id))
                        .onEach {
                            handleResponse(it)
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
                else {
                    viewModelLazy
                        .socialRegister(
                            SocialRegisterData(
                                surname = data.surname,
                                name = data.name,
                                id = data.id,
                                cityId = city.id,
                                email = data.email,
                                network = data.network,
                                referralCode = HomePrefsStorage.getReferralCode(),
                                subscribe = data.subscribe,
                            )
                        ).onEach {
                            handleResponse(it)
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
            }

            // The plain login sign-up runs only when there is no socialData.
            segmented ?: viewModelLazy
                .run {
                    signUpUser(
                        SignUpData(
                            login = loginParam,
                            code = codeParam,
                            cityId = city.id,
                            referralCode = HomePrefsStorage.getReferralCode(),
                            subscribe = subscribeParam,
                            promocode = HomePrefsStorage.getDeepLinkPromoCode()
                        )
                    )
                }
                .onEach {
                    handleResponse(it)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    fun showSelectCityDialog(city: City) {
        // A city the user already chose is never overridden by the automatic suggestion.
        if (citiesAdapter.selectedCity != null) return

        FragmentShowHelper.showIfNotShown(
            SelectCityAutomaticallyBottomDialog.newInstance(city),
            childFragmentManager,
            null
        )
    }

    companion object {}

    override fun onFragmentCreate() {
        // The bottom dialog is shown through childFragmentManager, so its result is listened for
        // there, tied to this fragment's lifecycle.
        childFragmentManager
            .setFragmentResultListener(
                "REQUEST_RESULT_SELECT_AUTOMATICALLY",
                this,
                ::onAutoCitySelectionResult
            )
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        // Starts a refresh whose outcome arrives through the cities LiveData observed below.
        viewModelLazy.getCitiesRepository().updateCities()

        LocationSettingsHelper.getLifecycleHolder().observe(viewLifecycleOwner) {
            this@SignUpFragment.location = it as Location?
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED; a successful result is
            // cast to Boolean and passed on to routing.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelLazy.results
                    .collect {
                        handleResponse(it, onSuccess = { isSignUp -> routeAfterSignUp(isSignUp as Boolean) })
                    }
            }
        }

        viewModelLazy.getCitiesRepository().cities.observe(viewLifecycleOwner) {
            handleCitiesResult(it as ICitiesRepository.CitiesResult)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Paired with restoreSoftInputMode in onDestroyView.
        adjustSoftInputMode()

        binding.toolbarView.setNavigationOnClickListener {
            onNavigateBackClicked(view, it)
        }

        binding.btnNext.setOnClickListener {
            onSearchClicked(it)
        }

        // A saved city is selected before the adapter is attached; when the list arrives,
        // updateCities can apply that selection.
        autoSelectCity()

        AnalyticWrapper.trackSelectCityScreenOpened()

        updateConfirmButton()

        binding.citiesListView.adapter = citiesAdapter

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query is filtered as an empty string.
                citiesAdapter.filter.filter(newText ?: "")
                return true
            }
        })

        binding.searchView.onEditorAction(::onSearchEditorAction)
    }

    fun autoSelectCity() {
        // let(::selectCity) yields Unit, so the permission request runs only when the saved id is
        // missing or not numeric.
        viewModelLazy
            .userProfileStorage
            .getSelectedAutomaticallyCityId()
            ?.toIntOrNull()
            ?.let(::selectCity) ?: requestLocationPermission()
    }

    override fun showError(message: String) {
        showErrorDialogFragment(message, getString(R.string.error_title))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy rather than onDestroyView, so it is reported once per fragment and not
        // on each view teardown.
        if (!searchOpened) {
            AnalyticWrapper.trackCitySelected(false)
        }
    }

    override fun onDestroyView() {
        // Restores the window mode while the fragment is still attached, so requireActivity can
        // reach the window.
        restoreSoftInputMode()
        super.onDestroyView()
    }

    private fun routeAfterSignUp(isSignUp: Boolean) {
        // Restarts the app through ScreenRouter, passing whether the flow ended in a new sign-up.
        ScreenRouter.restartPrivafen(requireActivity(), isSignUp)
    }
}
