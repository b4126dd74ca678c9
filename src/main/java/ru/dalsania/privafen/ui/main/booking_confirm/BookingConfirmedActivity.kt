/*
 * Shows a confirmation screen for a class passed in through the intent, and returns the user's
 * next choice to the caller as a result code before finishing. setupContent first runs
 * prepareCalendarWork, which uses UserSession flags to add the event straight away, offer a
 * one-time dialog on the first booking, or leave it to a tap on the calendar row. Two permission
 * launchers split the calendar paths: one writes the event and switches the row to its done state,
 * the other opens an insert-event screen. calendarAction is shared state that the first launcher
 * runs on grant, so it must be assigned before that request is made. onResume re-checks whether
 * the event already exists.
 */
package ru.dalsania.privafen.ui.main.booking_confirm

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import databinding.ActivityBookingConfirmedBinding
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import app.profile.UserSession
import ru.dalsania.privafen.util.CalendarUtil
import ru.privafen.common.api.ui.base.activity.BaseActivity
import app.ui.common.DateUtils
import ru.privafen.common.api.utils.IntentUtils
import ru.privafen.common.api.utils.SnackbarUtils2
import ru.privafen.common.api.utils.pluralOne
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.features.ReferralProgram
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.utils.FmIcons

class BookingConfirmedActivity : BaseActivity<ActivityBookingConfirmedBinding>(
    ActivityBookingConfirmedBinding::inflate,
) {
    /**
     * Lazy, so the extra is read on first use in setupContent; a missing extra throws
     * IllegalStateException there.
     */
    private val classModel: ClassModel by lazy {
        val bundle = intent.extras
        bundle?.getParcelable(PARAM_CLASS_MODEL) ?: error("required class model param")
    }
    /**
     * Overwritten by addToCalendar and prepareCalendarWork before each request;
     * calendarPermissionLauncher runs whatever was assigned last, and the empty default does
     * nothing.
     */
    private var calendarAction: () -> Unit = {}
    private val calendarPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        val granted = permissions.values.all { it }
        // True only when every requested permission still allows a rationale; a single permission
        // that returns false makes this false.
        val showRationale = permissions.keys.all { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }

        // Granted runs the pending action. Denied with showRationale false shows the rationale
        // dialog, whose confirm asks again. Denied with showRationale true does nothing.
        if (granted) calendarAction() else if (!showRationale) {
            CalendarUtil.showAddToCalendarDialog(
                context = this,
                fragmentManager = supportFragmentManager,
                message = getString(R.string.add_to_calendar_dialog_message_rationale),
            ) {
                requestCalendarPermissionAgain()
            }
        }
    }
    private val userProfileStorage: UserSession by lazy {
        UserSession()
    }
    private val calendarIntentLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        val granted = permissions.values.all { it }
        val showRationale = permissions.keys.all { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }

        // The insert screen opens on grant and also on a denial where showRationale is false; a
        // denial that still allows a rationale leaves the screen unchanged.
        if (granted || !showRationale) {
            openCalendarIntent()
        }
    }

    /**
     * With auto-add on, the action writes the event and marks the row done, gated by
     * calendarPermissionLauncher. Otherwise calendarIntentLauncher guards opening the insert-event
     * screen, and the row keeps its clickable state.
     */
    private fun addToCalendar(classModel: ClassModel, userProfileStorage: UserSession) =
        if (userProfileStorage.isNeedToAddToCalendarAutomatically) {
            calendarAction = {
                CalendarUtil.addEventToCalendar(classModel, this, getRootView())
                showAlreadyInCalendar()
            }

            CalendarUtil.checkCalendarPermission(this, calendarPermissionLauncher, calendarAction)
        } else {
            CalendarUtil.checkCalendarPermission(this, calendarIntentLauncher) {
                openCalendarIntent()
            }
        }

    private fun openCalendarIntent() {
        // tryLaunch returning false means the launch failed, so a snackbar reports that no
        // calendar is available.
        if (!IntentUtils.tryLaunch {
                val calendarIntent = CalendarUtil.createInsertEventIntent(this, classModel)
                startActivity(calendarIntent)
            }
        ) {
            SnackbarUtils2.show(getRootView(), getString(R.string.calendar_doesnt_exist))
        }
    }

    private fun showAlreadyInCalendar() = with(binding) {
        tvCalendar.text = getString(R.string.activity_booking_confirmed_already_in_calendar)
        tvCalendar.setTextColor(ThemeColors.getSuccessColor(this@BookingConfirmedActivity))
        ImageHelper.setIcon(ivCalendar, FmIcons.CALENDAR_SUCCESS)
        ivCalendar.imageTintList = ColorStateList.valueOf(ThemeColors.getSuccessColor(this@BookingConfirmedActivity))
        // Making the row unclickable also stops onResume from querying the calendar again.
        calendarContainer.isClickable = false
    }

    private fun prepareCalendarWork() {
        // Read once so both branches below test the same value, which keeps them mutually
        // exclusive in one call.
        val isNeedToAddToCalendarAutomatically: Boolean = userProfileStorage.isNeedToAddToCalendarAutomatically
        if (isNeedToAddToCalendarAutomatically) {
            addToCalendar(classModel, userProfileStorage)
        }

        if (userProfileStorage.isFirstBooking && !isNeedToAddToCalendarAutomatically) {
            // Accepting turns auto-add on before calling addToCalendar, so that call takes the
            // direct-write branch and later bookings skip the dialog.
            calendarAction = {
                userProfileStorage.isNeedToAddToCalendarAutomatically = true
                addToCalendar(classModel, userProfileStorage)
            }

            CalendarUtil.showAddToCalendarDialog(
                this,
                supportFragmentManager,
            ) {
                CalendarUtil.checkCalendarPermission(this, calendarPermissionLauncher, calendarAction)
            }

            // Cleared whatever the user answers, so the dialog appears on the first booking only.
            userProfileStorage.isFirstBooking = false
        }
    }

    override fun setupContent(instance: Bundle?) = with(binding) {
        prepareCalendarWork()
        val referralProgram: ReferralProgram? = userProfileStorage.featuresExtended?.referralProgramPromocode

        btnClose.setOnClickListener {
            finish()
        }

        // subtitle2 when the class starts today, subtitle1 otherwise.
        tvSubtitle.text = getString(
            if (DateUtils.isToday(DateUtils.parseDate(classModel.startTime))) {
                R.string.activity_booking_confirmed_subtitle2
            } else {
                R.string.activity_booking_confirmed_subtitle1
            },
        )
        tvClassTitle.text = classModel.classTitle
        tvStudioTitle.text = classModel.studioTitle
        // Both date and time arguments become null when startTime is null.
        tvClassTime.text = getString(
            R.string.activity_booking_confirmed_time,
            classModel.startTime?.let { DateUtils.formatDate(it) },
            classModel.startTime?.let {
                DateUtils.convertFormat(it, DateUtils.getServerFormat(), "HH:mm")
            },
        )

        val friendInvite = classModel.booking?.friendInvite

        // A creatable friend invite takes precedence over the referral offer. Referral text needs
        // non-null credits. The else branch leaves the invite title and subtitle untouched but
        // gives the button the same label and result as the referral branch.
        when {
            (friendInvite != null && friendInvite.availableForCreation) -> {
                // Friend invite
                tvInviteTitle.text = getString(R.string.activity_booking_confirmed_invite_friend_title)

                tvInviteSubtitle.text = getString(R.string.activity_booking_confirmed_invite_friend_subtitle)

                btnInvite.text = getString(R.string.activity_booking_confirmed_invite_friend_btn)

                btnInvite.setOnClickListener {
                    setResult(RESULT_INVITE_FRIEND)
                    finish()
                }
            }
            referralProgram?.credits != null -> {
                // Referral program
                tvInviteTitle.text = getString(
                    R.string.activity_booking_confirmed_referral_title,
                    "${referralProgram.credits} ${referralProgram.credits!!.toInt().pluralOne()}",
                )

                tvInviteSubtitle.text = getString(
                    R.string.activity_booking_confirmed_referral_subtitle,
                    referralProgram.discount,
                    "${referralProgram.credits} ${referralProgram.credits!!.toInt().pluralOne()}",
                )

                btnInvite.text = getString(R.string.activity_booking_confirmed_referral_btn)

                btnInvite.setOnClickListener {
                    setResult(RESULT_INVITE_FRIEND_FEATURES_EXTENDED)
                    finish()
                }
            }
            else -> {
                btnInvite.text = getString(R.string.activity_booking_confirmed_referral_btn)

                btnInvite.setOnClickListener {
                    setResult(RESULT_INVITE_FRIEND_FEATURES_EXTENDED)
                    finish()
                }
            }
        }
        // Each button that calls setResult before finish tells the caller which screen to open
        // next.
        btnUpcomingClass.setOnClickListener {
            setResult(RESULT_SHOW_UPCOMING_CLASS)
            finish()
        }

        calendarContainer.setOnClickListener {
            addToCalendar(classModel, userProfileStorage)
        }

        btnDone.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only checked while the row is still clickable and calendar permissions are held; a found
        // event ID means the event already exists, so the row switches to the done state.
        if (binding.calendarContainer.isClickable && hasPermissions(*CalendarUtil.getCalendarPermissions())) {
            if (CalendarUtil.findExistingEventId(this, classModel) != null) {
                showAlreadyInCalendar()
            }
        }
    }

    companion object {
        const val PARAM_CLASS_MODEL = "param_class_model"

        /**
         * Distinct result codes that callers compare against after this activity finishes.
         */
        const val RESULT_SHOW_UPCOMING_CLASS = 1003

        const val RESULT_INVITE_FRIEND = 1002

        const val RESULT_INVITE_FRIEND_FEATURES_EXTENDED = 1005
    }
}
