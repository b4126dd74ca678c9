/*
 * Walks the user through adding an email in a bottom sheet: first an email field with a consent
 * checkbox, then a row of one-digit code cells. The view model's state picks the step: Idle shows
 * the email input, EnterPass shows the code input for the given email, and Verified posts an
 * "email_added" fragment result and dismisses. The secondsLeft countdown updates the timer text
 * and swaps it for the resend link at zero. All code cells share one text watcher and one key
 * listener, which keep one digit per cell and move focus to the first empty cell. Once every cell
 * is filled, they call verifyEmailCode.
 */
package ru.dalsania.privafen.ui.main.user.add_email

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import clicks.onClick
import ru.dalsania.privafen.ui.registration.smsCodeLength
import androidx.core.content.res.ResourcesCompat
import app.theme.ThemeAttrs
import app.theme.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show
import app.theme.showAll
import app.ui.helpers.formatDuration
import app.ui.common.TextWatcherWithDefaults
import app.view.ViewInsets
import kotlinx.coroutines.CoroutineScope
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.email.ScreenPersonalSettingsEmailViewModel
import ru.dalsania.privafen.util.buildConsentText
import ru.dalsania.privafen.util.isValidEmail
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ui.binding.AddEmailBottomDialogBinding

class AddEmailBottomDialog : NavAwareBottomSheetDialog<AddEmailBottomDialogBinding>(
    AddEmailBottomDialogBinding::inflate,
) {
    /**
     * Scoped to this dialog through viewModels, so send, verify and reset calls all act on the
     * same state that is observed below.
     */
    private val viewModel by viewModels<ScreenPersonalSettingsEmailViewModel>()

    /**
     * Code cells in display order, filled only when the cells are inflated; collectCode, focus
     * moves and backspace all follow this order.
     */
    private val editTexts = ArrayList<AppCompatEditText>()

    override fun setupView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The resend link stays hidden on the code step until handleTimer sees zero seconds left.
        binding.enterPassContainer.tvResendCode.onClick {
            onResendCodeClick()
        }

        // The prefix keeps the default color and only the appended suffix takes the accent color.
        val modifiedString = SpannableStringBuilder(this.getString(R.string.sign_enter_code_email_prefix))
            .append(
                this.getString(R.string.sign_enter_code_suffix),
                ForegroundColorSpan(ThemeAttrs.accentColor(requireContext())),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        binding.enterPassContainer.tvResendCode.text = modifiedString

        binding.enterEmailContainer.emailEdit.addTextChangedListener(
            object : TextWatcherWithDefaults {
                override fun afterTextChanged(s: Editable) {
                    binding.btnNext.isEnabled = s.toString().trim().isValidEmail()
                }
            },
        )
        // showEmailInput also sets Next's click handler, so it must run before the user can tap
        // Next.
        showEmailInput()
        binding.enterEmailContainer.llSubscribe.show()
        binding.enterPassContainer.tvTimer.apply {
            typeface = ResourcesCompat.getFont(context, R.font.rftone_semibold)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setTextColor(requireContext().getColorCompat(R.color.greyScale_70))
        }
        binding.enterEmailContainer.tvPromo.movementMethod = LinkMovementMethod.getInstance()
        binding.enterEmailContainer.tvPromo.text =
            buildConsentText(requireContext())
        binding.fabBack.stateListAnimator = null
        // Measuring at the exact screen width with an unspecified height gives the container its
        // natural height before updateHeight reads it.
        binding.container.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        updateHeight(binding.container)
    }

    override fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        // Observed with the view lifecycle owner, so state and timer updates stop once the
        // dialog's view is destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            handleError(it)
        }
        viewModel.secondsLeft.observe(viewLifecycleOwner) {
            handleTimer(it)
        }
    }

    private fun focusAndShowKeyboard(editText: AppCompatEditText) {
        editText.requestFocus()
        ViewInsets.clearInsetsOf(editText)
    }

    private fun onSendCodeClick(view: View) {
        sendCode()
    }

    /**
     * This is wired to the back button on the code step; it only resets the view model, and the
     * email step returns when the state comes back as Idle.
     */
    private fun onVerifyClick(view: View) {
        viewModel.reset()
    }

    private fun handleError(state: ViewState) {
        // Only success states reach the local handleState overload; all other states go through
        // the base class handling.
        handleState(state, onSuccess = { it: ScreenPersonalSettingsEmailViewModel.ViewStateSuccess ->
            handleState(it)
        })
    }

    private fun handleState(it: ScreenPersonalSettingsEmailViewModel.ViewStateSuccess) {
        when (val subState = it.subState) {
            is ScreenPersonalSettingsEmailViewModel.SubState.Idle ->
                showEmailInput()

            is ScreenPersonalSettingsEmailViewModel.SubState.EnterPass ->
                showCodeInput(subState.email)

            is ScreenPersonalSettingsEmailViewModel.SubState.Verified -> {
                // The empty bundle carries no data; the result key alone tells a listener on the
                // parent fragment manager that the email was added.
                parentFragmentManager.setFragmentResult(
                    "email_added",
                    bundleOf(),
                )
                dismiss()
            }
        }
    }

    private fun handleTimer(seconds: Long?) {
        // At zero the timer is swapped for the resend link. Any other value only updates the text,
        // and only while the code step is visible. For example, 65 seconds is passed as 65000 ms
        // to formatDuration.
        if (seconds == 0L) {
            binding.enterPassContainer.tvTimer.hide()
            binding.enterPassContainer.tvResendCode.show()
        } else if(binding.enterPassContainer.root.isVisible) {
            binding.enterPassContainer.tvTimer.text = String.format(
                this.getString(R.string.sign_enter_sms_code_time_out),
                formatDuration(seconds!!.times(1000)),
            )
        }
    }

    private fun showEmailInput() {
        listOf(binding.llBottomButton, binding.enterEmailContainer.root).showAll()
        listOf(binding.enterPassContainer.root).hideAll()
        // makeInvisible hides the back button on the email step while it keeps its place in the
        // layout.
        binding.fabBack.makeInvisible()
        val emailEdit = binding.enterEmailContainer.emailEdit
        focusAndShowKeyboard(emailEdit)
        binding.btnNext.setOnClickListener {
            onSendCodeClick(it)
        }
    }

    private fun showCodeInput(email: String) {
        // Resend is hidden again on each visit, so it only reappears when the timer next reaches
        // zero.
        listOf(binding.llBottomButton, binding.enterEmailContainer.root, binding.enterPassContainer.tvResendCode).hideAll()
        listOf(
            binding.enterPassContainer.root,
            binding.enterPassContainer.tvTimer,
            binding.fabBack,
        ).showAll()

        binding.enterPassContainer.tvTitle.also {
            it.text = String.format(
                this.getString(R.string.sign_enter_sms_code_title),
                email,
            )
        }
        binding.fabBack.setOnClickListener {
            onVerifyClick(it)
        }

        // Code cells are created once; on later visits they are only cleared
        if (binding.enterPassContainer.codeContainer.childCount != codeLengthConfig()) {
            (0 until codeLengthConfig()).forEach {
                // Inflated with attachToRoot false, so the cell itself is returned for the cast
                // and is then added explicitly with addView.
                val view = layoutInflater
                    .inflate(
                        R.layout.enter_sms_item,
                        binding.enterPassContainer.codeContainer,
                        false,
                    ) as AppCompatEditText
                view.addTextChangedListener(codeTextWatcher)
                view.setOnKeyListener(keyListener)
                editTexts.add(view)
                binding.enterPassContainer.codeContainer.addView(view)
            }
        } else {
            editTexts.forEach {
                it.setText("")
            }
        }

        // After cells are created or cleared, this lands focus on the first cell.
        focusFirstEmptyField()
    }

    /**
     * Focuses the first empty cell, or the last cell when all are filled. With cells
     * "1","2","","", focus goes to the third. With no cells, nothing happens.
     */
    private fun focusFirstEmptyField() {
        editTexts.forEach {
            if (it.text.isNullOrEmpty()) {
                focusAndShowKeyboard(it)
                return
            } else if (it == editTexts.last()) {
                focusAndShowKeyboard(it)
                return
            }
        }
    }

    private val codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            // Refocusing first moves the cursor to the next empty cell right after a digit is
            // typed.
            focusFirstEmptyField()
            val code = collectCode()

            binding.enterPassContainer.tvError.hide()

            // Verification fires only when the joined cells reach the configured length, e.g.
            // "1234" for four cells, and it uses the email field's current text.
            if (code.length == codeLengthConfig()) {
                viewModel.verifyEmailCode(
                    email,
                    code,
                )
            }
        }

        override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {}

        // Keeps a single digit per cell
        override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
            cs.let { char ->
                if (char.isNotEmpty()) {
                    // Acts on the focused cell, or the first one when none has focus. A pasted
                    // "12" is cut to "1" with the cursor after it, and a lone non-digit is
                    // cleared. Each setText runs this watcher again.
                    val editText: AppCompatEditText = findFocusedEditText()
                    when {
                        char.length > 1 -> {
                            editText.setText(char.first().toString())
                            editText.setSelection(1)
                        }

                        else -> if (!char[0].isDigit()) editText.setText("")
                    }
                }
            }
        }
    }

    // Backspace clears the last filled cell and moves focus back
    private val keyListener =
        View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Only ACTION_DOWN is handled, so one key press clears one cell rather than one on
                // down and one on up.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    clearLastFilledField()
                    focusFirstEmptyField()
                }
            }
            // Returning false leaves the event unconsumed, so the focused cell's own key handling
            // still runs.
            false
        }

    private fun findFocusedEditText(): AppCompatEditText {
        // Expects the cells to exist; it is only called from the cells' own watcher.
        return editTexts.find { it.isFocused } ?: editTexts[0]
    }

    override fun showError(message: String) {
        // While the code step is visible, errors show inline under the cells; otherwise the base
        // class displays them.
        if (binding.enterPassContainer.root.isVisible) {
            binding.enterPassContainer.tvError.show().run {
                (this as TextView).text = message
            }
        } else {
            super.showError(message)
        }
    }

    private fun clearLastFilledField() {
        // Scans from the last cell back and clears only the first non-empty one, so "1","2","",""
        // becomes "1","","","".
        for (i in editTexts.indices.reversed()) {
            if (!TextUtils.isEmpty(editTexts[i].text)) {
                editTexts[i].setText("")
                break
            }
        }
    }

    private fun codeLengthConfig(): Int {
        // The same length sets the number of cells and the point at which verification fires.
        return smsCodeLength()
    }

    private fun collectCode(): String {
        val stringBuilder = StringBuilder()
        for (i in editTexts.indices) {
            stringBuilder.append(editTexts[i].text)
        }
        return stringBuilder.toString()
    }

    private fun onResendCodeClick() {
        sendCode()
    }

    /**
     * Next and resend both end here, so each send uses the field's current email and consent
     * state.
     */
    private fun sendCode() = viewModel.sendEmail(
        email,
        isConsentChecked,
    )

    /**
     * Read live on every access, so a resend sends whatever the hidden email field holds at that
     * moment, trimmed.
     */
    private val email get() = binding.enterEmailContainer.emailEdit.text.toString().trim()
    private val isConsentChecked get() = binding.enterEmailContainer.cbSubscribe.isChecked
}
