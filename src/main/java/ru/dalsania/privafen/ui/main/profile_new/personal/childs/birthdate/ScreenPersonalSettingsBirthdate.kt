/*
 * Lets the user pick a birth date and save it. On view setup the picker is limited to dates
 * between 100 and 14 years ago. It starts at the stored date from the view model, or at today.
 * Each pick enables saving and is copied into the calendar field, which save formats as an ISO
 * date inside a User holding only that date. The view model's state flow is collected in the view
 * lifecycle: a success asking to close pops the back stack, and errors show as a snackbar.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.birthdate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.dalsania.privafen.ui.main.profile_new.personal.findNavControllerOrNull
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import java.util.TimeZone
import ui.binding.BirthdateBinding as ScreenPersonalSettingsBirthdateBinding
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.ScreenPersonalSettingsChildsBaseViewModel
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.user.User

class ScreenPersonalSettingsBirthdate :
    BaseFragment<ScreenPersonalSettingsBirthdateBinding>(ScreenPersonalSettingsBirthdateBinding::inflate) {

    override val viewModel: BirthDateViewModel by viewModels()
    /**
     * Holds the date last chosen in the picker; until a pick happens it keeps the moment the
     * fragment was created.
     */
    private val calendar = Calendar.getInstance(TimeZone.getDefault())

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbarView.setNavigationOnClickListener { onNavigationClick(it) }
        val birthDate = Calendar.getInstance(TimeZone.getDefault())
        // Without a stored birth date, the picker opens on the current date.
        viewModel.birthDate?.let { birthDate.time = DateUtils.parseDate(it) }
        // Selectable birth dates lie between 100 and 14 years ago
        val minDate = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
        val maxDate = Calendar.getInstance().apply { add(Calendar.YEAR, -14) }
        binding.datePicker.minDate = minDate.timeInMillis
        binding.datePicker.maxDate = maxDate.timeInMillis

        binding.datePicker.init(
            birthDate.get(Calendar.YEAR),
            birthDate.get(Calendar.MONTH),
            birthDate.get(Calendar.DAY_OF_MONTH)
        ) { _, year, monthOfYear, dayOfMonth ->
            onDateSet(year, monthOfYear, dayOfMonth)
        }
        binding.btnSave.setOnClickListener { onSaveClicked(it) }
    }

    private fun onSuccess() {
        navigateBack()
    }

    private fun onNavigationClick(view: View) {
        navigateBack()
    }

    /**
     * Runs on every picker change. It enables save and overwrites only year, month and day, so the
     * calendar's time of day stays as created.
     */
    private fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        binding.btnSave.isEnabled = true
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthOfYear)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
    }

    private fun onSaveClicked(view: View) {
        // Each click starts a new collection tied to the view lifecycle, so it stops when the view
        // is destroyed.
        viewModel
            .saveUser(
                User(
                    birthDate = DateUtils.formatIsoDate(calendar.time)
                )
            )
            .onEach { state ->
                handleState(state, onSuccess = { success: ScreenPersonalSettingsChildsBaseViewModel.ViewStateSuccess -> handleState(success) })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Closes only when the success state sets needClose; other successes leave the screen open.
     */
    private fun handleState(viewState: ScreenPersonalSettingsChildsBaseViewModel.ViewStateSuccess) {
        if (viewState.needClose) {
            onSuccess()
        }
    }

    private fun navigateBack() {
        // Does nothing if the view is already gone or no navigation controller is found.
        view?.findNavControllerOrNull()?.popBackStack()
    }

    override fun showError(message: String) {
        SnackbarHelper.showSimpleSnackbar(binding.container, message)
    }
}
