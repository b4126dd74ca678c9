/*
 * Reads a Studio from the intent, gives it to EventItemViewModel, puts AboutEventFragment in the
 * holder and binds the booking button, giving each of three Ref objects this activity. The view
 * model's loads are collected in lifecycleScope, and each success redraws the button from
 * viewModel.classModel through updateBookingButton. Booking runs bookSchedule, then the billing
 * availability load, then book, then bookAfterConfirmed. A missing name or phone opens the user
 * data screens through userDataLauncher, and their result can start booking again. studio is
 * lateinit, so any method that reads it before onViewCreated sets it throws; onNewIntent repeats
 * the setup for a new studio.
 */
package ru.dalsania.privafen.ui.main.event_item

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.home.UltraManager
import app.ui.common.ExtraKeys
import app.ui.common.SnackbarHelper
import app.ui.common.createShareChooser
import app.ui.common.createShareStudioIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.event_item.about.AboutEventFragment
import ru.dalsania.privafen.ui.main.studios.adapters.StudioImagesAdapter
import ru.dalsania.privafen.ui.main.user.add_email.AddEmailBottomDialog
import ru.dalsania.privafen.ui.main.user.add_name_surname.AddNameSurnameScreenParam
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.CalendarUtils
import ru.privafen.analytics.SourceName
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ErrorItem
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.show
import ui.binding.EventItemBinding

/**
 * The event page, opened by ScreenRouter.openStudioItem for studios of type 2. It shows the event
 * (AboutEventFragment) with a booking button: a single scheduled class is booked here, several
 * open the event schedule.
 */
class EventItemActivity : BaseActivity<EventItemBinding>(EventItemActivityInflater) {

    override val viewModel: EventItemViewModel by viewModels()

    /**
     * Set in onViewCreated and replaced in onNewIntent when the new intent carries a studio;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var studio: Studio

    /**
     * Read from the "need_hide_schedule_btn" extra on create and on each new intent, and passed to
     * bindEventButton on every redraw.
     */
    private var needHideScheduleBtn = false

    // The screen the subscription screen reports back to after a purchase made from here.
    val previousScreenName: String = EventItemActivity::class.java.simpleName

    /**
     * Lazy, so the adapter is only built once a non-empty gallery is bound; its item callback does
     * nothing.
     */
    private val imagesAdapter by lazy { StudioImagesAdapter { } }

    /**
     * 101 means the user data is complete and booking is retried. 102 asks for the data that is
     * still missing.
     */
    private val userDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 101) bookSchedule()
            // Any other result code, such as a cancel, is ignored.
            if (result.resultCode == 102) requestMissingUserData()
        }

    /**
     * Order matters: eventItem and needHideScheduleBtn are set before the fragment and button are
     * bound, and updateBookingButton reads needHideScheduleBtn.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The studio extra is required; opening without it throws.
        studio = intent.getParcelableExtra<Studio>(ExtraKeys.studioItemKey) ?: error("unknown param")
        viewModel.eventItem = studio
        // With no source_name extra, the value of SourceName.EMPTY is used.
        viewModel.source = intent.extras?.getString("source_name") ?: SourceName.EMPTY.value
        needHideScheduleBtn = intent.getBooleanExtra("need_hide_schedule_btn", false)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentHolder, AboutEventFragment.newInstance(studio))
            .commit()

        // The second argument is passed as false.
        requireBinding().buttonView.bind(
            studio,
            false,
            supportFragmentManager,
            ApplyPlusFeatureRef(this),
            ApplyBookScheduleRef(this),
            ApplyWaitingModeRef(this),
        )
        // classModel may still be null here, so the button is drawn without class data and without
        // the cashback part; the loads in onScopeCreated redraw it.
        updateBookingButton(viewModel.classModel, null)
        bindGallery()

        requireBinding().fabBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        requireBinding().fabShare.setOnClickListener { shareEvent() }

        addFragmentResultListeners()

        // With this flag the event schedule is opened at once, on top of this screen.
        if (intent.getBooleanExtra("need_open_schedule", false)) {
            openScreenSchedule(studio)
        }
    }

    /**
     * The event's class and geo points come with the studio; the single class is loaded on its
     * own when the event has exactly one schedule entry.
     */
    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Both loads run at the same time and each success redraws the button from
        // viewModel.classModel, so the one that finishes last decides what it shows.
        reloadClass(studio)
        viewModel.loadEventClass(studio.id)
            .onEach { handleResponse(it, onSuccess = { updateBookingButton(viewModel.classModel, null) }) }
            .launchIn(lifecycleScope)
    }

    /**
     * Each listener is tied to this activity's lifecycle, so results arrive only while it is at
     * least started and the listener is dropped when it is destroyed.
     */
    private fun addFragmentResultListeners() {
        // The cancel dialog only confirms; the booking is removed here and the class reloaded.
        supportFragmentManager.setFragmentResultListener("CancelClassBottomDialog_result_ok", this) { _, _ ->
            viewModel.removeBooking()
                .onEach { handleFragmentResults(it) }
                .launchIn(lifecycleScope)
        }

        // Booking restarts from the beginning, so the name and phone checks run again.
        supportFragmentManager.setFragmentResultListener("email_added", this) { _, _ -> bookSchedule() }

        // The loaded subscription packages are handed to handleServiceResults.
        supportFragmentManager.setFragmentResultListener("request_key_activate_recurrent", this) { _, _ ->
            viewModel.loadSubscriptionPackagesAndShowPredlagActivate()
                .onEach { handleServiceResults(it) }
                .launchIn(lifecycleScope)
        }
    }

    private fun bindGallery() {
        // Empty image strings are dropped; when none are left the pager gets no adapter and the
        // counter stays hidden.
        val gallery = studio.mainGallery(UltraManager.isUltraFeatureEnabled()).filter { it.isNotEmpty() }
        if (gallery.isEmpty()) return

        // The counter appears only for two or more images. Example: 3 images show "1 / 3" at
        // first.
        if (gallery.count() > 1) {
            requireBinding().cardViewGalleryCount.show()
            requireBinding().tvGalleryCount.text = "1 / ${gallery.count()}"
        }
        requireBinding().viewPager.adapter = imagesAdapter
        imagesAdapter.submitList(gallery)
        requireBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the second page of 3 shows "2 / 3".
                requireBinding().tvGalleryCount.text = "${position + 1} / ${gallery.count()}"
            }
        })
    }

    private fun shareEvent() {
        // The message is built from the title, the main geo point title and the link, then wrapped
        // in a chooser titled with the event name.
        val message = createShareStudioIntent(this, studio.title, studio.mainGeoPointTitle, studio.privafenLink)
        startActivity(createShareChooser(this, message, "SINGLE_SELECTION", studio.title))
    }

    /**
     * Reloads the event with its class and geo points, then redraws the booking button.
     */
    fun reloadClass(studio: Studio) {
        viewModel.loadGeoPointsAndEventSchedule(studio.id)
            .onEach {
                handleResponse(it, onSuccess = { updateBookingButton(viewModel.classModel, null) })
            }
            .launchIn(lifecycleScope)
    }

    /**
     * A null isCorporate counts as false. The event button is bound even without a class; the
     * cashback part only when a class is known.
     */
    fun updateBookingButton(classModel: ClassModel?, isCorporate: Boolean?) {
        requireBinding().buttonView.bindEventButton(
            studio,
            classModel,
            needHideScheduleBtn,
            classModel?.booking?.friendInvite,
            UpdateButtonScheduleRef(this),
        )
        if (classModel != null) {
            requireBinding().buttonView.bindPlusCashback(classModel, isCorporate == true)
        }
    }

    fun openScreenSchedule(studio: Studio) {
        ScreenRouter.openEventSchedule(this, studio)
    }

    /**
     * Booking needs a non-blank name and a verified phone. Billing availability is loaded first,
     * then the class is booked with the first billing account.
     */
    fun bookSchedule() {
        // Without a loaded class nothing happens.
        val classModel = viewModel.classModel ?: return
        val userInfo = viewModel.userProfileStorage.getUserInfo()
        if (userInfo.getNameSurname().isNullOrBlank() || !userInfo.haveVerifiedPhone) {
            requestMissingUserData()
            return
        }
        // The lambda given to bookingAvailabilityResult books the class with an empty
        // PaymentCardWrapper.
        viewModel.getBookingAvailabilityWithClientBilling(classModel.id)
            .onEach { bookingAvailabilityResult(it, true) { book(classModel, PaymentCardWrapper(null)) } }
            .launchIn(lifecycleScope)
    }

    private fun book(classModel: ClassModel, paymentCardWrapper: PaymentCardWrapper) {
        // The billing list is read when book runs, after the availability load. An empty list, or
        // an id that is not a whole number such as "12a", sends null as the billing id.
        val clientBillingData = viewModel.clientBillingData.firstOrNull()
        viewModel.bookClass(classModel, null, clientBillingData?.id?.toIntOrNull(), null)
            .onEach {
                // The rubles-mode flag, the class, the billing entry and the card wrapper all go
                // on to bookAfterConfirmed.
                bookAfterConfirmed(it, PriceFormatter.isRublesMode(), classModel, clientBillingData, paymentCardWrapper)
            }
            .launchIn(lifecycleScope)
    }

    fun activatePlus(data: PrivafenPlusFeatureData?) {
        ScreenRouter.openSubscription(this)
    }

    /**
     * After either change succeeds the class is reloaded, so the button shows the waiting-list
     * state.
     */
    fun changeWaitingMode(isInWaitingList: Boolean, scheduleId: Long) {
        // The flag picks the call: already in the list means remove, otherwise add.
        val flow = if (isInWaitingList) viewModel.removeFromWaiting(scheduleId) else viewModel.addToWaiting(scheduleId)
        flow.onEach { handleResponse(it, onSuccess = { reloadClass(studio) }) }
            .launchIn(lifecycleScope)
    }

    /**
     * A failed booking: result holds the error items and additionalData the error code.
     */
    fun onBookingValidated(
        result: List<*>,
        additionalData: String?,
        classModel: ClassModel,
        paymentCardWrapper: PaymentCardWrapper,
        clientBillingId: String?,
    ) {
        // Items of any other type in result are dropped.
        val errors = result.filterIsInstance<ErrorItem>()
        // Example: code "err.x" with no error items shows "err.x"; a null code with no items shows
        // an empty message.
        when (additionalData) {
            "err.no_name_or_surname", "err.phone_is_not_verified" -> requestMissingUserData()
            "err.email_is_not_verified" -> AddEmailBottomDialog().show(supportFragmentManager, null)
            "err.insufficient_credits", "err.no_subscription_but_recurrent_enabled" ->
                ScreenRouter.openSubscription(this, false)
            else -> showError(errors.firstOrNull()?.detail ?: additionalData.orEmpty())
        }
    }

    fun onServiceSelected(service: Service) {
        ScreenRouter.showRecurrentActivatePredlag(service, supportFragmentManager)
    }

    /**
     * A booked class goes into the calendar when the user has asked for automatic adding.
     */
    fun addEventToCalendarOnEnter() {
        val model = viewModel.classModel ?: return
        // All three must hold: the class is booked, automatic adding is switched on, and every
        // calendar permission is granted.
        if (model.booking != null &&
            viewModel.userProfileStorage.getIsNeedToAddToCalendarAutomatically() &&
            hasPermission(*CalendarUtils.getCalendarPermissions())
        ) {
            CalendarUtils.addToCalendar(model, this, getRootContentView())
        }
    }

    /**
     * The name screen goes first and is told whether the phone is missing too.
     */
    private fun requestMissingUserData() {
        // Both screens get resultKey 101, the same code on which userDataLauncher retries booking.
        val userInfo = viewModel.userProfileStorage.getUserInfo()
        val needPhone = !userInfo.haveVerifiedPhone
        if (userInfo.getNameSurname().isNullOrBlank()) {
            ScreenRouter.openAddNameSurname(
                this,
                userDataLauncher,
                AddNameSurnameScreenParam(needPhone, resultKey = 101, isFromFirstBooking = true),
            )
            return
        }
        // Reached only when the name is present, so only the phone screen is needed.
        ScreenRouter.openAddPhone(this, userDataLauncher, AddPhoneScreenParam(resultKey = 101, isFromFirstBooking = true))
    }

    /**
     * The activity is reused for a new intent. A new studio resets the view model, fragment,
     * button and gallery; without one, the current studio stays. The schedule-button flag and the
     * open-schedule flag are read from the new intent either way.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing intent makes later reads of it see the new extras.
        this.intent = intent
        intent.getParcelableExtra<Studio>(ExtraKeys.studioItemKey)?.let {
            studio = it
            viewModel.eventItem = it
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentHolder, AboutEventFragment.newInstance(it))
                .commit()
            requireBinding().buttonView.bind(
                it,
                false,
                supportFragmentManager,
                ApplyPlusFeatureRef(this),
                ApplyBookScheduleRef(this),
                ApplyWaitingModeRef(this),
            )
            bindGallery()
        }
        needHideScheduleBtn = intent.getBooleanExtra("need_hide_schedule_btn", false)
        // The button is redrawn through reloadClass's success callback, not here.
        reloadClass(studio)
        if (intent.getBooleanExtra("need_open_schedule", false)) openScreenSchedule(studio)
    }

    /**
     * The button view's height is passed as translationY.
     */
    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(
            container = requireBinding().coordinatorLayout,
            message = message,
            translationY = requireBinding().buttonView.height.toFloat(),
        )
    }

    override fun shouldConsumeTopInset(): Boolean = false
}
