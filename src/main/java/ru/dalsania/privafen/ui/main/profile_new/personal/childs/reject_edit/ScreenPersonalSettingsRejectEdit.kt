/*
 * Shows one personal value (birth date, email, phone or first and last name) chosen by a Mode
 * passed in the fragment arguments under the "Mode" key. onViewReady reads the Mode, sets the
 * toolbar title for single-value modes and fills the input fields, with showInputValue adapting
 * the layout to one field. The back arrow navigates up and the OK button opens help through
 * ScreenRouter.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.reject_edit

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import java.io.Serializable
import ru.dalsania.privafen.R
import ui.binding.ScreenPersonalSettingsRejectEditBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.fragment.BaseFragment

class ScreenPersonalSettingsRejectEdit :
    BaseFragment<ScreenPersonalSettingsRejectEditBinding>(ScreenPersonalSettingsRejectEditBinding::inflate) {

    /**
     * The Mode is read on first access, which is in onViewReady. A missing bundle makes
     * requireArguments throw IllegalStateException, and a missing or non-Mode value makes
     * requireNotNull throw IllegalArgumentException.
     */
    private val mode: Mode by lazy {
        requireNotNull(requireArguments().getSerializable("Mode") as? Mode)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbarView.setNavigationOnClickListener {
            view.findNavController().navigateUp()
        }
        binding.btnOk.setOnClickListener {
            ScreenRouter.openHelp(requireContext())
        }

        // The lazy property is copied into a local val because Kotlin cannot smart-cast a
        // delegated property inside the branches.
        when (val mode = mode) {
            is Mode.BirhtDate -> {
                binding.toolbarView.title = getString(R.string.screen_profile_personal_birthdate)
                showInputValue(mode.value)
            }

            is Mode.Email -> {
                binding.toolbarView.title = getString(R.string.screen_profile_personal_email)
                showInputValue(mode.value)
            }

            is Mode.Name -> {
                // The Name branch sets no title, so the toolbar keeps whatever the layout gives
                // it, and both fields stay visible with their hints.
                binding.edFirst.setText(mode.name)
                binding.edSecond.setText(mode.surname)
            }

            is Mode.Phone -> {
                binding.toolbarView.title = getString(R.string.screen_profile_personal_phone)
                showInputValue(mode.value)
            }
        }
    }

    // Single-value modes reuse the first field without a hint and hide the second one.
    private fun showInputValue(value: String) {
        binding.edFirstTextInput.isHintEnabled = false
        // Only the top padding is replaced, with DEFAULT_PADDING converted to pixels. The other
        // three sides keep their current values.
        binding.edFirst.setPadding(
            binding.edFirst.paddingLeft,
            DEFAULT_PADDING.dpToPx(requireContext()),
            binding.edFirst.paddingRight,
            binding.edFirst.paddingBottom
        )
        binding.edFirst.setText(value)

        binding.edSecondTextInput.hide()
    }

    /**
     * Mode is Serializable, so the navigation directions store it with putSerializable. Being data
     * classes, the subclasses compare by their fields, for example Phone("1") == Phone("1").
     */
    sealed interface Mode : Serializable {
        data class BirhtDate(val value: String) : Mode
        data class Email(val value: String) : Mode
        data class Name(val name: String, val surname: String) : Mode
        data class Phone(val value: String) : Mode
    }

    companion object {
        /**
         * This value is in dp and is turned into pixels for the current context by dpToPx.
         */
        private const val DEFAULT_PADDING = 8
    }
}
