/*
 * Shows a form for editing a user's first name and surname and saves them through the view model.
 * Each text watcher clears its own field's error and resets its grey background, then recomputes
 * whether the save button is enabled. Tapping save builds a User from the trimmed fields and
 * collects the flow that saveUser returns. Each emitted state goes to handleState, and the screen
 * closes only on a success state with needClose set. Errors appear as a snackbar.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.name

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.helpers.ImageHelper
import app.ui.common.SnackbarHelper
import app.ui.common.TextWatcherWithDefaults
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.ui.main.profile_new.personal.findNavControllerOrNull
import ui.binding.PersonalSettingsNameBinding as ScreenPersonalSettingsNameBinding
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.ScreenPersonalSettingsChildsBaseViewModel
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.user.User
import ru.privafen.ui.utils.FmBackgrounds

class ScreenPersonalSettingsName :
    BaseFragment<ScreenPersonalSettingsNameBinding>(ScreenPersonalSettingsNameBinding::inflate) {

    override val viewModel: ScreenPersonalSettingsChildsBaseViewModel by viewModels()

    /**
     * The error is cleared before updateSubmitButton runs, because an enabled error would keep the
     * button disabled.
     */
    private val firstNameWatcher = object : TextWatcherWithDefaults {
        override fun afterTextChanged(editable: Editable) {
            binding.edNameTextInput.error = null
            binding.edNameTextInput.isErrorEnabled = false
            binding.edName.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GREY_16)
            updateSubmitButton()
        }
    }

    /**
     * Does the same as firstNameWatcher, but for the surname field.
     */
    private val lastNameWatcher = object : TextWatcherWithDefaults {
        override fun afterTextChanged(editable: Editable) {
            binding.edSurnameTextInput.error = null
            binding.edSurnameTextInput.isErrorEnabled = false
            binding.edSurname.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GREY_16)
            updateSubmitButton()
        }
    }


    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        binding.toolbarView.setNavigationOnClickListener {
            navigateBack()
        }

        binding.edName.addTextChangedListener(firstNameWatcher)
        binding.edSurname.addTextChangedListener(lastNameWatcher)

        // Each tap starts a new collection of the save flow in the view lifecycle scope, so the
        // collection ends when the view is destroyed.
        binding.btnSave.setOnClickListener {
            viewModel.saveUser(
                User(
                    name = getFirstName(),
                    surname = getLastName()
                )
            )
                .onEach {
                    handleState(it, onSuccess = { successState: ScreenPersonalSettingsChildsBaseViewModel.ViewStateSuccess ->
                        // Leave the screen once the save reports it should close
                        if (successState.needClose) {
                            navigateBack()
                        }
                    })
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }


    /**
     * Enables the button only when both trimmed names are non-empty and neither input has an error
     * enabled; for example, "  " as a name trims to "" and keeps it disabled.
     */
    private fun updateSubmitButton() {
        binding.btnSave.isEnabled = getFirstName().isNotEmpty() &&
                getLastName().isNotEmpty() &&
                !binding.edNameTextInput.isErrorEnabled &&
                !binding.edSurnameTextInput.isErrorEnabled
    }

    /**
     * Because of the trim, input of only spaces counts as empty, and saved names have no spaces at
     * either end.
     */
    private fun getFirstName(): String = binding.edName.text.toString().trim()

    private fun getLastName(): String = binding.edSurname.text.toString().trim()

    override fun showError(message: String) {
        SnackbarHelper.showSimpleSnackbar(binding.container, message)
    }


    /**
     * Returns without navigating when the view is gone or no nav controller is found.
     */
    private fun navigateBack() {
        view?.findNavControllerOrNull()?.popBackStack()
    }
}
