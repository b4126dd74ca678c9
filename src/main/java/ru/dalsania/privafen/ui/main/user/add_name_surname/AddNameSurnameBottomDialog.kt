/*
 * Collects a user's name and surname in a bottom sheet and saves them through the view model,
 * enabling submit only while both trimmed fields are filled and free of errors. Text watchers
 * clear a field's error on every edit and recompute the button, and focusing either field expands
 * the sheet. The save flow's outcome is routed: server errors tied to an attribute path are shown
 * on that field, any other error goes to the general error display, and success either opens the
 * phone dialog or posts a fragment result before the sheet is dismissed.
 */
package ru.dalsania.privafen.ui.main.user.add_name_surname

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding.AddNameSurnameNameBottomDialogBinding
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import app.ui.common.TextWatcherWithDefaults
import ru.privafen.ui.utils.FmBackgrounds
import app.ui.helpers.ImageHelper

class AddNameSurnameBottomDialog : BaseBottomSheetDialog<AddNameSurnameNameBottomDialogBinding>(AddNameSurnameNameBottomDialogBinding::inflate) {
    companion object {
        fun newInstance(
            needAddPhone: Boolean,
            requestKey: String?,
            isFromFirstBooking: Boolean,
        ): AddNameSurnameBottomDialog {
            val fragment = AddNameSurnameBottomDialog()
            // The request key is stored only when non-null, so reading it later returns null and
            // finishWithResult posts no fragment result.
            val args = bundleOf(Pair(PARAM_NEED_ADD_PHONE, needAddPhone))
            requestKey?.let {
                args.putString(PARAM_REQUEST_KEY, requestKey)
            }
            args.putBoolean(PARAM_IS_FROM_FIRST_BOOKING, isFromFirstBooking)
            fragment.arguments = args
            return fragment
        }

        private const val PARAM_NEED_ADD_PHONE = "param_need_add_phone"
        private const val PARAM_REQUEST_KEY = "param_request_key"
        private const val PARAM_IS_FROM_FIRST_BOOKING = "param_is_from_first_booking"
    }

    private val viewModel: AddNameSurnameViewModel by viewModels()

    /**
     * Arguments are read lazily, on first use, because they are only available after newInstance
     * has attached them; a missing boolean reads as false.
     */
    private val needAddPhone by lazy {
        requireArguments().getBoolean(PARAM_NEED_ADD_PHONE)
    }

    private val requestKey by lazy {
        requireArguments().getString(PARAM_REQUEST_KEY)
    }

    private val isFromFirstBooking by lazy {
        requireArguments().getBoolean(PARAM_IS_FROM_FIRST_BOOKING)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.nameInput.setOnFocusChangeListener(this::onNameFocusChanged)
        binding.surnameInput.setOnFocusChangeListener(this::onSurnameFocusChanged)
        binding.nameInput.addTextChangedListener(nameWatcher)
        binding.surnameInput.addTextChangedListener(surnameWatcher)

        binding.submitButton.setOnClickListener { onSubmitClick() }
        updateSubmitButton()
        Analytic.sendModuleEvent("Name/Lastname Viewed")
    }

    /**
     * The watchers are created with the fragment but only touch binding inside afterTextChanged,
     * which runs after setupView has registered them on the inputs.
     */
    private val nameWatcher = object : TextWatcherWithDefaults {
        override fun afterTextChanged(editable: Editable) {
            // Turning isErrorEnabled off matters because updateSubmitButton checks it; otherwise a
            // server error would keep submit disabled even after the user corrects the text.
            binding.nameLayout.error = null
            binding.nameLayout.isErrorEnabled = false
            binding.nameInput.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GREY_16)

            updateSubmitButton()
        }
    }

    private val surnameWatcher = object : TextWatcherWithDefaults {
        override fun afterTextChanged(editable: Editable) {
            binding.surnameLayout.error = null
            binding.surnameLayout.isErrorEnabled = false
            binding.surnameInput.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GREY_16)

            updateSubmitButton()
        }
    }

    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) expandSheet()
    }

    private fun onSurnameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) expandSheet()
    }

    /**
     * Each click starts a new collection of the update flow, scoped to the view lifecycle, so it
     * stops when the view is destroyed.
     */
    private fun onSubmitClick() {
        viewModel.updateUser(getName(), getSurname())
            .onEach { state ->
                handleState(
                    state,
                    false,
                    onSuccess = { _ -> finishWithResult() },
                    onError = { cause, message ->
                        // Server validation errors point at the offending attribute
                        if (cause == "/data/attributes/name") {
                            // For example, a cause of "/data/attributes/name" puts the message
                            // under the name field rather than in a general error.
                            showNameError(message)
                        } else if (cause == "/data/attributes/surname") {
                            showSurnameError(message)
                        } else {
                            showError(message)
                        }
                    }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun updateSubmitButton() {
        // Submit stays disabled until both trimmed fields are non-empty and neither layout shows
        // an error, so whitespace-only input counts as empty.
        binding.submitButton.isEnabled = getName().isNotEmpty()
                && getSurname().isNotEmpty()
                && !binding.nameLayout.isErrorEnabled
                && !binding.surnameLayout.isErrorEnabled
    }

    fun getName(): String = binding.nameInput.text.toString().trim()

    fun getSurname(): String = binding.surnameInput.text.toString().trim()

    /**
     * Recomputing the button after setting the error lets the error state block submit until the
     * next edit in this field clears it.
     */
    fun showNameError(message: String) {
        binding.nameLayout.error = message
        binding.nameInput.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_ERROR_GREY_16)

        updateSubmitButton()
    }

    fun showSurnameError(message: String) {
        binding.surnameLayout.error = message
        binding.surnameInput.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_ERROR_GREY_16)

        updateSubmitButton()
    }

    /**
     * When a phone is still needed, the request key and first-booking flag are handed to the phone
     * dialog, and this sheet neither tracks analytics nor posts a result itself. Both paths end by
     * dismissing the sheet.
     */
    fun finishWithResult() {
        if (needAddPhone) {
            ScreenRouter.showAddPhoneDialog(
                parentFragmentManager,
                AddPhoneScreenParam(requestKey = requestKey, isFromFirstBooking = isFromFirstBooking)
            )
        } else {
            if (isFromFirstBooking) {
                AnalyticWrapper.trackFirstBookingCompleted()
            }

            // The bundle is empty, so a listener on this key learns only that the update finished.
            requestKey?.let { parentFragmentManager.setFragmentResult(it, bundleOf()) }
        }
        dismiss()
    }
}
