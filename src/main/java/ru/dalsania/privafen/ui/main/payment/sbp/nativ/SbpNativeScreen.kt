/*
 * Shows a full-screen bottom sheet where the user picks an SBP bank member from a searchable list,
 * pays through it, and reports the result to the parent fragment manager. Picking a member pays
 * directly with a saved card whose issuerId matches; otherwise it builds a link from the member's
 * URL template plus the tail of screenParam.url and opens it externally. Once
 * onLifecycleScopeReady runs, the transaction status is polled every five seconds until it
 * succeeds or fails as an incorrect payment. The mode field, changed only through
 * updateScreenMode, drives the SELECT, LOADING and ERROR views. A finish that happens while the
 * sheet is not resumed is held in resultPending and retried in onResume.
 */
package ru.dalsania.privafen.ui.main.payment.sbp.nativ

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.contract.PassThroughContract
import app.ui.common.DateUtils
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ui.base.presenter.PresenterBottomSheetDialog
import ru.dalsania.privafen.R
import ui.binding.SbpNativeScreenBinding as ScreenSbpNativeBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.sbp.SbpPaymentScreenParam
import ru.dalsania.privafen.ui.main.payment.sbp.SbpPaymentViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.isDarkTheme
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.payment.sbp.QuasaviaSBPV2Member
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.ui.utils.FmIcons
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.makeInvisible
import app.theme.setVisibleIf
import ru.privafen.ui.show

class SbpNativeScreen :
    PresenterBottomSheetDialog<ScreenSbpNativeBinding>(ScreenSbpNativeBinding::inflate) {
    /**
     * These modes are Parcelable, but here they are only kept in the mode field.
     */
    private sealed class ScreenMode : Parcelable {
        @Parcelize
        data object SELECT : ScreenMode()

        @Parcelize
        data object LOADING : ScreenMode()

        @Parcelize
        data object ERROR : ScreenMode()

    }

    private val viewModel: SbpPaymentViewModel by viewModels()

    /**
     * Starts as SELECT; setupView applies it once the views exist.
     */
    private var mode: ScreenMode = ScreenMode.SELECT

    /**
     * Lazy, so the arguments are read on first use; a missing "screen_param" throws
     * IllegalStateException there.
     */
    private val screenParam by lazy { requireScreenParam() }
    /**
     * Shown as the ERROR subtitle until a more specific message replaces it.
     */
    private var errorMessage: String = UNKNOWN_ERROR_MSG
    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val paymentLauncher = registerForActivityResult(PassThroughContract()) {
        handleResult(it)
    }

    /**
     * onItemsLoaded switches between the list and the empty-search view; onMemberSelected starts
     * the payment.
     */
    private val adapter = SbpNativeAdapter(::onItemsLoaded, ::onMemberSelected)
    /**
     * Lazy because it targets binding.ivStatusIcon, which does not exist until the view is
     * inflated.
     */
    private val rotationAnimator: ObjectAnimator by lazy { createRotationAnimator() }

    override fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        // Polls the transaction status every 5 seconds.
        collectJob = lifecycleScope.launch {
            // The loop never ends on its own; it stops only when collectJob or its scope is
            // cancelled.
            while (true) {
                delay(5_000)
                // Each tick launches a new collection in the fragment's lifecycleScope, so
                // cancelling collectJob stops further ticks but not collections already started.
                checkTransaction()
            }
        }
    }

    private fun checkTransaction() {
        // selectedIssuerId stays null until the user taps a member.
        viewModel.checkTransactionId(
            transactionId = screenParam.transactionId,
            issuerId = selectedIssuerId,
        ).onEach { viewState ->
            handleState(
                viewState,
                false,
                onSuccess = { paymentResponse ->
                    screenParam.paymentData.transientData.successPaymentResponse = paymentResponse as SuccessPaymentResponse
                    finishWithResult()
                },
                onError = { code, msg ->
                    if (viewState is ViewState.Error && viewState.data == "err.incorrectPayment") {
                        // Only an error whose data is "err.incorrectPayment" stops polling and
                        // shows ERROR; any other error is ignored and the next tick checks again.
                        collectJob?.cancel()
                        errorMessage = msg
                        updateScreenMode(mode = ScreenMode.ERROR)
                    }
                },
            )
        }.launchIn(lifecycleScope)
    }

    private var collectJob: Job? = null
    private var modeJob: Job? = null
    /**
     * Set when finishWithResult runs while the sheet is not resumed; onResume then delivers the
     * result.
     */
    private var resultPending = false
    /**
     * Set on tap, then read by both the saved-card lookup and every status poll.
     */
    private var selectedIssuerId: String? = null

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            WindowInsetsControllerCompat(this, decorView).apply {
                val nightMode = PrivafenApp.context.resources.isDarkTheme
                // Dark status-bar icons in the light theme, light icons in the night theme.
                isAppearanceLightStatusBars = !nightMode
            }
        }
        updateHeight(maxHeight = true)
        with(binding) {
            searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(s: String?): Boolean {
                        // A null query filters with an empty string.
                        adapter.filter.filter(s.orEmpty())
                        return true
                    }

                    override fun onQueryTextSubmit(s: String?): Boolean = true
                }
            )
            toolbar.setOnClickListener(::onCloseClick)
            btnClose.setOnClickListener(::onBackClick)
        }
        val schedulePayment = screenParam.paymentData as? SchedulePayment
        val classModel = schedulePayment?.classModel
        // The class card appears only for a SchedulePayment that has a classModel; every other
        // payment hides it.
        if (schedulePayment != null && classModel != null) {
            binding.cardScheduleInfo.show()
            binding.tvClassName.text = classModel.classTitle
            binding.tvStudioName.text = classModel.studioTitle
            val classDate = classModel.startTime?.let { DateUtils.formatDayAndMonth(it) }
            // Keeps only the time part, turning "yyyy-MM-dd HH:mm:ss" into "HH:mm".
            val classTime = classModel.startTime?.let { DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "HH:mm") }
            binding.tvDateAndTime.text =
                getString(R.string.activity_booking_confirmed_time, classDate, classTime)
        } else {
            binding.cardScheduleInfo.hide()
        }
        setupList()
        // With the initial SELECT mode this makes the sheet cancelable and hides the progress
        // overlay.
        updateScreenMode(mode = mode)
    }

    private fun setupList() {
        binding.recyclerView.adapter = adapter
        // A null member list is treated as empty, and entries of any other type are dropped.
        adapter.submitList(screenParam.sbpMembers.orEmpty().filterIsInstance<QuasaviaSBPV2Member>())
    }

    private fun createRotationAnimator(): ObjectAnimator {
        // With a single value, the view spins from its current rotation to 360 degrees, once a
        // second, without end; ERROR resets the rotation to 0.
        return ObjectAnimator.ofFloat(binding.ivStatusIcon, "rotation", 360f).apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onItemsLoaded(list: List<QuasaviaSBPV2Member>) {
        updateListVisibility(isEmpty = list.isEmpty())
    }

    private fun updateListVisibility(isEmpty: Boolean) {
        binding.llEmptySearch.setVisibleIf(isEmpty)
        binding.recyclerView.setVisibleIf(!isEmpty)
    }

    override fun showErrorDialog(title: String?, desc: String?) {
        // The description wins over the title; if both are null the message is empty.
        errorMessage = desc ?: title ?: ""
        updateScreenMode(mode = ScreenMode.ERROR)
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme_FullScreen
    }

    override fun isDraggable(): Boolean = false

    private fun onMemberSelected(paymentCardInfo: QuasaviaSBPV2Member) {
        selectedIssuerId = paymentCardInfo.id
        // A saved card with the same issuerId lets the payment go through the presenter without
        // leaving the app.
        val knownSbpMember = viewModel.userProfileStorage.getUserInfo().paymentCards?.firstOrNull { it.issuerId == selectedIssuerId }
        if (knownSbpMember != null) {
            startPayment(paymentCardInfo = PaymentCardWrapper(knownSbpMember))
        } else {
            // Keeps the last path segment plus the encoded query. For example, "/a/b?x=1" gives
            // "b?x=1", and "/a/b" gives "b".
            val lastInfo = Uri.parse(screenParam.url.trim())
                .let {
                    val query = if (it.encodedQuery != null) "?${it.encodedQuery}" else ""
                    "${it.lastPathSegment ?: ""}$query"
                }
            // Both placeholders are removed, not filled, and lastInfo is appended. A template
            // ending in "{QRC_ID}" therefore ends with "b?x=1" in the example above.
            val link = paymentCardInfo.url.trim()
                .replace(oldValue = "{QRC_ID}", newValue = "")
                .replace(oldValue = "{QUERY_STRING}", newValue = "") + lastInfo
            val linkOpened = ScreenRouter.openExternalLink(
                context = requireContext(),
                launcher = paymentLauncher,
                link = link,
            )
            // LOADING is shown only if something handled the link; otherwise the sheet shows the
            // not-found error.
            if (linkOpened) {
                updateScreenMode(ScreenMode.LOADING)
            } else {
                showNotFoundError()
            }
        }
    }

    private fun startPayment(paymentCardInfo: PaymentCardWrapper) {
        // Polling stops because the pay callback, not the status check, finishes this path.
        collectJob?.cancel()
        screenParam.paymentData.selectPaymentMethod(paymentCardInfo)
        updateScreenMode(mode = ScreenMode.LOADING)
        presenter().pay(screenParam.paymentData) { paymentData, _ ->
            finishWithResult(paymentData = paymentData)
        }
    }

    private fun handleResult(result: ActivityResult) {
        when (result.resultCode) {
            // Only result code 1001 is handled; any other code leaves the current mode and polling
            // as they are.
            1001 -> showNotFoundError()
        }
    }

    private fun requireScreenParam(): SbpPaymentScreenParam {
        return arguments?.getParcelable<SbpPaymentScreenParam>("screen_param")
            ?: throw IllegalStateException("Missing arguments screenParam")
    }

    private fun showNotFoundError() {
        showError(getString(R.string.screen_sbp_error_not_found_apps))
    }

    private fun finishWithResult(paymentData: AbstractPaymentData = screenParam.paymentData) {
        // Fragment results are only sent while resumed; otherwise the finish waits for onResume.
        if (isResumed) {
            parentFragmentManager.setFragmentResult(
                "request_success_sbp",
                bundleOf(
                    "result_success_sbp" to paymentData,
                    "result_transaction_id" to screenParam.transactionId,
                ),
            )
            // Allows dismissal even if state has already been saved.
            dismissAllowingStateLoss()
        } else {
            resultPending = true
        }
    }

    /**
     * While false, neither a tap outside nor the back key closes the sheet.
     */
    private fun setCancelableState(cancelable: Boolean) {
        isCancelable = cancelable
        cancelableOnBack = cancelable
    }

    private fun updateScreenMode(mode: ScreenMode) {
        // Stops a pending one-minute timer from an earlier LOADING before the new mode is applied.
        modeJob?.cancel()
        this.mode = mode
        when (mode) {
            ScreenMode.SELECT -> {
                setCancelableState(true)
                binding.rlPayProgress.hide()
            }

            ScreenMode.LOADING -> {
                // Locks the sheet so the user cannot close it while the external payment may still
                // be in progress.
                setCancelableState(false)
                binding.rlPayProgress.show()
                with(binding) {
                    tvSubtitle.hide()
                    tvDescription.makeInvisible()
                    btnClose.makeInvisible()
                    tvTitle.text = getString(R.string.sbp_loading_title_loading)
                    tvTitle.setTextColor(ThemeAttrs.onSurfaceHigh(requireContext()))
                    mcBookingStatus.setCardBackgroundColor(ThemeAttrs.accent(requireContext()))
                    ivStatusIcon.apply {
                        ImageHelper.setIcon(this, FmIcons.LOADING)
                        imageTintList = ColorStateList.valueOf(ThemeAttrs.iconTint(context))
                    }
                }
                rotationAnimator.start()
                // Lets the user close the screen if the payment is still pending after a minute.
                modeJob = lifecycleScope.launch {
                    delay(60_000)
                    // Acts only if the mode is still LOADING when the delay ends.
                    if (this@SbpNativeScreen.mode is ScreenMode.LOADING) {
                        setCancelableState(true)
                        binding.tvDescription.show()
                        binding.btnClose.show()
                    }
                }
            }

            ScreenMode.ERROR -> {
                setCancelableState(true)
                with(binding) {
                    // ERROR reuses the progress overlay, recolored and with the error message as
                    // its subtitle.
                    rlPayProgress.show()
                    tvDescription.makeInvisible()
                    tvTitle.text = getString(R.string.sbp_loading_title_error)
                    tvTitle.setTextColor(ThemeAttrs.onSurfaceError(requireContext()))
                    tvSubtitle.show().let {
                        it.text = errorMessage
                    }
                    mcBookingStatus.setCardBackgroundColor(ThemeAttrs.surfaceErrorBg(requireContext()))
                    ivStatusIcon.apply {
                        ImageHelper.setIcon(this, FmIcons.CLOSE)
                        imageTintList = ColorStateList.valueOf(ThemeAttrs.onSurfaceError(context))
                        rotation = 0f
                    }
                    binding.btnClose.show()
                }
                // Stops the spin; the icon rotation was already reset to 0 so the close icon
                // appears upright.
                rotationAnimator.cancel()
            }
        }
    }

    override fun showError(message: String) {
        errorMessage = message
        updateScreenMode(ScreenMode.ERROR)
    }

    override fun onDestroy() {
        // Keeps the one-minute timer from touching views after the fragment is destroyed.
        modeJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Delivers a success that arrived while the sheet was in the background.
        if (resultPending) {
            finishWithResult()
        }
    }

    companion object {
        fun newInstance(param: SbpPaymentScreenParam): SbpNativeScreen {
            return SbpNativeScreen().apply {
                // Uses the same "screen_param" key that requireScreenParam reads.
                arguments = bundleOf("screen_param" to param)
            }
        }
    }
}
