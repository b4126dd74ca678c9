/*
 * Shows a full-screen bottom sheet that reports a booking's progress as loading, success or error,
 * and on success offers calendar, share, invite-friend and Privafen Plus actions. Status values
 * arrive through the companion's shared replaying flow, and renderStatus restyles the whole sheet
 * for each one. Success content is built by updateStatusContent, either right away in setupView
 * when Fm3 pricing is off or later when SUCCESS is rendered. Calendar actions go through two
 * permission launchers that share the pendingAction field. Results go back to the parent through
 * fragment results, and Plus purchases go through the presenter's pay call.
 */
package ru.dalsania.privafen.ui.main.booking_status

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.openAppSettings
import app.ui.common.runSafely
import app.ui.helpers.ImageHelper
import ui.base.presenter.PresenterBottomSheetDialog
import pricing.PriceFormatter
import app.profile.UserSession
import app.theme.ThemeAttrs
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibilityAll
import app.theme.setVisibleIf
import ru.privafen.ui.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ui.binding.BookingStatusBinding as ActivityBookingStatusBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.CalendarUtils
import ru.dalsania.privafen.util.isDarkTheme
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.ui.utils.FmIcons

/**
 * Inflates its layout through the generated binding's inflate function, which the base dialog uses
 * to create the binding exposed as binding.
 */
class BookingStatusScreen : PresenterBottomSheetDialog<ActivityBookingStatusBinding>(ActivityBookingStatusBinding::inflate) {

    /**
     * Filled at the end of setupView and read only on the Fm3 path of updateStatusContent, where
     * null counts the same as true.
     */
    private var hasActiveBalance: Boolean? = null
    /**
     * Shared by the calendar flows: whichever of checkFirstBookingCalendar or addToCalendar
     * assigns it last decides what calendarPermissionLauncher runs after a grant.
     */
    private var pendingAction: (() -> Unit) = {}
    /**
     * Read lazily so the arguments bundle is attached before it is first used; updateScreenParam
     * mutates this same instance.
     */
    private val screenParam: BookingStatusScreenParam by lazy { readScreenParam() }

    /**
     * Result handler for calendar requests whose follow-up action is stored in pendingAction.
     */
    private val calendarPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val allPermissionsGranted = permissions.values.all { isGranted -> isGranted }
            // False when at least one permission shows no rationale, which the platform reports
            // after a permanent denial.
            val hasAllRationale = permissions.keys.all { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
            }

            when {
                allPermissionsGranted -> pendingAction()
                // Permission permanently denied: offer to open the app settings
                hasAllRationale.not() -> {
                    CalendarUtils.showConfirmDialog(
                        requireContext(),
                        childFragmentManager,
                        getString(R.string.add_to_calendar_dialog_message_rationale)
                    ) {
                        openAppSettings(requireActivity())
                    }
                }
            }
        }

    /**
     * Used when automatic adding is off: the user is sent to the calendar app's insert screen, so
     * a plain intent is opened either way.
     */
    private val calendarPermissionFallbackLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val allPermissionsGranted = permissions.values.all { isGranted -> isGranted }
            // Denied with rationale for every permission matches neither branch below, so nothing
            // happens and the user can tap again.
            val hasAllRationale = permissions.keys.all { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
            }

            when {
                allPermissionsGranted -> openCalendarOrShowError()
                hasAllRationale.not() -> openCalendarOrShowError()
            }
        }

    /**
     * Lazy because it needs binding.ivStatusIcon, which exists only once the view is inflated.
     */
    private val rotationAnimator by lazy { createRotationAnimator() }

    /**
     * Evaluated once when the dialog is constructed, unlike userPlus in updateStatusContent, which
     * is read again on each call.
     */
    private val hasPrivafenPlus = profileStorage().getUserInfo().privafenPlus != null

    override val fitToContents: Boolean = false
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme_FullScreen

    override fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        // Because statusFlow replays one value, a newly opened sheet renders the latest status at
        // once.
        lifecycleScope.launch { statusFlow.collect { renderStatus(it) } }
        // drop(1) skips the first value the refresh flow delivers, so only later refresh events
        // rebuild success content, and only while the replayed status is SUCCESS.
        FilterEvents.scheduleRefresh.drop(1).onEach {
            if (statusFlow.replayCache.lastOrNull() == BookingStatus.SUCCESS) {
                updateStatusContent(PriceFormatter.isFm3Enabled())
            }
        }.launchIn(lifecycleScope)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Uses light navigation bar icons when the app is not in dark theme, so the icons stay
        // visible on the sheet's background.
        dialog?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = !PrivafenApp.instance.resources.isDarkTheme
        }
        updateHeight()

        // With Fm3 on, success content waits for a SUCCESS status from renderStatus instead of
        // being drawn here.
        if (!PriceFormatter.isFm3Enabled()) {
            updateStatusContent(false)
        }

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvClassName.text = screenParam.classModel.classTitle
        binding.tvStudioName.text = screenParam.classModel.studioTitle
        // Each formatted part is null when startTime is null; the time is reparsed from the
        // yyyy-MM-dd HH:mm:ss form into HH:mm.
        binding.tvDateAndTime.text = getString(
            R.string.activity_booking_confirmed_time,
            screenParam.classModel.startTime?.let { DateUtils.formatDayAndMonth(it) },
            screenParam.classModel.startTime?.let {
                DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "HH:mm")
            }
        )

        binding.mcShare.setOnClickListener {
            // The parent listens under this key and handles sharing; the sheet closes right after.
            parentFragmentManager.setFragmentResult("param_booking_status_need_share", bundleOf())
            dismiss()
        }

        binding.mcAddToCalendar.setOnClickListener {
            addToCalendar(screenParam.classModel, UserSession())
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Assigned after the non-Fm3 updateStatusContent call above, which does not read it.
        hasActiveBalance = profileStorage().getFeaturesExtended()?.privafenPlus?.hasActiveBalanceOrHistory
    }

    private fun updateStatusContent(isFM3: Boolean) {
        // Runs on every rebuild, so the first-booking calendar prompt is checked whenever success
        // content is drawn.
        checkFirstBookingCalendar()

        binding.tvTitle.text = getString(if (!isFM3) R.string.activity_booking_confirmed_title else R.string.activity_booking_confirmed_fm3_title)

        // Free classes get no subtitle.
        val subtitle = binding.tvSubtitle.also { it.setVisibleIf(screenParam.classModel.isFree().not()) }
        if (subtitle.isVisible) {
            // Example: a class starting in three hours is not more than half a day away and gets
            // subtitle1, while one starting tomorrow gets subtitle2. Fm3 picks the fm3 text for
            // either case.
            val isMoreThanHalfDayAwayToStart = DateUtils.isMoreThanHalfDayAway(
                DateUtils.parseDateTime(
                    screenParam.classModel.notNullableStartTime
                )
            )

            subtitle.text = getString(
                if (isMoreThanHalfDayAwayToStart.not()) {
                    if (!isFM3) R.string.activity_booking_confirmed_subtitle1 else R.string.activity_booking_confirmed_fm3_subtitle1
                } else {
                    if (!isFM3) R.string.activity_booking_confirmed_subtitle2 else R.string.activity_booking_confirmed_fm3_subtitle2
                }
            )
        }

        if (!isFM3) {
            val inviteFriendData = screenParam.classModel.booking?.friendInvite

            // Invite content needs a paid class and invite data marked available for creation;
            // otherwise the whole bottom block is hidden.
            if (screenParam.classModel.isFree().not() &&
                inviteFriendData != null &&
                inviteFriendData.availableForCreation
            ) {
                binding.tvBottomTitle.text =
                    getString(R.string.activity_booking_confirmed_invite_friend_title)
                binding.tvBottomSubtitle.text =
                    getString(R.string.activity_booking_confirmed_invite_friend_subtitle)
                binding.btnAction.text =
                    getString(R.string.activity_booking_confirmed_invite_friend_btn)

                binding.btnAction.setOnClickListener {
                    parentFragmentManager.setFragmentResult("param_booking_status_need_invite", bundleOf())
                    dismiss()
                }
            } else {
                listOf(binding.tvBottomTitle, binding.tvBottomSubtitle, binding.btnAction).hideAll()
            }
        } else {
            val cashback = screenParam.cashback
            val userPlus = profileStorage().getUserInfo().privafenPlus
            val featureExtended = profileStorage().getFeaturesExtended()?.privafenPlus

            val isNotPlus = userPlus == null
            // Buying or extending is offered only when Plus feature data exists and the booking
            // was not paid by the corporate side; otherwise the button just opens the Plus
            // section.
            val isCanBuyOrExtend = featureExtended != null && !screenParam.paidByCorp

            binding.btnAction.text = if (isCanBuyOrExtend) {
                getString(R.string.activity_booking_confirmed_turn_on_plus)
            } else {
                getString(R.string.activity_booking_confirmed_cashback_plus_open_classes)
            }
            binding.btnAction.setOnClickListener {
                onPrivafenPlusClick(featuresData = featureExtended, isCanBuyOrExtend = isCanBuyOrExtend, view = it)
            }

            binding.btnClose.text = getString(R.string.activity_booking_confirmed_cashback_plus_back)

            val type = featureExtended?.type

            // The promotion shows only when every flag below holds. Example: a user without Plus,
            // feature data of cashback type, not paid by corp, cashback 150: sold is true, not
            // already bought, cashback is nonzero, userPlus is null so the balance check passes,
            // isNotPlus passes the discount check, and isDiscountAvailableForPlusUser is true, so
            // the Plus block is shown.
            val isSoldPrivafenPlus = featureExtended != null || userPlus != null
            val isAlreadyBought = screenParam.paidByCorp
            val isHasCashback = cashback != 0
            // hasActiveBalance != false is true for null as well as true; only an explicit false
            // blocks a Plus user.
            val isHasLastBookingDiscountOrNewUser = userPlus == null || hasActiveBalance != false
            val isNoLastBookingDiscountUser = featureExtended == null || type == null || !type.isBookingDiscountType || isNotPlus
            // hasPrivafenPlus comes from construction time, so a Plus user qualifies here only if
            // Plus was already present then.
            val isDiscountAvailableForPlusUser = isNotPlus || hasPrivafenPlus

            if (isSoldPrivafenPlus && isAlreadyBought.not() && isHasCashback && isHasLastBookingDiscountOrNewUser && isNoLastBookingDiscountUser && isDiscountAvailableForPlusUser) {
                binding.ivPlus.show()
                // Tracked only when the booking has an id, which is used as the order id.
                screenParam.classModel.booking?.id?.toString()?.let { orderId ->
                    AnalyticWrapper.trackPrivafenPlusShown(
                        orderId =
                        orderId
                    )
                }

                // Plus holders get the Plus cashback text. Others get cashback text for a cashback
                // feature type, and booking discount text with the amount formatted as a discount
                // otherwise.
                binding.tvBottomTitle.text = if (isNotPlus.not()) {
                    getString(R.string.activity_booking_confirmed_cashback_plus, "$cashback ⓪")
                } else {
                    if (type != null && type.isCashbackType) {
                        getString(
                            R.string.activity_booking_confirmed_cashback,
                            "$cashback ⓪"
                        )
                    } else {
                        getString(
                            R.string.activity_booking_confirmed_booking_discount,
                            PriceFormatter.formatDiscount(cashback, true, false, true).toString()
                        )
                    }
                }

                binding.tvBottomSubtitle.text = if (isNotPlus.not()) {
                    getString(R.string.activity_booking_confirmed_cashback_plus_description)
                } else {
                    // featureExtended.cashback is the feature's own value, separate from the
                    // booking's cashback amount shown in the title.
                    if (featureExtended != null && type != null && type.isCashbackType) {
                        getString(
                            R.string.activity_booking_confirmed_cashback_description,
                            featureExtended.cashback,
                        )
                    } else {
                        getString(
                            R.string.activity_booking_confirmed_booking_discount_description,
                            featureExtended?.cashback
                        )
                    }
                }

            } else {
                // btnAction is left visible here, so the Plus or open-classes button stays even
                // when the promotion is hidden.
                listOf(binding.tvBottomTitle, binding.tvBottomSubtitle, binding.ivPlus).hideAll()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, for example after returning from the calendar app or settings,
        // until showAddedToCalendar makes the button unclickable. An existing event is looked up
        // only when permissions are held.
        if (binding.mcAddToCalendar.isClickable && hasPermissions(*CalendarUtils.getCalendarPermissions()) && CalendarUtils.findExistingEventId(requireContext(), screenParam.classModel) != null) {
            showAddedToCalendar()
        }
    }

    /**
     * Switches the calendar row to its success look and disables further taps, which also stops
     * the onResume check.
     */
    private fun showAddedToCalendar() {
        binding.tvCalendar.text = getString(R.string.activity_booking_confirmed_already_in_calendar)
        binding.tvCalendar.setTextColor(ThemeAttrs.getSuccessColor(requireContext()))

        ImageHelper.setIcon(binding.ivCalendar, FmIcons.CALENDAR_SUCCESS)
        binding.ivCalendar.imageTintList = ColorStateList.valueOf(
            ThemeAttrs.getSuccessColor(requireContext())
        )

        binding.mcAddToCalendar.isClickable = false
    }

    /**
     * When automatic adding is on, the class is added directly. Otherwise, on the first booking
     * only, the user is asked once: confirming requests permission and, on grant, turns automatic
     * adding on and adds the event.
     */
    private fun checkFirstBookingCalendar() {
        val isNeedToAddToCalendar = profileStorage().getIsNeedToAddToCalendarAutomatically()
        if (isNeedToAddToCalendar) addToCalendar(screenParam.classModel, UserSession())
        if (profileStorage().getIsFirstBooking() && isNeedToAddToCalendar.not()) {
            pendingAction = {
                profileStorage().setIsNeedToAddToCalendarAutomatically(true)
                addToCalendar(screenParam.classModel, UserSession())
            }

            CalendarUtils.showConfirmDialog(
                requireContext(),
                childFragmentManager
            ) {
                CalendarUtils.runWithCalendarPermission(
                    requireContext(),
                    calendarPermissionLauncher,
                    pendingAction
                )
            }
            // Cleared as soon as the dialog is shown, whatever the user answers, so the prompt
            // does not repeat on later bookings.
            profileStorage().setIsFirstBooking(false)
        }
    }

    private fun addToCalendar(classModel: ClassModel, userProfileStorage: UserSession) {
        // The automatic path writes the event through CalendarUtils.addToCalendar; the other path
        // opens an insert screen where the user confirms the event.
        if (userProfileStorage.getIsNeedToAddToCalendarAutomatically()) {
            pendingAction = {
                addClassToCalendar(classModel)
            }
            // pendingAction is stored before the request so the launcher's result handler can run
            // the same action after a grant.
            CalendarUtils.runWithCalendarPermission(
                requireContext(),
                calendarPermissionLauncher,
                pendingAction
            )
        } else {
            CalendarUtils.runWithCalendarPermission(
                requireContext(),
                calendarPermissionFallbackLauncher
            ) { openCalendarOrShowError() }
        }
    }

    private fun openCalendarOrShowError() {
        // doneOk is false when runSafely reports that the block did not complete, such as no app
        // handling the insert intent; a snackbar then explains it.
        val doneOk = runSafely {
            val intent = CalendarUtils.createInsertEventIntent(requireContext(), screenParam.classModel)
            startActivity(intent)
        }
        if (doneOk.not()) SnackbarHelper.showSnackbar(binding.root, getString(R.string.calendar_doesnt_exist))
    }

    private fun addClassToCalendar(classModel: ClassModel) {
        CalendarUtils.addToCalendar(
            classModel,
            requireContext(),
            binding.root
        )
        // Marks the row as added right after the write call, without reading the calendar back.
        showAddedToCalendar()
    }

    private fun createRotationAnimator() =
        ObjectAnimator.ofFloat(binding.ivStatusIcon, "rotation", 360f).apply {
            setDuration(1000)
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

    private fun renderStatus(bookingStatus: BookingStatus) {
        // While loading, the sheet cannot be dismissed by back or an outside tap.
        setCancelable(bookingStatus != BookingStatus.LOADING)

        binding.llStatusContent.updateLayoutParams<FrameLayout.LayoutParams> {
            // Success content hangs from the top, while loading and error states are centred
            // vertically.
            gravity = if (bookingStatus == BookingStatus.SUCCESS) Gravity.TOP else Gravity.CENTER_VERTICAL
        }

        binding.mcBookingStatus.setCardBackgroundColor(
            when (bookingStatus) {
                is BookingStatus.ERROR -> ThemeAttrs.getErrorBackgroundColor(requireContext())
                BookingStatus.LOADING -> ThemeAttrs.getSecondaryBackgroundColor(requireContext())
                BookingStatus.SUCCESS -> ThemeAttrs.getSuccessBackgroundColor(requireContext())
            }
        )

        ImageHelper.setIcon(
            binding.ivStatusIcon,
            when (bookingStatus) {
                is BookingStatus.ERROR -> FmIcons.CLOSE
                BookingStatus.LOADING -> FmIcons.LOADING
                BookingStatus.SUCCESS -> FmIcons.TICK
            }
        )
        val iconColor = when (bookingStatus) {
            is BookingStatus.ERROR -> ThemeAttrs.getErrorColor(requireContext())
            BookingStatus.LOADING -> ThemeAttrs.getAccentColor(requireContext())
            BookingStatus.SUCCESS -> ThemeAttrs.getSuccessColor(requireContext())
        }
        binding.ivStatusIcon.imageTintList = ColorStateList.valueOf(iconColor)

        if (bookingStatus == BookingStatus.LOADING) rotationAnimator.start() else {
            // Cancel stops the spin at its current angle, so rotation is reset to 0 to show the
            // icon upright.
            rotationAnimator.cancel(); binding.ivStatusIcon.rotation = 0f
        }

        val offset = 16
        binding.ivStatusIcon.setMargins(
            offset,
            offset,
            offset,
            if (bookingStatus == BookingStatus.SUCCESS) 0 else 12
        )

        val textColor = when (bookingStatus) {
            is BookingStatus.ERROR -> ThemeAttrs.getErrorColor(requireContext())
            BookingStatus.LOADING -> ThemeAttrs.getPrimaryTextColor(requireContext())
            BookingStatus.SUCCESS -> ThemeAttrs.getSuccessColor(requireContext())
        }

        binding.tvTitle.setTextColor(textColor)
        binding.tvSubtitle.setVisibleIf(bookingStatus != BookingStatus.LOADING)
        binding.tvSubtitle.setTextColor(textColor)

        binding.btnAction.setVisibleIf(bookingStatus != BookingStatus.LOADING)
        binding.btnClose.setVisibleIf(bookingStatus != BookingStatus.LOADING)

        // Calendar, share, close icon and bottom texts appear only on success; their content is
        // then set by updateStatusContent.
        listOf(
            binding.mcAddToCalendar,
            binding.mcShare,
            binding.ivClose,
            binding.tvBottomTitle,
            binding.tvBottomSubtitle
        ).setVisibilityAll(bookingStatus == BookingStatus.SUCCESS)

        binding.llBottom.setBackgroundColor(
            if (bookingStatus == BookingStatus.SUCCESS)
                ThemeAttrs.getSecondaryBackgroundColor(requireContext())
            else ThemeAttrs.getPrimaryBackgroundColor(requireContext())
        )

        when (bookingStatus) {
            BookingStatus.LOADING -> {
                binding.tvTitle.text = getString(R.string.activity_booking_loading_fm3_title)
            }

            BookingStatus.SUCCESS -> {
                // Always uses the Fm3 texts, since statuses arrive only through this flow path.
                updateStatusContent(isFM3 = true)
            }

            is BookingStatus.ERROR -> {
                // A missing error title falls back to the generic string, while the detail is
                // shown as given.
                binding.tvTitle.text = bookingStatus.title ?: getString(R.string.error_title)
                binding.tvSubtitle.text = bookingStatus.detail

                binding.btnAction.text = getString(R.string.activity_booking_help_fm3_btn)
                // Debounced so repeated taps do not open help more than once before the sheet
                // closes.
                binding.btnAction.setOnClickListenerWithDebounce {
                    ScreenRouter.openHelp(requireContext())
                    dismiss()
                }
            }
        }
    }

    private fun onPrivafenPlusClick(
        isCanBuyOrExtend: Boolean,
        featuresData: PrivafenPlusFeatureData?,
        view: View
    ) {
        if (isCanBuyOrExtend) {
            // Click tracking needs a booking id, just like the shown event.
            screenParam.classModel.booking?.id?.toString()?.let { orderId ->
                AnalyticWrapper.trackPrivafenPlusClick(orderId)
            }
            // Cost comes from the current feature data read at click time and falls back to 0.0
            // when it is missing. The card is saved, and on success the payment dialog opens over
            // this sheet.
            presenter.pay(
                PrivafenPlusPayData(
                    paymentCost = profileStorage().getFeaturesExtended()?.privafenPlus?.actualPrice?.toDouble() ?: 0.0,
                    hadActiveBalanceOrHistory = featuresData?.hasActiveBalanceOrHistory
                ).apply { saveCard = true }
            ) { paymentData, message -> showPaymentSuccess(paymentData, message) }
        } else {
            // Used when buying is not offered: no feature data, or paid by corp.
            ScreenRouter.openPrivafenMain(requireContext())
        }
    }

    private fun showPaymentSuccess(paymentData: AbstractPaymentData, message: String) {
        ScreenRouter.showSuccessPayment(
            childFragmentManager,
            SuccessPaymentScreenParam(
                state = SuccessPaymentBottomDialog.Companion.State.PrivafenPlus,
                data = paymentData
            )
        )
    }

    private fun readScreenParam(): BookingStatusScreenParam {
        // The key must match the one newInstance writes; a missing param fails fast with
        // IllegalStateException.
        return arguments?.getParcelable<BookingStatusScreenParam>("param_booking_status_screen_param")
            ?: throw IllegalStateException("required booking status screen Param")
    }

    companion object {
        /**
         * The only place that sets the arguments readScreenParam expects.
         */
        fun newInstance(screenParam: BookingStatusScreenParam): BookingStatusScreen {
            val screen = BookingStatusScreen()
            screen.arguments = bundleOf("param_booking_status_screen_param" to screenParam)
            return screen
        }

        /**
         * Shared by every instance because it lives in the companion. With replay 1 and
         * DROP_OLDEST, emitters never suspend and only the newest status is kept for late
         * collectors.
         */
        val statusFlow = MutableSharedFlow<BookingStatus>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /**
     * Replaces only the class model on the current param, which forces it to be read if not yet
     * loaded. Later calendar and success updates use it, but title, studio and date views already
     * set in setupView are not redrawn.
     */
    fun updateScreenParam(param: BookingStatusScreenParam) {
        this.screenParam.classModel = param.classModel
    }
}
