/*
 * Collects a name and surname from two text fields, sends them through the view model, and closes
 * the screen with a result code. Text watchers clear a field's error and recompute whether the
 * apply button is enabled. The button starts the update flow, whose state either finishes the
 * screen or marks the field named by the error's pointer. Screen parameters come lazily from the
 * intent extras and are first read when finishing.
 */
package ru.dalsania.privafen.ui.main.user.add_name_surname

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.ui.helpers.ImageHelper
import clicks.onClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding.AddNameSurnameBinding as ActivityAddNameSurnameNameBinding
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.ui.utils.FmBackgrounds
import app.ui.common.TextWatcherWithDefaults
import ru.privafen.ui.setMargins

class AddNameSurnameActivity :
    BaseActivity<ActivityAddNameSurnameNameBinding>(
        ActivityAddNameSurnameNameBinding::inflate
    ) {
    companion object

    /**
     * Lazy, so a missing extra throws only when finishWithResult first reads it, not when the
     * screen opens.
     */
    private val screenParam: AddNameSurnameScreenParam by lazy { readScreenParam() }

    /**
     * Editing the name clears its error, and isErrorEnabled is reset because updateApplyButton
     * keeps the button disabled while it is set.
     */
    private val nameWatcher = object : TextWatcherWithDefaults {

        override fun afterTextChanged(editable: Editable) {
            requireBinding().edNameTextInput.error = null
            requireBinding().edNameTextInput.isErrorEnabled = false
            requireBinding().edName.background =
                ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GREY_16)
            updateApplyButton()
        }
    }

    /**
     * Mirrors the name watcher for the surname field.
     */
    private val surnameWatcher = object : TextWatcherWithDefaults {

        override fun afterTextChanged(editable: Editable) {
            requireBinding().edSurnameTextInput.error = null
            requireBinding().edSurnameTextInput.isErrorEnabled = false
            requireBinding().edSurname.background =
                ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GREY_16)
            updateApplyButton()
        }
    }

    private fun readScreenParam(): AddNameSurnameScreenParam {
        return intent.extras?.getParcelable<AddNameSurnameScreenParam>("param_add_name_and_surname")
            ?: throw IllegalStateException("Missing arguments addNameSurnameScreenParam")
    }

    /**
     * Trimmed, so a name made only of spaces counts as empty and keeps the button disabled; "  Ann
     * " becomes "Ann".
     */
    private val name: String
        get() = requireBinding().edName.text?.trim().toString()

    private val surname: String
        get() = requireBinding().edSurname.text?.trim().toString()

    override val viewModel: AddNameSurnameViewModel by viewModels()

    /**
     * Enabled only when both trimmed values are non-empty and neither field has errors enabled;
     * for example, name "Ann" with surname "" gives false.
     */
    private fun updateApplyButton() {
        requireBinding().btnApply.isEnabled = name.isNotEmpty() &&
                surname.isNotEmpty() &&
                !requireBinding().edNameTextInput.isErrorEnabled &&
                !requireBinding().edSurnameTextInput.isErrorEnabled
    }

    /**
     * Marks the name field with the message and error border, then recomputes the button state.
     */
    private fun showNameError(message: String) {
        requireBinding().edNameTextInput.error = message
        requireBinding().edName.background =
            ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_ERROR_GREY_16)
        updateApplyButton()
    }

    private fun showSurnameError(message: String) {
        requireBinding().edSurnameTextInput.error = message
        requireBinding().edSurname.background =
            ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_ERROR_GREY_16)
        updateApplyButton()
    }

    /**
     * needAddPhone takes precedence: it sets result code 102 and skips both the first-booking
     * tracking and resultKey, which defaults to 0.
     */
    private fun finishWithResult() {
        if (screenParam.needAddPhone) {
            setResult(102)
        } else {
            if (screenParam.isFromFirstBooking) {
                AnalyticWrapper.trackFirstBookingCompleted()
            }
            setResult(screenParam.resultKey)
        }
        finish()
    }

    /**
     * Each click calls updateUser again and collects a new flow in lifecycleScope, so collection
     * stops with the activity's lifecycle.
     */
    private fun onApplyClick(view: View) {
        viewModel.updateUser(name, surname)
            .onEach { state ->
                handleResponse(
                    state,
                    false,
                    onSuccess = {
                        finishWithResult()

                    },
                ) { field, message ->
                    when (field) {
                        "/data/attributes/name" -> {
                            showNameError(message)
                        }

                        "/data/attributes/surname" -> {
                            showSurnameError(message)
                        }

                        else -> {
                            showError(message)
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun shouldUseBottomInset(): Boolean {
        return true
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireBinding().ivArrowBack.onClick { finish() }
        requireBinding().edName.addTextChangedListener(nameWatcher)
        requireBinding().edSurname.addTextChangedListener(surnameWatcher)
        requireBinding().btnApply.setOnClickListener(::onApplyClick)
        // Run once at start so the button begins disabled while both fields are empty.
        updateApplyButton()

        Analytic.trackEvent("Name/Lastname Viewed")
        // The bottom margin follows navigation bar visibility, 32 when the bar is hidden and 16
        // when it is shown, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding().root.rootView) { _, insets ->
            val isNavVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
            requireBinding().btnApply.setMargins(
                start = 16,
                end = 16,
                bottom = if (isNavVisible.not()) 32 else 16
            )
            insets
        }
    }
}
