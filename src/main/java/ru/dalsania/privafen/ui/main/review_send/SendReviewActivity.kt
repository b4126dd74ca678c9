/*
 * Collects a studio rating, a class rating and a note for the class passed in the intent, then
 * posts them through the view model and shows a thank-you sheet on success. If there is no class,
 * the activity finishes at once. During setup it adds the class to the stored reviewed list and
 * prunes entries whose end time is more than 16 days old or cannot be parsed. The companion holds
 * process-wide state: the schedule awaiting review, kept in UserSession and a volatile field, plus
 * two popup flags that updateSchedule checks before asking PopupManager to send a pending review.
 */
package ru.dalsania.privafen.ui.main.review_send

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.common.DateUtils
import app.ui.common.ExtraKeys
import app.ui.common.showIfNotShown
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.profile.UserSession
import ru.dalsania.privafen.R
import ui.binding.ActivitySendReviewBinding
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.reviews.ReviewPostData
import ru.privafen.ui.hide
import ru.privafen.ui.show

class SendReviewActivity : BaseActivity<ActivitySendReviewBinding>(ActivitySendReviewBinding::inflate) {

    override fun shouldUseBottomInset(): Boolean {
        return true
    }

    override val viewModel: SendReviewViewModel by viewModels()
    /**
     * Written only in showReviewSentDialog, so it holds the booking id of the review that was last
     * sent successfully.
     */
    private var bookingId: Long? = null

    /**
     * Null when the extra is absent, in which case onViewCreated finishes the activity.
     */
    private val classModel: ClassModel? by lazy {
        intent.getParcelableExtra(ExtraKeys.classItemKey)
    }

    /**
     * Defaults to false when the extra is missing, and is passed to both the sent and skipped
     * analytics events.
     */
    private val fromNotification: Boolean by lazy {
        intent.getBooleanExtra(ExtraKeys.sendReviewKey, false)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbarView)

        // Toolbar back counts as skipping the review, so the skipped event is tracked before back
        // is delegated.
        binding.toolbarView.setNavigationOnClickListener {
            trackReviewEvent(false)
            onBackPressedDispatcher.onBackPressed()
        }

        // Copied to a local so it smart-casts to non-null inside the click lambdas, which a lazy
        // delegated property does not allow.
        val classModel = this.classModel
        if (classModel != null) {
            binding.classStarsContainer.show()

            binding.classReviewName.text = String.format(
                getString(R.string.send_review_note),
                classModel.studio?.title ?: classModel.studioTitle,
                classModel.booking?.classTitle
            )

            binding.classReviewName.show()

            binding.sendReviewButton.setOnClickListener {
                // The rating is truncated to Int, so 4.5 stars sends 4, and 0 means nothing was
                // chosen. The studio rating is checked first, so if both bars are empty only the
                // studio message appears.
                val studioReviewRating: Int? = binding.studioRatingReviewBar.rating.toInt().takeIf { it != 0 }
                if (studioReviewRating == null) {
                    showError(getString(R.string.indicate_rating_studio))
                    return@setOnClickListener
                }
                val classReviewRating: Int? = binding.classRatingReviewBar.rating.toInt().takeIf { it != 0 }
                if (classReviewRating == null) {
                    showError(getString(R.string.indicate_rating_schedule))
                    return@setOnClickListener
                }

                // Without a booking, both studioId and bookingId are posted as null.
                val booking = classModel.booking
                val postData = ReviewPostData(
                    notes = binding.noteEdit.text.toString(),
                    studioRating = studioReviewRating,
                    classRating = classReviewRating,
                    tip = "",
                    studioId = booking?.studioId,
                    bookingId = booking?.id
                )

                // Each tap starts a new collection in lifecycleScope, which ends when the activity
                // is destroyed.
                viewModel.sendReview(postData)
                    .onEach {
                        handleResponse(
                            viewState = it,
                            onSuccess = { showReviewSentDialog(postData.bookingId) }
                        )
                    }
                    .launchIn(lifecycleScope)
            }

            // The instructor row is hidden for a null or empty name. Its click does nothing when
            // the class has no studio.
            if (classModel.instructorName.isNullOrEmpty()) {
                binding.instructorView.hide()
            } else {
                binding.instructorView.setOnClickListenerWithDebounce {
                    classModel.studio?.let { studio ->
                        val studioId = classModel.studioId
                        // Falls back from the studio's title to the class's studioTitle, then to
                        // an empty string.
                        val studioTitle = studio.title ?: classModel.studioTitle ?: ""
                        val instructorId = classModel.instructorId?.toString()
                        ScreenRouter.openStudioClasses(this, studio, studioId, studioTitle, instructorId)
                    }
                }
                binding.trainerName.text = classModel.instructorName
            }
            // This runs on every creation with a class, before anything is sent, so the class is
            // marked as reviewed even if the user backs out.
            updateTabbarExt(classModel)
        } else {
            finish()
        }
    }

    /**
     * This runs on every destroy, including the immediate finish when there is no class.
     */
    override fun onDestroy() {
        super.onDestroy()
        PopupManager.showRateAppPopup()
    }

    private fun showReviewSentDialog(bookingId: Long?) {
        this.bookingId = bookingId
        trackReviewEvent()

        // The donate link may be null when the class has no studio.
        val dialog = ReviewSendedBottomDialog.newInstance(classModel?.studio?.donateLink)
        dialog.showIfNotShown(supportFragmentManager, dialog.tag)
    }

    // Remembers this class as reviewed and drops reviewed classes that are no longer relevant.
    private fun updateTabbarExt(classModel: ClassModel) {
        viewModel.userProfileStorage.apply {
            // Copied into a mutable list because the stored list may be null.
            val reviewed = scheduleReviewedList?.toMutableList() ?: mutableListOf()
            reviewed.add(classModel)
            // The filter also applies to the class just added, so it is dropped if its end time is
            // null or expired. Duplicates are not removed.
            scheduleReviewedList = reviewed.filter {
                it.endTime != null && !requireNotNull(it.endTime).isDateExpired()
            }
        }
    }

    /**
     * The sent event reads the bars and note as they are at call time, with ratings truncated as
     * in the submission.
     */
    private fun trackReviewEvent(wasSent: Boolean = true) {
        if (wasSent) {
            AnalyticWrapper.trackReviewSent(
                studioTitle = classModel?.studioTitle,
                studioId = classModel?.studioId,
                instructorName = classModel?.instructorName,
                comment = binding.noteEdit.text.toString(),
                studioRating = binding.studioRatingReviewBar.rating.toInt(),
                classRating = binding.classRatingReviewBar.rating.toInt(),
                classId = classModel?.classId,
                classTitle = classModel?.classTitle,
                classStartTime = classModel?.startTime,
                classType = classModel?.classTypeTitle,
                giftCredit = classModel?.credit,
                online = classModel?.online,
                fromNotification = fromNotification,
            )
        } else {
            AnalyticWrapper.trackReviewSkipped(
                studioTitle = classModel?.studioTitle,
                studioId = classModel?.studioId,
                instructorName = classModel?.instructorName,
                classId = classModel?.classId,
                classTitle = classModel?.classTitle,
                classStartTime = classModel?.startTime,
                classType = classModel?.classTypeTitle,
                giftCredit = classModel?.credit,
                online = classModel?.online,
                fromNotification = fromNotification
            )
        }
    }

    companion object {
        val pendingReviewState = MutableStateFlow<ClassModel?>(null)
        /**
         * updateSchedule sends a pending review only while popupPending is true and popupShown is
         * false. resetPopupFlags clears both.
         */
        var popupPending = false
        var popupShown = false
        /**
         * A single UserSession is created when the companion is first loaded and is shared by all
         * of its members.
         */
        private val scheduleStorage = UserSession()

        @Volatile
        private var scheduleForReview: List<ClassModel>? = scheduleStorage.scheduleApiForReviewList

        fun resetPopupFlags() {
            popupShown = false
            popupPending = false
        }

        /**
         * Reads storage, not scheduleForReview. It returns null when no schedule is stored,
         * otherwise the first class whose id is not yet reviewed and whose end time is present and
         * not expired.
         */
        fun findPendingReview(): ClassModel? {
            val schedule = scheduleStorage.scheduleApiForReviewList ?: return null
            val reviewedIds = scheduleStorage.scheduleReviewedList?.map { it.id }?.toSet() ?: emptySet()

            return schedule.firstOrNull { classModel ->
                val id = classModel.id
                id !in reviewedIds && classModel.endTime != null &&
                    !requireNotNull(classModel.endTime).isDateExpired()
            }
        }

        fun updateSchedule(list: List<ClassModel>?) {
            scheduleStorage.scheduleApiForReviewList = list
            // Storage is written first, so findPendingReview, which reads storage, already sees
            // the new list when the pending review is sent.
            scheduleForReview = list

            if (popupPending && !popupShown) {
                PopupManager.sendPendingReview()
            }
        }

        // A date counts as expired more than 16 days after it, or when it can't be parsed.
        private fun String.isDateExpired(): Boolean {
            return try {
                // The time of day is dropped by converting to a local date in the system zone. An
                // end on the 1st gives 16 days on the 17th and is kept, but 17 days on the 18th
                // and is expired. Future dates give a negative count and are never expired.
                val date = DateUtils.parseDate(this).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                ChronoUnit.DAYS.between(date, LocalDate.now()) > 16
            } catch (e: Exception) {
                // An unparseable end time counts as expired, so that entry is pruned and never
                // offered for review.
                Logger.error(e)
                true
            }
        }
    }

}
