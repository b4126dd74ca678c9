/*
 * Shows the detail screen for one class and runs the booking, waiting-list, payment, sharing and
 * calendar actions for it. The class arrives in the fragment arguments and is stored in
 * viewModel.classModel, which almost every method reads. updateClassItem redraws the screen from
 * that model, and loadClassStudioItem, updateClassItemData and onResume refresh it from the
 * ViewModel. book() checks name and phone, then books free classes at once or pays through
 * PaymentManager first; any booking error code goes to handleBookingError, which picks a dialog, a
 * payment or the booking status sheet. Child sheets and dialogs report back through the
 * string-keyed fragment result listeners, and onStop writes the current model back into the
 * arguments.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import ui.binding.FragmentClassItemBinding
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import pricing.PriceFormatter
import ru.dalsania.privafen.util.isTablet
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.ui.common.ExtraKeys
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.createShareChooser
import app.ui.common.openAppSettings
import app.ui.common.toAnalyticPayment
import app.ui.common.PluralResources
import app.ui.common.runSafely
import app.ui.common.showIfNotShown
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.base.presenter.PresenterFragment
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import app.profile.UserSession
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.booking_status.BookingStatus
import ru.dalsania.privafen.ui.main.booking_status.BookingStatusScreen
import ru.dalsania.privafen.ui.main.booking_status.BookingStatusScreenParam
import ru.dalsania.privafen.ui.main.class_item.invite_friend.InviteFriendInfoScreenParam
import ru.dalsania.privafen.ui.main.class_item.view.ClassItemButtonView
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.dalsania.privafen.ui.main.classes.ClassCodeModelScreenParam
import ru.dalsania.privafen.ui.main.classes.adapters.ClassesGroupByTimeNewAdapter
import ru.dalsania.privafen.ui.main.encyclopedia.EncyclopediaBottomDialog
import ru.dalsania.privafen.ui.main.payment.confirm_booking.ConfirmAccountAndBookingFragment
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentManager
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.main.user.add_email.AddEmailBottomDialog
import ru.dalsania.privafen.ui.main.user.add_name_surname.AddNameSurnameScreenParam
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.CalendarUtils
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.getCityTitle
import ru.dalsania.privafen.util.getTrainerDescription
import ru.dalsania.privafen.util.getTypeString
import ru.dalsania.privafen.util.isEnded
import ru.dalsania.privafen.util.buildScheduleState
import ru.dalsania.privafen.util.setInviteStatus
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.analytics.SourceName
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ErrorItem
import ru.privafen.mobile.network.api.models.credits.AddCreditOptionsWrapperList
import ru.privafen.mobile.network.api.models.classes.ScheduleState
import ru.privafen.mobile.network.api.models.classes.ScheduleStateBooked
import ru.privafen.mobile.network.api.models.classes.ScheduleStateDefault
import ru.privafen.mobile.network.api.models.classes.ScheduleStateNoVacancies
import ru.privafen.mobile.network.api.models.classes.ScheduleStateOver
import ru.privafen.mobile.network.api.models.classes.ScheduleStateType
import ru.privafen.mobile.network.api.models.classes.ScheduleStateWaitingList
import ru.privafen.mobile.network.api.models.classes.Status
import ru.privafen.mobile.network.api.models.credits.AddCreditOption
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.referral.RewardType
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentEventData
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeNow
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.studios.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.ui.utils.CenterLayoutManager
import ru.privafen.ui.utils.FmIcons
import app.home.GirlsOnlyAlert
import app.home.UltraManager
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.dpToPx
import app.theme.gone
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.setMargins
import ru.privafen.ui.showOrHide
import app.theme.visible
import ru.privafen.ui.showAll
import java.io.Serializable

/**
 * The view binding is inflated through FragmentClassItemBinding::inflate, which is passed to
 * PresenterFragment.
 */
class ClassItemFragment :
    PresenterFragment<FragmentClassItemBinding>(FragmentClassItemBinding::inflate) {
    /**
     * Scoped to this fragment by viewModels(), so the ViewModel and its classModel, classList and
     * showTrainerMode survive view recreation and configuration changes.
     */
    override val viewModel: ClassItemViewModel by viewModels()

    /**
     * The horizontal list of nearest schedules. Tapping an item calls onScheduleSelected, which
     * redraws this screen for the tapped schedule.
     */
    private val scheduleAdapter by lazy {
        ClassesGroupByTimeNewAdapter(::onScheduleSelected)
    }
    /**
     * Stays null until initMastersList runs in onViewReady. Every submitList call uses ?. on it,
     * so an earlier call does nothing.
     */
    private var classMasterAdapter: ClassMasterAdapter? = null

    /**
     * The action permissionLauncher runs once every requested calendar permission is granted.
     * checkAddingToCalendar reassigns it before each request, so the launcher runs whichever
     * action was set last.
     */
    private var calendarAction: (() -> Unit) = {}

    /**
     * onViewReady sets this to true unless this is the first booking. checkAddingToCalendar offers
     * automatic calendar adding only while it is true.
     */
    private var calendarPermissionGranted = false

    /**
     * Set from outside through setOnInstructorClickListener and called by the instructor row's
     * second callback with the trainer and the studio. While it is null, those taps do nothing.
     */
    private var instructorClickListener: ((Trainer?, Studio) -> Unit)? = null

    /**
     * The collection started by loadClassStudioItem. A new load cancels it, so a slow earlier
     * response cannot overwrite a newer one.
     */
    private var studioJob: Job? = null
    /**
     * The separate job for updateClassItemData, so that method and loadClassStudioItem never
     * cancel each other.
     */
    private var classItemJob: Job? = null

    /**
     * Read once from the arguments, and false when the key is absent. onStop writes it back, and
     * the studio screen opened from layoutStudio receives it.
     */
    private val needHideScheduleBtn by lazy { arguments?.getBoolean(NEED_HIDE_SCHEDULE_BTN) == true }

    /**
     * Registered as a property initializer, which the Activity Result API requires to happen
     * before the fragment is created. An empty result map makes both all() checks true, so
     * calendarAction runs.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val isGranted = permissions.entries.all { it.value }
            // Stays true only if every permission still allows a rationale. A single permission
            // without one makes it false, which leads to the settings dialog below. When it is
            // true and any permission is denied, nothing is shown and calendarAction does not run.
            val showRationale = permissions.all {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it.key)
            }
            if (isGranted) {
                calendarAction()
                return@registerForActivityResult
            }
            // Permissions were permanently denied, offer to open the app settings
            if (!showRationale) {
                CalendarUtils.showConfirmDialog(
                    requireContext(),
                    parentFragmentManager,
                    getString(R.string.add_to_calendar_dialog_message_rationale),
                    actionPositive = { openAppSettings(requireActivity()) }
                )
            }
        }

    /**
     * Result code 101 matches the resultKey passed by openFillUserData and restarts book(), which
     * checks name and phone again. Code 102 runs requestMissingUserData again. Any other code,
     * including a cancelled screen, does nothing.
     */
    private val userDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 101) {
                book()
            }
            if (result.resultCode == 102) {
                requestMissingUserData()
            }
        }

    /**
     * Lazy because viewLifecycleOwner exists only while the fragment has a view. The first access
     * must happen after the view is created, or the getter throws.
     */
    private val paymentManager by lazy { PaymentManager(this, viewLifecycleOwner, childFragmentManager) }

    /**
     * Loaded on first use and reused by every setBookmarkState call.
     */
    private val bookmarkActiveIcon: Drawable by lazy { ImageHelper.getIconDrawable(FmIcons.BOOKMARK_ACTIVE) }

    private val bookmarkInactiveIcon: Drawable by lazy { ImageHelper.getIconDrawable(FmIcons.BOOKMARK_INACTIVE) }

    override fun provideViewModel(): ClassItemViewModel = viewModel

    /**
     * Called from onViewReady. Each listener lives on childFragmentManager with this fragment as
     * lifecycle owner, and the string keys must match the ones the child sheets set their results
     * under. Setting a listener again for the same key replaces the earlier one, so a recreated
     * view does not stack duplicates.
     */
    override fun addFragmentResultListeners() {
        // Sent after the user confirms cancelling the booking. On success, updateClassItemData
        // reloads the class so the button and status show the cancelled state.
        childFragmentManager.setFragmentResultListener("CancelClassBottomDialog_result_ok", this) { _, _ ->
            viewModel.removeBooking()
                .onEach { handleState(it, onSuccess = { updateClassItemData() }) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Sent once an email is added. Booking is retried for the current class without any
        // billing account.
        childFragmentManager.setFragmentResultListener("email_added", this) { _, _ ->
            viewModel.classModel?.let { model -> bookAfterConfirmed(model) }
        }

        // "type_invite_created" and "type_invite_deleted" reload the class with forceUpdate so the
        // invite state is redrawn. "type_book" presses the book button programmatically, which
        // takes the same path as a user tap. Other values are ignored.
        childFragmentManager.setFragmentResultListener("invite_friend_request", this) { _, bundle ->
            when (bundle.getString("result_type")) {
                "type_invite_created" -> loadClassStudioItem(viewModel.classModel, forceUpdate = true)
                "type_book" -> binding.buttonView.performBookClick()
                "type_invite_deleted" -> loadClassStudioItem(viewModel.classModel, forceUpdate = true)
            }
        }

        // The result of the recurrent-activation offer. Both keys are checked separately, so a
        // bundle that holds both pays and also opens the subscription screen.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_RECURRENT_ACTIVATE_PREDLAG", this) { _, bundle ->
            if (bundle.containsKey("RESULT_ACTIVATE")) {
                // A missing parcel gives null, and then nothing is logged or paid.
                val service = bundle.getParcelable<Service>("RESULT_ACTIVATE")

                if (service != null) {
                    AnalyticWrapper.logRecurrentActivate("schedule_item", service.credits)

                    // The event records the "schedule_item" source, the service duration, the date
                    // that duration in months after now, and the user's active promo code, which
                    // may be null.
                    val recurrentEventData =
                        RecurentEventData(
                            "schedule_item",
                            service.duration,
                            DateUtils.formatDateAfterMonths(service.duration),
                            profileStorage().getUserInfo().activePromocode?.promocode
                        )

                    // The card data carries the service id as text, SubDrawTypeNow.name as draw
                    // type, the event above, and the service's actual price and credits.
                    val data = RecurentCardData(
                        service.id.toString(),
                        SubDrawTypeNow.name,
                        recurrentEventData,
                        paymentCost = service.actualPrice,
                        credits = service.credits
                    )
                    // Success goes through onPaymentSuccess, which books right away for a refill
                    // subscription payment and otherwise clears the billing data and restarts
                    // book().
                    presenter().pay(data) { paymentData, message -> onPaymentSuccess(paymentData, message) }
                }
            }

            if (bundle.containsKey("RESULT_SHOW_CHECKOUT")) {
                ScreenRouter.openSubscription(requireActivity())
            }
        }

        // The confirmation sheet may send the client account it chose. If the parcel is absent,
        // booking goes ahead with a null account, and so a null account id.
        childFragmentManager.setFragmentResultListener("request_key_confirm_booking", this) { _, bundle ->
            viewModel.classModel?.let { model ->
                bookAfterConfirmed(model, clientBillingData = bundle.getParcelable("param_client_account"))
            }
        }

        // The ViewModel loads the subscription packages first. The offer sheet that follows
        // reports back on "REQUEST_KEY_RECURRENT_ACTIVATE_PREDLAG".
        childFragmentManager.setFragmentResultListener("request_key_activate_recurrent", this) { _, _ ->
            loadSubscriptionPackagesAndShowPredlagActivate()
        }

        // Carries the card chosen in the booking sheet. Without it, or without a current class,
        // nothing happens. Otherwise bookValidate checks the booking before charging the card.
        childFragmentManager.setFragmentResultListener("request_key_validate_booking", this) { _, bundle ->
            val paymentItem = bundle.getParcelable<PaymentCardWrapper>("param_payment_item")

            if (paymentItem != null) {
                viewModel.classModel?.let { model ->
                    bookValidate(model, paymentItem)
                }
            }
        }

        childFragmentManager.setFragmentResultListener("request_key_booking_error", this) { _, bundle ->
            val errorData = bundle.getParcelable<ConfirmAccountAndBookingFragment.BookingErrorData>("param_booking_error")
            val model = viewModel.classModel

            if (model != null && errorData != null) {
                // The sheet forwards a single error; it is rebuilt as the error list the handler reads.
                val error = ErrorItem(
                    errorData.code, errorData.detail, errorData.title,
                    AddCreditOptionsWrapperList(errorData.addCreditOptions)
                )
                // There is no paymentItem, so the "err.need_add_payment_card" branch will not pay,
                // and callbackPath is null as on every other error path.
                handleBookingError(listOf(error), errorData.code, model, callbackPath = null)
            }
        }

        // callOnClick runs only a listener that is already set. If updateInviteFriend hid the
        // button without giving it one, nothing happens.
        childFragmentManager.setFragmentResultListener("param_booking_status_need_invite", this) { _, _ ->
            binding.contentClassItem.btnInviteFriend.callOnClick()
        }

        // The booking status sheet asks for a share, which uses the same intent as the share
        // button.
        childFragmentManager.setFragmentResultListener("param_booking_status_need_share", this) { _, _ ->
            shareClass()
        }
    }

    /**
     * Called on every showClassItem. For an already booked class, the button opens
     * CalendarShareDialog, and that dialog answers through "share_click" or "calendar_click".
     * These listeners use viewLifecycleOwner, so they are removed with the view, and registering
     * them again replaces the previous ones.
     */
    fun initShareButton() {
        binding.contentClassItem.btnShare.setOnClickListenerWithDebounce {
            // Only a class whose status code is CODE_ALREADY_BOOKED gets the calendar choice;
            // every other status shares at once.
            if (viewModel.classModel?.status?.code == Status.CODE_ALREADY_BOOKED) {
                CalendarShareDialog().showIfNotShown(childFragmentManager, "")
            } else {
                shareClass()
            }
        }

        // Chosen in CalendarShareDialog.
        childFragmentManager.setFragmentResultListener("share_click", viewLifecycleOwner) { _, _ ->
            shareClass()
        }

        // Chosen in CalendarShareDialog. The class is added through checkAddingToCalendar, so the
        // stored preference and the permissions decide how.
        childFragmentManager.setFragmentResultListener("calendar_click", viewLifecycleOwner) { _, _ ->
            viewModel.classModel?.let { model ->
                checkAddingToCalendar(model, requireContext(), profileStorage())
            }
        }
    }

    /**
     * On tablets the invite data is never loaded here, so the invite button and tooltip keep their
     * layout state.
     */
    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        if (isTablet()) {
            return
        }
        loadCanInvite()
    }

    /**
     * Three collectors run in the given scope: filter refresh events reload the class data,
     * subscription changes redraw the nearest schedule list, and user info changes rebind the
     * booking button for the current class.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            FilterEvents.refreshEvents.collect { updateClassItemData() }
        }

        lifecycleScope.launch {
            PaymentInteractor.isSubscribed.collect { refreshNearestSchedule() }
        }

        UserSession.userInfoFlow
            .onEach {
                // User data such as name or phone can change what the button offers, so it is
                // bound again with the stored canInvite value.
                viewModel.classModel?.let { model -> binding.buttonView.bindClassState(model, viewModel.canInvite) }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Listeners are registered first so results delivered while the view is restored are handled.
     * Both adapters are set up before updateClassItem because showTrainers and
     * showNearestFreeSchedule write into them. A missing class argument makes requireNotNull
     * throw.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentResultListeners()
        // The class parcel is required. Without it, requireNotNull throws and the screen cannot
        // open.
        val model = requireNotNull(requireArguments().getParcelable<ClassModel>(ExtraKeys.classItemKey))

        binding.rootFrame.setMargins(top = 32)

        initNearestScheduleList()
        initMastersList()

        // Without "previous_screen_name", viewModel.source keeps whatever value it already had,
        // and that value goes to the view analytics below.
        arguments?.getString("previous_screen_name")?.let { viewModel.source = it }

        (arguments?.getSerializable(SHOW_TRAINER_MODE) as? ShowTrainerMode)?.let { switchTrainerMode(it) }

        // Clearing classList makes the updateSimilarSchedules call inside updateClassItem rebuild
        // the instructor list, since with checkSimilar false it only returns early while classList
        // is non-empty.
        viewModel.classList = null

        // Set before binding because the button and header code read viewModel.classModel, not the
        // local model.
        viewModel.classModel = model

        // The button view gets the studio, whether the class has ended, and the three actions it
        // can trigger: Privafen Plus payment, booking and waiting-list toggling. A class without a
        // studio makes requireNotNull throw.
        binding.buttonView.bind(
            requireNotNull(model.studio),
            model.isEnded(),
            childFragmentManager,
            ::payPrivafenPlus,
            ::book,
            ::changeWaitingMode
        )

        // Applied here and again in showClassItem, once the button has bound its content and may
        // have changed height.
        updateButtonPadding()

        // The similar list is rebuilt unconditionally here (see classList above), and the bookmark
        // flag is taken from ClassesStore.
        updateClassItem(model, checkSimilar = false, checkBookmark = true)

        // Builds the view-class analytics event. A missing price or original price is reported as
        // 0.
        val classJson = JSONObject()
        classJson.put("class_id", model.id)
        classJson.put("class_title", model.classTitle)
        classJson.put("class_type_title", model.classTypeTitle)
        classJson.put("class_date", DateUtils.reformatDate(model.startTime ?: "", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
        classJson.put("class_price", model.credit ?: 0)
        classJson.put("class_price_original", model.creditOriginal ?: 0)
        classJson.put("class_start_time", DateUtils.reformatDate(model.startTime ?: "", "yyyy-MM-dd HH:mm:ss", "HH:mm"))
        // Duration in minutes from the millisecond difference. For example, 10:00 to 11:30 is
        // 5,400,000 ms, / 60 / 1000 = 90.
        classJson.put(
            "class_duration",
            ((DateUtils.parseDateTime(model.notNullableEndTime).time -
                DateUtils.parseDateTime(model.notNullableStartTime).time) / 60 / 1000).toInt()
        )
        // The title and id are joined as title(id), for example "Studio(42)".
        classJson.put("studio_title", model.studioTitle + "(" + model.studioId + ")")
        classJson.put("studio_id", model.studioId)
        classJson.put("studio_city", profileStorage().getUserInfo().getCityTitle())
        classJson.put("source", viewModel.source)
        // Online is sent as 1 and offline as 0.
        classJson.put("class_is_online", if (model.online) 1 else 0)
        AnalyticWrapper.logViewClass(classJson)

        Analytic.trackAction(
            NewAnalyticActions.VIEW_CLASS,
            jsonObject = JSONObject().apply { put("af_content_type", "class") }
        )

        // Lets links inside the description text respond to taps.
        binding.contentClassItem.tvDescriptionText.movementMethod = LinkMovementMethod.getInstance()
        // Passing no mode makes switchTrainerMode toggle between short and full whenever the
        // current mode is non-null.
        binding.contentClassItem.tvInstructorsMore.setOnClickListener { switchTrainerMode() }

        // On the first booking this stays false, so checkAddingToCalendar opens the calendar event
        // without offering automatic adding.
        calendarPermissionGranted = !profileStorage().getIsFirstBooking()
    }

    /**
     * Called after any successful payment started from this screen. A refill subscription payment
     * books right away with the billing account whose id equals the payment's accountId, or with
     * no account if none matches. Every other payment clears clientBillingData, so book() fetches
     * availability and billing again before it continues.
     */
    override fun onPaymentSuccess(paymentData: AbstractPaymentData, message: String) {
        view?.let { SnackbarHelper.showSnackbar(it, message) }

        if ((paymentData as? SubscriptionData)?.refillEventData != null) {
            viewModel.classModel?.let { model ->
                val account = profileStorage().getClientBillingData()?.data?.firstOrNull {
                    it.id == (paymentData as SubscriptionData).accountId
                }
                bookAfterConfirmed(model, clientBillingData = account)
            }
        } else {
            viewModel.clientBillingData = emptyList()
            book()
        }

        // Reports the payment together with the stored first-buy flag.
        Analytic.trackPaymentData(paymentData.toAnalyticPayment(), viewModel.userProfileStorage.isFirstBuy())
    }

    /**
     * The used flag is stored, so showInviteTooltip keeps the tooltip hidden later. onDestroyView
     * clears the flag again for a booked class.
     */
    fun hideTooltip() {
        AppSharedPrefsStore.setTooltipClassItemTopUsed(true)
        binding.contentClassItem.tooltip.root.gone()
    }

    /**
     * Does nothing without a current class. The previous run is cancelled, so only the latest
     * response updates the screen. An error only hides the loader and leaves the old data on
     * screen.
     */
    fun updateClassItemData() {
        val model = viewModel.classModel ?: return
        classItemJob?.cancel()
        classItemJob = viewModel.loadClassStudioItem(model)
            .onEach {
                when (it) {
                    is ViewState.Success -> {
                        hideLoading()
                        // The success payload is treated as a ClassModel and redrawn through
                        // updateClassItem with similar schedules checked.
                        val classData = it.data as ClassModel
                        updateClassItem(classData)

                        classData.studio?.geoPoints?.let { geoPoints -> setGeoPoints(geoPoints) }

                        // Writes the refreshed model back into the arguments, so a recreated
                        // fragment starts from it and not from the class it was opened with.
                        arguments?.putParcelable(ExtraKeys.classItemKey, viewModel.classModel)
                    }
                    is ViewState.Error -> {
                        hideLoading()
                    }
                    is ViewState.Loading -> showLoading()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Used for ultra studios. Category, type and time go into one styled line each, and the plain
     * header and its separate date and time rows are hidden. If startTime is null, tvBrandDateTime
     * keeps whatever text it had.
     */
    fun showBrandHeader(model: ClassModel) {
        binding.contentClassItem.apply {
            val defaultColor = R.color.border_divider
            val textSecondaryColor = R.color.font_secondary

            listOf(layoutBrandHeader, brandHeaderBackground, brandHeaderDivider).showAll()
            layoutHeader.gone()
            tvBrandClassTitle.text = model.classTitle

            // listOfNotNull drops missing parts, and the separator only appears when both titles
            // are non-blank. For example, "Yoga" and "Hatha" become "Yoga · Hatha", and "Yoga"
            // alone stays "Yoga".
            tvBrandCategory.text = buildSpannedText(listOfNotNull(
                model.mainCategoryTitle?.let { ConcatSpannableParams(it, textSecondaryColor) },
                if (!model.mainCategoryTitle.isNullOrBlank() && !model.classTypeTitle.isNullOrBlank()) {
                    ConcatSpannableParams(" \u00b7 ", defaultColor)
                } else {
                    null
                },
                model.classTypeTitle?.let { ConcatSpannableParams(it, textSecondaryColor) }
            ).toTypedArray(), requireContext())

            model.startTime?.let {
                tvBrandDateTime.text = buildSpannedText(arrayOf(
                    ConcatSpannableParams(DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "EEEE, d MMMM"), textSecondaryColor),
                    ConcatSpannableParams(" \u00b7 ", defaultColor),
                    ConcatSpannableParams(DateUtils.formatTimeRange(model.startTime, model.endTime), textSecondaryColor)
                ), requireContext())
            }
            // The brand line already holds date and time, so the separate rows are hidden.
            listOf(layoutDateTime, tvDate, tvTime).hideAll()
            updateScheduleState()
        }
    }

    /**
     * Used for non-ultra studios. The brand header is hidden, and the badge row is shown only if
     * at least one of the new, promo or online badges is shown. Without a start time, the date and
     * time rows are shown with their previous text.
     */
    fun showDefaultHeader(model: ClassModel) {
        binding.contentClassItem.apply {
            layoutHeader.visible()
            listOf(layoutBrandHeader, brandHeaderBackground, brandHeaderDivider).hideAll()
            tvCategory.showOrHide(!model.mainCategoryTitle.isNullOrBlank())
            tvCategory.text = model.mainCategoryTitle
            tvClassType.text = model.classTypeTitle
            tvClassTitle.text = model.classTitle
            ivNew.showOrHide(model.isNew)
            ivPromo.showOrHide(model.isPromoted)
            ivOnline.showOrHide(model.online)
            layoutBadges.showOrHide(ivNew.isVisible || ivPromo.isVisible || ivOnline.isVisible)
            model.startTime?.let {
                tvDate.text = DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "EEEE, d MMMM")
                tvTime.text = DateUtils.formatTimeRange(model.startTime, model.endTime)
            }
            listOf(layoutDateTime, tvDate, tvTime).showAll()
            updateScheduleState()
        }
    }

    /**
     * Does nothing without a current class. Tapping the date row or the status button opens the
     * class code sheet, but only while the class has a booking. Name, description and color all
     * come from buildScheduleState.
     */
    fun updateScheduleState() {
        val classModel = viewModel.classModel ?: return

        val bookingInfoClickListener = {
            classModel.booking?.let { booking ->
                ScreenRouter.showClassCode(
                    ClassCodeModelScreenParam(booking.code, booking.qrCodeUrl),
                    childFragmentManager
                )
            }
        }

        binding.contentClassItem.apply {
            layoutDateTime.setOnClickListener {
                bookingInfoClickListener()
            }

            btnBookingStatus.setOnClickListener {
                bookingInfoClickListener()
            }

            val status: ScheduleState = classModel.buildScheduleState()

            tvStatusName.text = status.name
            tvStatusDescription.text = status.description
            // A booked status shows the booking-code title before the status name; every other
            // status shows name and description together.
            btnBookingStatus.text = if (status.type == ScheduleStateBooked) {
                "${getString(R.string.book_code_bottom_dialog_title)}: ${status.name}"
            } else {
                "${status.name} ${status.description}"
            }

            val type: ScheduleStateType = status.type
            // Used as an expression with no else branch, this when must cover every
            // ScheduleStateType case to compile, so a new state type needs its own color here.
            // Open and booked states use the primary color, waiting list and no vacancies the
            // error color, and a finished class the disabled color.
            val color =
                when (type) {
                    is ScheduleStateDefault -> ThemeColors.colorPrimary(requireContext())
                    is ScheduleStateWaitingList, ScheduleStateNoVacancies -> ContextCompat.getColor(requireContext(), R.color.font_error)
                    is ScheduleStateBooked -> ThemeColors.colorPrimary(requireContext())
                    is ScheduleStateOver -> ContextCompat.getColor(requireContext(), R.color.font_disabled)
                }

            tvStatusName.setTextColor(color)
            btnBookingStatus.setTextColor(color)
            tvStatusDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_secondary))
        }
    }

    /**
     * The encyclopedia button gets its listener only while it is visible. The tip row is shown
     * only for a non-empty tip. An empty description is not hidden here, and showClassItem may
     * still show the block for studio text.
     */
    fun showDescription(model: ClassModel) {
        val encyclopediaButton = binding.contentClassItem.btnEncyclopedia
        encyclopediaButton.showOrHide(model.encyclopedia?.let { it.length > 0 })
        if (encyclopediaButton.isVisible) {
            encyclopediaButton.setOnClickListener { showEncyclopedia() }
        }

        if (!model.tip.isNullOrEmpty()) {
            binding.contentClassItem.tvTip.text = model.tip
            binding.contentClassItem.ivTip.visible()
            binding.contentClassItem.layoutTip.visible()
        } else {
            binding.contentClassItem.ivTip.gone()
            binding.contentClassItem.layoutTip.gone()
        }

        if (!model.description.isNullOrEmpty()) {
            listOf(binding.contentClassItem.tvDescriptionText, binding.contentClassItem.tvDescriptionTitle).showAll()
            // Trimmed with setTrimLength(3); showClassItem applies the same value when it adds
            // studio text.
            binding.contentClassItem.tvDescriptionText.setTrimLength(3)
            binding.contentClassItem.tvDescriptionText.text = model.description
        }
    }

    /**
     * Toggles the mode only when value differs from the current one, and never sets value
     * directly. With two modes, a non-null value that differs ends up as the new mode, and null
     * always toggles. For example, current ModeShort with value ModeFull gives ModeFull, and value
     * ModeShort changes nothing.
     */
    fun switchTrainerMode(value: ShowTrainerMode? = null) {
        if (value != viewModel.showTrainerMode) {
            viewModel.showTrainerMode =
                if (viewModel.showTrainerMode == ModeShort) {
                    ModeFull
                } else {
                    ModeShort
                }

            showTrainers(viewModel.classList, viewModel.showTrainerMode, animate = true)
        }
    }

    /**
     * Leaving the waiting list and joining it both reload the class on success so the button shows
     * the new state. Joining also shows a confirmation dialog first.
     */
    private fun changeWaitingMode(isInWaitingList: Boolean, scheduleId: Long) {
        if (isInWaitingList) {
            viewModel.removeFromWaiting(scheduleId)
                .onEach {
                    handleState(it, onSuccess = {
                        viewModel.classModel?.let { model -> loadClassStudioItem(model) }
                    })
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            return
        }
        viewModel.addToWaiting(scheduleId)
            .onEach {
                handleState(it, onSuccess = {
                    showWaitingListDialog()
                    viewModel.classModel?.let { model -> loadClassStudioItem(model) }
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * If automatic adding is already on, the event is written directly once calendar permissions
     * are granted. Otherwise the system insert-event screen opens, a snackbar appears if runSafely
     * reports that it failed, and after a successful start the user may be offered automatic
     * adding.
     */
    fun checkAddingToCalendar(model: ClassModel, context: Context, preferenceStorage: IUserProfileStorage) {
        if (preferenceStorage.getIsNeedToAddToCalendarAutomatically()) {
            // Needs a live view for the snackbar or result. If the view is gone when permission
            // arrives, nothing is added.
            calendarAction = {
                view?.let { CalendarUtils.addToCalendar(model, context, it) }
            }
            CalendarUtils.runWithCalendarPermission(context, permissionLauncher, calendarAction)
            return
        }
        if (runSafely { startActivity(CalendarUtils.createInsertEventIntent(context, model)) }) {
            if (calendarPermissionGranted) {
                // On a later grant this only stores the preference. The event itself was already
                // handed to the calendar app through the intent.
                calendarAction = {
                    preferenceStorage.setIsNeedToAddToCalendarAutomatically(true)
                }
                CalendarUtils.showConfirmDialog(
                    context,
                    parentFragmentManager,
                    actionNegative = { calendarPermissionGranted = true },
                    actionPositive = {
                        CalendarUtils.runWithCalendarPermission(requireContext(), permissionLauncher, calendarAction)
                        calendarPermissionGranted = true
                    }
                )
            }
        } else {
            view?.let { SnackbarHelper.showSnackbar(it, getString(R.string.calendar_doesnt_exist)) }
        }
    }

    /**
     * The tapped schedule is drawn at once from the list data and then refreshed from the
     * ViewModel without a loader. The bookmark flag is read from ClassesStore.
     */
    fun onScheduleSelected(model: ClassModel) {
        AnalyticWrapper.logScheduleSelected(model.startTime)

        loadClassStudioItem(model, withLoader = false)
        updateClassItem(model, checkSimilar = false, checkBookmark = true)
    }

    /**
     * Books through the ViewModel, passing the billing account id only if it parses as an Int; a
     * non-numeric id becomes null. The rubles-mode check is read once, before the request. On
     * success, the new flow emits SUCCESS before opening the status sheet, and onBookingUpdated
     * runs in both flows. Errors go to handleBookingError with the card, if any.
     */
    fun bookAfterConfirmed(
        model: ClassModel,
        recurrent: Boolean = false,
        clientBillingData: ClientBillingData? = null,
        transactionId: Long? = null,
        paymentItem: PaymentCardWrapper? = null,
    ) {
        val isNewBookingFlow = PriceFormatter.isRublesMode()
        viewModel.bookClass(model, recurrent, clientBillingData?.id?.toIntOrNull(), transactionId)
            .onEach {
                handleState(
                    it,
                    onSuccess = { isFirstBooking: Any? ->
                        if (isNewBookingFlow) {
                            BookingStatusScreen.statusFlow.tryEmit(BookingStatus.SUCCESS)
                            // bookClass answers with an empty list, which carries no first-booking flag
                            showBookingStatus(model, isFirstBooking as? Boolean)
                        }
                        onBookingUpdated()
                    },
                    onError = { errors, code ->
                        handleBookingError(errors as List<ErrorItem>?, code, model, paymentItem, null)
                    }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The ViewModel may return no flow, and then nothing loads. Both success and error payloads go
     * to updateInviteFriend, and a null payload hides the invite button.
     */
    fun loadCanInvite() {
        viewModel.loadCanInvite()
            ?.onEach {
                handleState(
                    it,
                    false,
                    onSuccess = { data: CanInviteData? -> updateInviteFriend(data) },
                    onError = { data, _ -> updateInviteFriend(data as CanInviteData?) }
                )
            }
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A null model is ignored. forceUpdate is passed on as updateClassItem's checkSimilar, so true
     * rebuilds the instructor list when the similar schedules changed, and false keeps a non-empty
     * existing list. The previous studio job is cancelled first, so only the latest response is
     * drawn.
     */
    fun loadClassStudioItem(model: ClassModel?, forceUpdate: Boolean = false, withLoader: Boolean = true) {
        if (model == null) {
            return
        }

        studioJob?.cancel()
        studioJob = viewModel.loadClassStudioItem(model)
            .onEach {
                handleState(
                    it,
                    withLoader,
                    onSuccess = { classData: ClassModel -> updateClassItem(classData, forceUpdate) }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The loaded service opens the recurrent activation offer, whose answer arrives on
     * "REQUEST_KEY_RECURRENT_ACTIVATE_PREDLAG".
     */
    fun loadSubscriptionPackagesAndShowPredlagActivate() {
        viewModel.loadSubscriptionPackagesAndShowPredlagActivate()
            .onEach { handleState(it, onSuccess = { service: Service -> showRecurrentActivateDialog(service) }) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The tag lookup stops a second sheet from opening on fast repeated taps. A class without
     * encyclopedia text opens nothing.
     */
    fun showEncyclopedia() {
        viewModel.classModel?.let { model ->
            val encyclopedia = model.encyclopedia
            if (encyclopedia != null && childFragmentManager.findFragmentByTag("EncyclopediaBottomDialog") == null) {
                EncyclopediaBottomDialog.newInstance(encyclopedia)
                    .showIfNotShown(childFragmentManager, "EncyclopediaBottomDialog")
            }
        }
    }

    /**
     * Throws if there is no current class. The booking for the class id is reset to null in the
     * schedule list, and the status is redrawn. The event is added to the calendar automatically
     * only when every calendar permission is held and the stored preference is on.
     */
    fun onBookingUpdated() {
        scheduleAdapter.updateBooking(requireNotNull(viewModel.classModel).id, null)
        updateScheduleState()

        val model = viewModel.classModel
        if (model != null && context != null) {
            val permissions = CalendarUtils.getCalendarPermissions()
            if (hasPermissions(*permissions) && profileStorage().getIsNeedToAddToCalendarAutomatically()) {
                view?.let { CalendarUtils.addToCalendar(model, context, it) }
            }
        }
    }

    /**
     * Returns early once the view is gone, since bookmark requests can finish after it is
     * destroyed. The model flag, the matching schedule list item, the icon and the label are all
     * set to the same state, so this serves both the optimistic update and its rollback.
     */
    fun setBookmarkState(isInBookmarks: Boolean) {
        if (!hasBinding()) {
            return
        }

        viewModel.classModel?.isInBookmarks = isInBookmarks

        scheduleAdapter.items.forEach { schedule ->
            val current = viewModel.classModel
            if (current != null && schedule.id == current.id) {
                schedule.isInBookmarks = isInBookmarks
            }
        }

        ImageHelper.setImage(
            binding.contentClassItem.ivBookmark,
            if (isInBookmarks) bookmarkActiveIcon else bookmarkInactiveIcon
        )
        binding.contentClassItem.tvBookmark.text = getString(
            if (isInBookmarks) {
                R.string.schedule_in_bookmarks
            } else {
                R.string.schedule_add_to_bookmarks
            }
        )
    }

    /**
     * The model is stored before anything else because the methods called below read
     * viewModel.classModel. Tablets draw the nearest free schedules carried in the model, while
     * phones load booking availability and billing instead. An invite attached to the booking
     * updates the invite button.
     */
    fun updateClassItem(calendar: ClassModel, checkSimilar: Boolean = true, checkBookmark: Boolean = false) {
        viewModel.classModel = calendar

        showClassItem(calendar, checkBookmark)

        if (isTablet()) {
            calendar.nearestFreeSchedule?.let { showNearestFreeSchedule(it) }
        } else {
            getBookingAvailabilityWithClientBilling()
        }

        calendar.booking?.friendInvite?.let { updateInviteFriend(it) }

        updateSimilarSchedules(calendar, checkSimilar)
    }

    /**
     * Picking another instructor's schedule collapses the list to short mode, redraws the screen
     * with that schedule, and reloads it with forceUpdate.
     */
    fun selectTrainerClass(model: ClassModel) {
        viewModel.showTrainerMode = ModeShort
        updateClassItem(model, checkBookmark = true)
        loadClassStudioItem(model, forceUpdate = true, withLoader = false)
    }

    /**
     * Charges the card for creditFinal, or 0 if that is null. The trailing lambda emits LOADING
     * and opens the status sheet, and a payment error emits ERROR with its texts and opens it
     * again. After a successful payment the class is booked with the payment's transaction id and
     * the card, and account data is marked for update.
     */
    private fun payForClass(
        classModel: ClassModel,
        paymentItem: PaymentCardWrapper
    ) {
        val data = SchedulePayment(classModel.id, classModel.creditFinal ?: 0, classModel = classModel)
        paymentManager.payWithCard(
            data,
            paymentItem,
            { paymentData, _ ->
                viewModel.classModel?.let { model ->
                    bookAfterConfirmed(
                        model,
                        transactionId = paymentData.transientData?.successPaymentResponse?.transactionId,
                        paymentItem = paymentItem
                    )
                }
                AccountService.notifyUpdate(false)
            },
            { _, errorTitle, errorMessage ->
                BookingStatusScreen.statusFlow.tryEmit(BookingStatus.ERROR(errorTitle, errorMessage))
                showBookingStatus(classModel)
            }
        ) {
            BookingStatusScreen.statusFlow.tryEmit(BookingStatus.LOADING)
            showBookingStatus(classModel)
        }
    }

    /**
     * In rubles mode with a class, a SchedulePayment for its credit (0 if null) is passed. In
     * every other case, a SubscriptionData with 0 credits and 0 cost is passed. The callback only
     * acts on refill subscription payments.
     */
    private fun payForSchedule() {
        val classModel = viewModel.classModel
        paymentManager.payForBooking(
            if (PriceFormatter.isRublesMode() && classModel != null) {
                SchedulePayment(classModel.id, classModel.credit ?: 0, classModel = classModel)
            } else {
                SubscriptionData(credits = 0, paymentCost = 0.0)
            },
            viewModel.classModel,
            viewModel.clientBillingData
        ) { paymentData, message ->
            if ((paymentData as? SubscriptionData)?.refillEventData != null) {
                onPaymentSuccess(paymentData, message)
            }
        }
    }

    /**
     * The cost is the feature's actual price, or 0.0 without feature data. Success opens the
     * success sheet in the PrivafenPlus state and does not book.
     */
    private fun payPrivafenPlus(privafenPlusFeatureData: PrivafenPlusFeatureData?) {
        presenter().pay(
            PrivafenPlusPayData(
                paymentCost = privafenPlusFeatureData?.actualPrice?.toDouble() ?: 0.0,
                isFromClassItem = true,
                hadActiveBalanceOrHistory = privafenPlusFeatureData?.hasActiveBalanceOrHistory
            )
        ) { paymentData, _ ->
            ScreenRouter.showSuccessPayment(
                childFragmentManager,
                SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.PrivafenPlus, paymentData)
            )
        }
    }

    /**
     * Pays a refill with the credit options the server offered. onPaymentSuccess then books with
     * the account whose id matches the payment.
     */
    private fun payWithCreditOptions(options: List<AddCreditOption>, callbackPath: String?) {
        paymentManager.payWithOptions(
            SubscriptionData(
                credits = 0,
                paymentType = PaymentTypes.refill(),
                paymentCost = 0.0
            ),
            options
        ) { paymentData, message -> onPaymentSuccess(paymentData, message) }
    }

    /**
     * A verified phone and a non-blank name are what book() checks. An unverified phone is also
     * reported to analytics before the data screens open.
     */
    private fun requestMissingUserData() {
        val userInfo = viewModel.userProfileStorage.getUserInfo()
        val haveVerifiedPhone = userInfo.haveVerifiedPhone
        val needPhone = !haveVerifiedPhone
        val needName = userInfo.getNameSurname().isNullOrBlank()
        if (!haveVerifiedPhone) {
            Analytic.reportOldAction(OldAnalyticsAction.BOOK, "err.phone_is_not_verified")
        }
        openFillUserData(needPhone, needName)
    }

    /**
     * A missing name opens the name screen and passes whether the phone is also missing; only
     * needName is checked here, so in every other case the phone screen opens. Both report result
     * code 101, which returns to book().
     */
    private fun openFillUserData(needPhone: Boolean, needName: Boolean) {
        if (needName) {
            ScreenRouter.openAddNameSurname(
                requireContext(),
                userDataLauncher,
                AddNameSurnameScreenParam(needPhone, resultKey = 101, isFromFirstBooking = true)
            )
            return
        }
        ScreenRouter.openAddPhone(
            requireContext(),
            userDataLauncher,
            AddPhoneScreenParam(resultKey = 101, isFromFirstBooking = true)
        )
    }

    /**
     * Continues only with a non-blank name and a verified phone; otherwise the data screens open.
     * A free class is booked at once. A paid class needs billing data, which is loaded with a
     * loader when it is missing before payForSchedule runs.
     */
    private fun book() {
        val nameSurname = viewModel.userProfileStorage.getUserInfo().getNameSurname()
        if (!nameSurname.isNullOrBlank() && viewModel.userProfileStorage.getUserInfo().haveVerifiedPhone) {
            if (viewModel.classModel?.isFree() == true) {
                viewModel.classModel?.let { bookAfterConfirmed(it) }
                return
            }
            // Client billings are required for payment, load them first if missing
            if (viewModel.clientBillingData.isEmpty()) {
                getBookingAvailabilityWithClientBilling(true) { payForSchedule() }
                return
            }
            payForSchedule()
            return
        }
        requestMissingUserData()
    }

    /**
     * The server checks the booking before any charge. Only on success is the card charged,
     * through payForClass; an error goes to handleBookingError with the card so
     * "err.need_add_payment_card" can still pay.
     */
    private fun bookValidate(model: ClassModel, paymentItem: PaymentCardWrapper) {
        viewModel.bookClassValidate(model)
            .onEach {
                handleState(
                    it,
                    false,
                    true,
                    onSuccess = { payForClass(model, paymentItem) },
                    onError = { errors, code -> handleBookingError(errors as List<ErrorItem>?, code, model, paymentItem, null) }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Codes handled in the when return after their own action. A blank code, or a code with no
     * branch, falls through: the old flow shows the generic error, and the new flow emits ERROR
     * with the code as detail and opens the status sheet. For example, "err.insufficient_credits"
     * pays with the first error's credit options when there are any, and otherwise shows the
     * subscription dialog.
     */
    private fun handleBookingError(
        errors: List<ErrorItem>?,
        code: String,
        model: ClassModel,
        paymentItem: PaymentCardWrapper? = null,
        callbackPath: String?
    ) {
        val isNewBookingFlow = PriceFormatter.isRublesMode()
        if (!code.isBlank()) {
            when (code) {
                "err.insufficient_credits" -> {
                    val options = errors?.firstOrNull()?.additionalData?.addCreditOptions
                    if (!options.isNullOrEmpty()) {
                        payWithCreditOptions(options, callbackPath)
                        return
                    }
                    showNeedPaySubscriptionDialog()
                    return
                }
                "err.not_yet_activated_subscription" -> {
                    // No dialog appears if the user has no subscription start date.
                    viewModel.userProfileStorage.getUserInfo().subscriptionStartDate?.let { showNotActivatedSubscriptionAlert(it) }
                    return
                }
                "err.no_subscription_but_recurrent_enabled" -> {
                    // No dialog appears if there is no personal data or expiry date.
                    viewModel.userDataHelper().getPersonalData()?.expiringAt?.let { showNoNextSubscriptionAlert(it) }
                    return
                }
                "err.no_schedule_payment" -> {
                    // Only the status flow is updated here; the status sheet is not opened.
                    BookingStatusScreen.statusFlow.tryEmit(BookingStatus.ERROR(detail = code))
                    return
                }
                "err.no_name_or_surname" -> {
                    requestMissingUserData()
                    return
                }
                "err.unavailable_schedule_from_integration" -> {
                    // Nothing happens unless an error with this code carries a detail text. The
                    // event is emitted in both flows. The old flow shows a dialog only while the
                    // fragment is resumed, and dismissing it closes the parent screen. The new
                    // flow shows the title and detail in the status sheet.
                    if (errors != null) {
                        val detail = errors.firstOrNull { it.code == "err.unavailable_schedule_from_integration" }?.detail
                        if (detail != null) {
                            unavailableScheduleEvents.tryEmit(true)
                            if (!isNewBookingFlow) {
                                if (isResumed) {
                                    SnackbarHelper.createDialog(
                                        detail,
                                        getString(R.string.error_title),
                                        DialogButton(getString(R.string.dialog_ok)),
                                        onDismiss = { dismiss() }
                                    ).showIfNotShown(childFragmentManager, null)
                                }
                                return
                            }
                            val title = errors.firstOrNull { it.code == "err.unavailable_schedule_from_integration" }?.title
                            BookingStatusScreen.statusFlow.tryEmit(BookingStatus.ERROR(title, detail))
                            showBookingStatus(model)
                        }
                    }
                    return
                }
                "err.phone_is_not_verified" -> {
                    requestMissingUserData()
                    return
                }
                "err.email_is_not_verified" -> {
                    showAddEmailDialog()
                    return
                }
                "err.need_add_payment_card" -> {
                    // Pays only for an SBP payment or a new card. Without a card, or with a saved
                    // card, the error is dropped.
                    if (paymentItem != null && paymentItem.isSbp || paymentItem != null && paymentItem.isNewCard) {
                        payForClass(model, paymentItem)
                    }
                    return
                }
            }
        }
        if (!isNewBookingFlow) {
            showError(code)
            return
        }
        BookingStatusScreen.statusFlow.tryEmit(BookingStatus.ERROR(detail = code))
        showBookingStatus(model)
    }

    /**
     * Without a first-booking flag, the sheet is told this is not a first booking, and the class
     * cashback is passed along.
     */
    private fun showBookingStatus(model: ClassModel, isFirstBooking: Boolean? = null) {
        ScreenRouter.showBookingStatus(
            BookingStatusScreenParam(isFirstBooking ?: false, model, model.cashbackFinal),
            childFragmentManager
        )
    }

    private fun showWaitingListDialog() {
        DialogFactory.create(null, getString(R.string.dialog_add_to_wait_list_message))
            .showIfNotShown(childFragmentManager, null)
    }

    private fun showNeedPaySubscriptionDialog() {
        DialogFactory.create(
            getString(R.string.activity_class_item_need_pay_sub_dialog_title),
            getString(R.string.activity_class_item_need_pay_sub_dialog_message),
            DialogButton(getString(R.string.activity_class_item_need_pay_sub_dialog_pay_btn)) {
                ScreenRouter.openSubscription(requireActivity(), false)
            },
            DialogButton(getString(R.string.cancel))
        ).showIfNotShown(childFragmentManager, null)
    }

    /**
     * Both variants chain several string resources. With an expiry date, the formatted day and
     * month appear twice, and without it the date parts are left out. The buy button charges the
     * subscription and, on success, runs book() again.
     */
    private fun showNoNextSubscriptionAlert(expiringAt: String?) {
        val message = if (!expiringAt.isNullOrBlank()) {
            getString(R.string.booking_subscription_next_auto_payment) +
                getString(R.string.booking_subscription_next_condition_info) +
                getString(R.string.booking_subscription_next_or_on_date) + " " + DateUtils.formatDayAndMonth(expiringAt) + "." +
                getString(R.string.booking_subscription_next_date_is_const) +
                getString(R.string.booking_subscription_next_cost_info) +
                getString(R.string.booking_subscription_next_activation_date) + DateUtils.formatDayAndMonth(expiringAt) + "."
        } else {
            getString(R.string.booking_subscription_next_auto_payment) +
                getString(R.string.booking_subscription_next_condition_info) + "." +
                getString(R.string.booking_subscription_next_date_is_const) +
                getString(R.string.booking_subscription_next_cost_info)
        }
        DialogFactory.create(
            null,
            message,
            DialogButton(getString(R.string.booking_subscription_buy_next)) {
                viewModel.chargeSubscription()
                    .onEach { handleState(it, onSuccess = { book() }) }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            },
            DialogButton(getString(R.string.cancel))
        ).showIfNotShown(childFragmentManager, "")
    }

    /**
     * With a start date, the message names the day the subscription will activate. "Activate now"
     * books the class with recurrent set to true.
     */
    private fun showNotActivatedSubscriptionAlert(startDate: String?) {
        val message = if (!startDate.isNullOrBlank()) {
            getString(R.string.booking_subscription_not_activated) + "\n\n" +
                getString(R.string.booking_subscription_will_be_activated) + " " + DateUtils.formatDayAndMonth(startDate) + "\n" +
                getString(R.string.booking_subscription_need_to_activate_now)
        } else {
            getString(R.string.booking_subscription_not_activated) + "\n\n" +
                getString(R.string.booking_subscription_need_to_activate_now)
        }
        DialogFactory.create(
            null,
            message,
            DialogButton(getString(R.string.booking_subscription_activate_now)) {
                viewModel.classModel?.let { bookAfterConfirmed(it, recurrent = true) }
            },
            DialogButton(getString(R.string.cancel))
        ).showIfNotShown(childFragmentManager, "")
    }

    private fun showAddEmailDialog() {
        AddEmailBottomDialog().showIfNotShown(childFragmentManager, null)
    }

    private fun showRecurrentActivateDialog(service: Service) {
        ScreenRouter.showRecurrentActivatePredlag(service, childFragmentManager)
    }

    /**
     * Closes only a parent that implements ClassItemCloseable; in every other case nothing
     * happens.
     */
    private fun dismiss() {
        (parentFragment as? ClassItemCloseable)?.close()
    }

    /**
     * Shares only when the class and its studio are both present. The share message fills the
     * format placeholders with the class title, the start as "d MMMM HH:mm", the studio title and
     * the share link, in that order, and is sent as plain text through a chooser tagged with the
     * class id and title.
     */
    private fun shareClass() {
        val model = viewModel.classModel
        val studio = model?.studio
        if (model != null && studio != null) {
            val startDate = model.startTime?.let { DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "d MMMM HH:mm") }
            val message = String.format(
                getString(R.string.share_class_message),
                model.classTitle,
                startDate,
                studio.title,
                model.shareLink
            )
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.putExtra("android.intent.extra.TEXT", message)
            intent.type = "text/plain"
            startActivity(
                createShareChooser(
                    requireActivity(),
                    intent,
                    "CLASS_ITEM",
                    model.classId.toString(),
                    model.classTitle.toString()
                )
            )
        }
    }

    /**
     * Does nothing without a current class. onLoaded runs only on success, so book() pays only
     * after this request succeeds, and an error leaves the payment unstarted.
     */
    private fun getBookingAvailabilityWithClientBilling(showLoading: Boolean = false, onLoaded: (() -> Unit)? = null) {
        val classModel = viewModel.classModel ?: return
        viewModel.getBookingAvailabilityWithClientBilling(classModel.id)
            .onEach {
                handleState(
                    it,
                    showLoading,
                    onSuccess = {
                        onLoaded?.invoke()
                    }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Passes the studio's geo points to the how-to-get view, which lists them as metro stations.
     */
    private fun setGeoPoints(geoPoints: List<GeoPoint>) {
        binding.contentClassItem.howToGetView.setMetroStations(geoPoints)
    }

    fun setOnInstructorClickListener(block: ((Trainer?, Studio) -> Unit)?) {
        this.instructorClickListener = block
    }

    /**
     * The tooltip is updated first in every case. The button is shown only when an invite can be
     * created or already exists and the class has no booking code; in every other case it is
     * hidden. The tag check plus executePendingTransactions makes the sheet visible to the next
     * tap's check, so fast double taps open one sheet.
     */
    fun updateInviteFriend(data: CanInviteData?) {
        showInviteTooltip(data)
        if (data != null && (data.availableForCreation || data.invite != null)) {
            if (viewModel.classModel?.bookingCode.isNullOrEmpty()) {
                val inviteButton = binding.contentClassItem.btnInviteFriend
                inviteButton.visible()
                inviteButton.setInviteStatus(data.invite?.status)
                inviteButton.setOnClickListener {
                    if (childFragmentManager.findFragmentByTag("InviteFriendPreBookingInfoDialog") == null) {
                        // Without a booking, the sheet gets -1 as booking id, and a missing credit
                        // becomes 0.
                        val bookingId = viewModel.classModel?.booking?.id ?: -1L
                        val credit = viewModel.classModel?.credit ?: 0
                        ScreenRouter.showInviteFriendInfo(
                            InviteFriendInfoScreenParam(data, bookingId, credit),
                            childFragmentManager
                        )
                        childFragmentManager.executePendingTransactions()
                    }
                }
                return
            }
        }
        binding.contentClassItem.btnInviteFriend.gone()
    }

    /**
     * The tooltip needs both a personal promo code and a referral program. It is then hidden once
     * the user has closed it, except when an invite is possible and the class already has a
     * booking code, where the used flag is ignored.
     */
    fun showInviteTooltip(data: CanInviteData?) {
        var showTooltip = false
        // Groups as (data non-null and availableForCreation) or an existing invite.
        val canInviteFriend = data != null && data.availableForCreation || data?.invite != null
        if (viewModel.userProfileStorage.getUserInfo().personalPromocode != null &&
            viewModel.userProfileStorage.getFeaturesExtended()?.referralProgram != null
        ) {
            showTooltip = true
        }
        if (canInviteFriend) {
            if (viewModel.classModel?.bookingCode == null) {
                showTooltip = showTooltip && !AppSharedPrefsStore.isTooltipClassItemTopUsed()
            }
        } else {
            showTooltip = showTooltip && !AppSharedPrefsStore.isTooltipClassItemTopUsed()
        }

        val tooltip = binding.contentClassItem.tooltip
        val referralProgram = viewModel.userProfileStorage.getFeaturesExtended()?.referralProgram
        tooltip.ivInviteFriend.showOrHide(canInviteFriend)
        tooltip.tvTooltipTitle.text = if (canInviteFriend) {
            getString(R.string.class_item_more_fun_together)
        } else {
            // Amount of the last reward step that gives balance
            val amount = referralProgram?.rewardSteps
                ?.lastOrNull { step -> step.rewards.any { it.type == RewardType.BALANCE } }
                ?.rewards
                ?.firstOrNull { it.type == RewardType.BALANCE }
                ?.amount
            getString(R.string.class_item_credits_for_friend, amount)
        }
        tooltip.tvTooltipDescription.text = if (canInviteFriend) {
            getString(R.string.class_item_book_class_for_friend)
        } else {
            getString(R.string.class_item_credits_for_friend_description, referralProgram?.friendsWillGet)
        }
        // The referral button is shown only when no invite is possible, and it opens the referral
        // info only for a user with a personal promo code.
        tooltip.btnTooltipAction.showOrHide(!canInviteFriend).setOnClickListenerWithDebounce {
            if (viewModel.userProfileStorage.getUserInfo().personalPromocode != null) {
                ScreenRouter.showReferralInfo(childFragmentManager)
            }
        }
        tooltip.icClose.setOnClickListenerWithDebounce { hideTooltip() }
        tooltip.root.showOrHide(showTooltip)
    }

    /**
     * Tapping the address opens the studio on a map.
     */
    fun initHowToGet(studio: Studio) {
        val howToGetView = binding.contentClassItem.howToGetView
        howToGetView.setAddressClickAction { ScreenRouter.openStudioOnMap(requireContext(), studio) }
        howToGetView.show(childFragmentManager, studio)
    }

    /**
     * Returns at once without a view. The bookmark tap flips the state on screen before the
     * request, and only an error reported through handleState puts the old state back; exceptions
     * caught by catch leave the flipped state. Header style depends on whether the studio is an
     * ultra studio.
     */
    fun showClassItem(model: ClassModel, checkBookmark: Boolean = false) {
        if (!hasBinding()) {
            return
        }

        binding.contentClassItem.btnAddToBookmarks.setOnClickListenerWithDebounce {
            val isInBookmarks = model.isInBookmarks
            setBookmarkState(!isInBookmarks)

            viewModel.changeBookmarkState(model, isInBookmarks)
                .onEach { handleState(it, onError = { _, _ -> setBookmarkState(isInBookmarks) }) }
                .catch { }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        if (checkBookmark) {
            // The bookmark state comes from ClassesStore, not from the model's own flag.
            setBookmarkState(ClassesStore.getItems().firstOrNull { it.id == model.id } != null)
        }

        initShareButton()
        if (UltraManager.isUltraStudio(model.studio)) {
            showBrandHeader(model)
        } else {
            showDefaultHeader(model)
        }
        binding.contentClassItem.tvStudioTitle.text = model.studioTitle
        showDescription(model)

        if (!hasBinding()) {
            return
        }

        // A booked class binds the booking status and writes the booking into the schedule list,
        // and an available online link switches the button to its online view. Without a booking,
        // the button shows the class state.
        val booking = model.booking
        if (booking != null) {
            binding.buttonView.bindBookingStatus(model, viewModel.canInvite)
            scheduleAdapter.updateBooking(model.id, booking)

            if (booking.isLinkAvailable()) {
                binding.buttonView.setOnlineView(booking)
            }
        } else {
            binding.buttonView.bindClassState(model, viewModel.canInvite)
        }

        updateButtonPadding()

        // Uses the stored model's studio. Phones show the girls-only alert and the how-to-get
        // block, and tablets hide that block.
        viewModel.classModel?.studio?.let { studio ->
            if (!isTablet()) {
                GirlsOnlyAlert.showGirlsOnlyAlert(studio, childFragmentManager)
                initHowToGet(studio)
            } else {
                binding.contentClassItem.howToGetView.gone()
            }

            binding.contentClassItem.tvStudioTitle.text = studio.title

            binding.contentClassItem.studioImage.loadImage(
                studio.mainGallery(UltraManager.isUltraFeatureEnabled()).firstOrNull()
            )

            if (!studio.classesAbout.isNullOrEmpty()) {
                listOf(binding.contentClassItem.tvDescriptionTitle, binding.contentClassItem.tvDescriptionText).showAll()
                // A non-empty class description comes first, followed by two "<br>" and then the
                // studio text. For example, "Stretch" and "About" give "Stretch<br><br>About". An
                // empty description leaves only the studio text.
                val about = (viewModel.classModel?.description?.takeIf { it.isNotEmpty() }?.let { "$it<br><br>" } ?: "") +
                    studio.classesAbout

                binding.contentClassItem.tvDescriptionText.setTrimLength(3)
                binding.contentClassItem.tvDescriptionText.text = about
            }

            binding.contentClassItem.layoutStudio.setOnClickListener {
                ScreenRouter.openStudioItem(
                    requireActivity(),
                    studio,
                    sourceName(),
                    needHideScheduleBtn = needHideScheduleBtn
                )
            }

            // With 12 reviews this shows "(12 " plus the plural word for 12 and ")". Zero reviews
            // hides the rating and shows the no-reviews text.
            if (studio.reviewsCount != 0) {
                binding.contentClassItem.tvRating.visible()
                binding.contentClassItem.ivRating.visible()
                binding.contentClassItem.tvRating.text = studio.rating.toString()
                val reviewsCount = studio.reviewsCount
                binding.contentClassItem.tvReviews.text = "(" + reviewsCount + " " + PluralResources.getPluralF(reviewsCount) + ")"
            } else {
                binding.contentClassItem.tvRating.gone()
                binding.contentClassItem.ivRating.gone()
                binding.contentClassItem.tvReviews.text = getString(R.string.no_have_reviews)
            }
        }

        // The encyclopedia button is compact when the description is shown and full width otherwise
        val encyclopediaButton = binding.contentClassItem.btnEncyclopedia
        if (binding.contentClassItem.tvDescriptionText.isVisible) {
            val layoutParams = encyclopediaButton.layoutParams
            layoutParams.height = 32.dpToPx(encyclopediaButton.context)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            val padding = 12.dpToPx(encyclopediaButton.context)
            encyclopediaButton.setPadding(padding, 0, padding, 0)
            encyclopediaButton.setMargins(top = 8)
            return
        }
        val layoutParams = encyclopediaButton.layoutParams
        layoutParams.height = 48.dpToPx(encyclopediaButton.context)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val padding = 16.dpToPx(encyclopediaButton.context)
        encyclopediaButton.setPadding(padding, 0, padding, 0)
        encyclopediaButton.setMargins(top = 32)
    }

    /**
     * The main model is always updated. The list is the model followed by its similar schedules;
     * if similarSchedules is null, the list is null, and showTrainers hides the block. It is
     * rebuilt and redrawn unless the current list is non-empty and either checkChanged is false or
     * the new list equals it.
     */
    fun updateSimilarSchedules(model: ClassModel, checkChanged: Boolean) {
        viewModel.mainClassModel = model

        if (!checkChanged ||
            viewModel.classList == model.similarSchedules?.toMutableList()?.apply { add(0, model) }
        ) {
            if (!viewModel.classList.isNullOrEmpty()) {
                return
            }
        }

        viewModel.classList = model.similarSchedules?.toMutableList()?.apply { add(0, model) }
        showTrainers(viewModel.classList, viewModel.showTrainerMode)
    }

    /**
     * With animate, the layout change is animated, leaving out the button view. The block is shown
     * only if at least one schedule has an instructor, and hidden otherwise.
     */
    fun showTrainers(schedules: List<ClassModel>?, mode: ShowTrainerMode, animate: Boolean = false) {
        if (animate) {
            TransitionManager.beginDelayedTransition(
                binding.root,
                AutoTransition().excludeTarget(binding.buttonView, true)
            )
        }

        if (!schedules.isNullOrEmpty() && schedules.any { it.instructor != null }) {
            binding.contentClassItem.layoutInstructors.visible()
            // Schedules without an instructor add no type. The heading names the one type (both give
            // the general word); the description says whether masters or trainers teach.
            val trainerTypes = schedules.mapNotNull { it.instructor?.type }
            binding.contentClassItem.tvInstructorTypes.text = trainerTypes.getTypeString()
            binding.contentClassItem.tvInstructorsDescription.text = trainerTypes.toSet().getTrainerDescription()

            when (mode) {
                ModeShort -> {
                    // Short mode shows only the main schedule plus a link counting the rest. For
                    // example, 4 schedules give a link for 3 others, and 1 schedule hides the
                    // link. The main model must already be set by updateSimilarSchedules, or
                    // requireNotNull throws.
                    val othersCount = schedules.size - 1
                    val moreView = binding.contentClassItem.tvInstructorsMore
                    moreView.showOrHide(othersCount > 0)
                    if (othersCount > 0) {
                        moreView.text = getString(R.string.instructors_block_other, othersCount)
                    }
                    val descriptionView = binding.contentClassItem.tvInstructorsDescription
                    descriptionView.post { descriptionView.gone() }
                    classMasterAdapter?.submitList(
                        listOf(TrainerDataWrapper(requireNotNull(viewModel.mainClassModel), mode, true))
                    )
                }
                // Full mode lists every schedule, with the main one first. sortedByDescending
                // keeps the order of the others, and the hide link and description appear only
                // when there is more than one schedule.
                ModeFull -> {
                    val moreView = binding.contentClassItem.tvInstructorsMore
                    moreView.showOrHide(schedules.size > 1)
                    if (schedules.size > 1) {
                        moreView.text = getString(R.string.instructors_block_hide)
                    }
                    binding.contentClassItem.tvInstructorsDescription.showOrHide(schedules.size > 1)
                    classMasterAdapter?.submitList(
                        schedules
                            .map { TrainerDataWrapper(it, mode, it == viewModel.mainClassModel) }
                            .sortedByDescending { it.isSelected }
                    )
                }
            }
            return
        }
        binding.contentClassItem.layoutInstructors.gone()
    }

    /**
     * Pads the bottom of the content by the button view's height plus 8 dp so the last content
     * stays above it; for example, a 112 px button at density 2 gives 128 px. Before the button is
     * attached, the work is posted until after layout, and isAdded skips it if the fragment is
     * detached by then.
     */
    fun updateButtonPadding() {
        val buttonView = binding.buttonView

        fun applyPadding(view: ClassItemButtonView) {
            if (isAdded) {
                val container = binding.contentClassItem.container
                val bottomPadding = view.getViewHeight() + 8.dpToPx(requireContext())
                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, bottomPadding)
            }
        }

        if (buttonView.isAttachedToWindow) {
            applyPadding(buttonView)
            return
        }
        buttonView.post { applyPadding(buttonView) }
    }

    /**
     * The how-to-get view is torn down before super destroys the view. For a booked class, the
     * tooltip used flag is cleared so the tooltip can show again next time.
     */
    override fun onDestroyView() {
        binding.contentClassItem.howToGetView.onDestroy()

        if (!viewModel.classModel?.bookingCode.isNullOrEmpty()) {
            AppSharedPrefsStore.setTooltipClassItemTopUsed(false)
        }

        super.onDestroyView()
    }

    /**
     * Phones reload the class with forceUpdate and without a loader each time the screen resumes;
     * tablets do not.
     */
    override fun onResume() {
        super.onResume()

        if (isTablet()) {
            return
        }

        loadClassStudioItem(viewModel.classModel, forceUpdate = true, withLoader = false)
    }

    /**
     * Saves the trainer mode, the schedule-button flag and the current model into the arguments
     * for the next view. The model is stored without its similar and nearest schedules, so a
     * restore rebuilds those from fresh data.
     */
    override fun onStop() {
        arguments?.apply {
            putSerializable(SHOW_TRAINER_MODE, viewModel.showTrainerMode)
            putBoolean(NEED_HIDE_SCHEDULE_BTN, needHideScheduleBtn)
            putParcelable(
                ExtraKeys.classItemKey,
                viewModel.classModel?.copy(similarSchedules = null, nearestFreeSchedule = null)
            )
        }

        super.onStop()
    }

    fun sourceName(): String {
        return SourceName.CLASS.value
    }

    /**
     * Tapping a trainer row selects that schedule, and the second callback forwards the trainer
     * and current studio to instructorClickListener.
     */
    fun initMastersList() {
        classMasterAdapter = ClassMasterAdapter(
            emptyList(),
            { wrapper -> selectTrainerClass(wrapper.data) },
            { wrapper ->
                viewModel.classModel?.studio?.let { studio ->
                    instructorClickListener?.invoke(wrapper.data.instructor, studio)
                }
            }
        )
        binding.contentClassItem.rvInstructors.adapter = classMasterAdapter
    }

    /**
     * An empty or null list hides the row. If the adapter's selected item differs from the current
     * class, the position of the current class is selected; indexOf gives -1 when the class is not
     * in the list.
     */
    fun showNearestFreeSchedule(nearestSchedule: List<ClassModel>?) {
        if (!nearestSchedule.isNullOrEmpty()) {
            binding.contentClassItem.rvNearestFreeSchedule.visible()
            val selectedId = (scheduleAdapter.selectedItem as ClassModel?)?.id

            if (selectedId != viewModel.classModel?.id) {
                val current = nearestSchedule.firstOrNull { schedule ->
                    val model = viewModel.classModel
                    model != null && schedule.id == model.id
                }
                scheduleAdapter.selectPosition(nearestSchedule.indexOf(current))
            }

            scheduleAdapter.submitList(nearestSchedule.toMutableList())
            return
        }
        binding.contentClassItem.rvNearestFreeSchedule.gone()
    }

    /**
     * After each layout the list scrolls smoothly to the current class, and to position 0 when it
     * is not in the list, since -1 is raised to 0.
     */
    fun initNearestScheduleList() {
        binding.contentClassItem.rvNearestFreeSchedule.layoutManager =
            object : CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    val itemClassIndex = scheduleAdapter.items.indexOfFirst { schedule ->
                        val model = viewModel.classModel
                        model != null && schedule.id == model.id
                    }
                    binding.contentClassItem.rvNearestFreeSchedule.smoothScrollToPosition(itemClassIndex.coerceAtLeast(0))
                }
            }
        binding.contentClassItem.rvNearestFreeSchedule.adapter = scheduleAdapter
    }

    /**
     * Rebinds every item so subscription-dependent content updates, but only while the list is
     * visible.
     */
    fun refreshNearestSchedule() {
        if (binding.contentClassItem.rvNearestFreeSchedule.isVisible) {
            scheduleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Argument keys that onStop writes and onViewReady and needHideScheduleBtn read back.
     */
    companion object {
        private const val NEED_HIDE_SCHEDULE_BTN = "need_hide_schedule_btn"
        private const val SHOW_TRAINER_MODE = "show_trainer_mode"

        /**
         * No replay and one extra buffer slot with DROP_OLDEST, so tryEmit always succeeds and new
         * collectors see no earlier event.
         */
        val unavailableScheduleEvents = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    }

    /**
     * Serializable so onStop can store the mode with putSerializable and onViewReady can read it
     * back.
     */
    sealed interface ShowTrainerMode : Serializable

    object ModeFull : ShowTrainerMode

    object ModeShort : ShowTrainerMode

    /**
     * One row of the instructor list. isSelected marks the main schedule, and full mode sorts it
     * to the top.
     */
    data class TrainerDataWrapper(
        val data: ClassModel,
        val mode: ShowTrainerMode,
        val isSelected: Boolean
    )
}
