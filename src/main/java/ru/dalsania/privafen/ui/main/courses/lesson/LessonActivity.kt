/*
 * Shows one lesson of a course, with both passed in as intent extras by createIntent; the screen
 * closes at once if either is missing. The course's isPayed value picks the layout: when it is
 * non-null, the play icon and lesson navigation are shown; when it is null, the lock icon, the
 * credit balance and the purchase and promo-code buttons are shown. Moving to the previous or next
 * lesson replaces `lesson` and redraws it through updateNavigationButtons and bindLesson. A
 * purchase goes from attemptPurchase to a confirmation dialog, then viewModel.buyCourse, and ends
 * with RESULT_OK. The balance reloads after a promo code is activated or after a subscription
 * screen opened from here reports back.
 */
package ru.dalsania.privafen.ui.main.courses.lesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import ui.base.presenter.PresenterActivity
import clicks.onClick
import app.ui.common.SnackbarHelper
import app.ui.common.PluralResources
import app.ui.common.showIfNotShown
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.DialogButton
import ru.privafen.ui.difficultyIcons
import ru.privafen.ui.intensityIcons
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ui.binding.ActivityLessonBinding
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.course.LessonModel
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.utils.FmOutdatedIcons

class LessonActivity : PresenterActivity<ActivityLessonBinding>(ActivityLessonBinding::inflate) {

    override val viewModel: LessonViewModel by viewModels()

    /**
     * Created lazily, on the first tap of the promo-code button; only the unpaid branch of
     * bindCourse wires that button.
     */
    private val promoCodeInteractor by lazy {
        PromoCodeInteractor(supportFragmentManager, this::class.java.simpleName, this)
    }

    /**
     * Assigned in onViewCreated before anything reads it, then replaced by navigation; the player
     * result callback writes its saved position into whichever object it currently holds.
     */
    private lateinit var lesson: LessonModel
    /**
     * Null until setCourse runs. Navigation finds the current lesson with indexOf, so it relies on
     * LessonModel equality, and a lesson not in the list gives -1.
     */
    private var lessons: List<LessonModel>? = null

    // The player reports the position it stopped at with result code 101
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 101) {
                // If the extras or the key are missing, the value is 0, which the play icon treats
                // as "start from the beginning".
                lesson.savedPosition = (result.data?.extras
                    ?.getLong("param_player_saved_position", 0L) ?: 0L)
            }
        }

    override fun onPostCreate()  {
        // The promo-code dialog reports success through this fragment result key; the listener is
        // tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener("NewPromocodeDialog_request_key_success", this) { _, _ ->
            onPromoCodeActivated()
        }
    }

    /**
     * The order matters: `lesson` must be set before bindCourse, which reads lesson.number, and
     * setCourse comes last because it stores the course and draws the lesson through bindLesson.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        with(intent) {
            val course = getParcelableExtra<CourseModel>(COURSE)
            val lesson = getParcelableExtra<LessonModel>(LESSON)
            if (lesson != null && course != null) {
                this@LessonActivity.lesson = lesson
                bindCourse(course)
                setCourse(course)
            } else {
                finish()
            }
        }
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Only values equal to this screen's uuid count; showNoMoneyDialog passes that uuid to the
        // subscription screen. The replay cache is then reset so the same event is not replayed to
        // a later collector.
        lifecycleScope.launch {
            SubscriptionScreen.promoCodeEventsFlow
                .collect { success ->
                    if (success == uuid) {
                        loadBalance()
                        SubscriptionScreen.promoCodeEventsFlow.resetReplayCache()
                    }
                }
        }
    }

    override fun showLoading() {
        binding.progressBarView.root.show()
    }

    override fun hideLoading() {
        binding.progressBarView.root.hide()
    }

    override fun showError(message: String) {
        SnackbarHelper.showSimpleSnackbar(binding.bottomLayout, message)
    }

    /**
     * Only changes colours; the button stays clickable, and the selectXxxLesson index checks
     * enforce the list boundaries.
     */
    fun setButtonEnabled(button: MaterialButton) {
        button.setTextColor(ContextCompat.getColor(this, R.color.blackColor))
        button.setStrokeColorResource(R.color.blackColor)
        button.setIconTintResource(R.color.blackColor)
        button.setRippleColorResource(R.color.gift_red)
    }

    fun setButtonDisabled(button: MaterialButton) {
        button.setTextColor(ContextCompat.getColor(this, R.color.gray_button_disable))
        button.setStrokeColorResource(R.color.gray_button_disable)
        button.setIconTintResource(R.color.gray_button_disable)
        button.setRippleColorResource(R.color.gray_button_disable)
    }

    /**
     * Example with 5 lessons: index 2 moves to index 3, and index 4 (the lastIndex) does nothing.
     * A lesson not found in the list (-1) moves to index 0. An empty list has lastIndex -1, so
     * nothing happens.
     */
    fun selectNextLesson() {
        if (lessons != null && lessons!!.indexOf(lesson) != lessons!!.lastIndex) {
            lesson = lessons!![lessons!!.indexOf(lesson) + 1]
            updateNavigationButtons()
        }
    }

    /**
     * Index 0 and a lesson not found in the list (-1) both leave the selection unchanged.
     */
    fun selectPreviousLesson() {
        if (lessons != null && lessons!!.indexOf(lesson) > 0) {
            lesson = lessons!![lessons!!.indexOf(lesson) - 1]
            updateNavigationButtons()
        }
    }

    fun startPlayer(lesson: LessonModel, position: Long = 0L) {
        // The intro-lesson analytics event fires only when all three hold: no lesson is marked
        // isLastViewed, the price is null or 0, and the sberPopup feature variant is true.
        if (viewModel.course.lessons?.firstOrNull { it.isLastViewed } == null &&
            (viewModel.course.price ?: 0) == 0 &&
            viewModel.userProfileStorage.getFeaturesVariants()?.sberPopup == true
        ) {
            AnalyticWrapper.onPlayIntroLesson()
        }

        // The player's result comes back through resultLauncher, which stores the stop position on
        // the current lesson.
        ScreenRouter.openLessonVideo(this, lesson.hls ?: "", lesson.id, position, resultLauncher)
    }

    fun setCourse(course: CourseModel) {
        // Stored in the view model so that attemptPurchase and the purchase dialog can read price
        // and id later.
        viewModel.course = course
        lessons = course.lessons
        updateNavigationButtons()
    }

    fun bindCourse(course: CourseModel) {
        binding.imageView5.setOnClickListener {
            finish()
        }

        binding.prevLessonButton.onClick {
            selectPreviousLesson()
        }

        binding.nextLessonButton.onClick {
            selectNextLesson()
        }

        // Any non-null isPayed value takes this playable branch; only null shows the purchase
        // controls.
        if (course.isPayed != null) {
            ImageHelper.setOutdatedIcon(binding.lessonPlayIcon, FmOutdatedIcons.PLAY_WHITE)
            binding.lessonPlayIcon.onClick {
                // A saved position of 0 plays straight from the start; any other value asks
                // whether to resume.
                if (lesson.savedPosition == 0L) {
                    startPlayer(lesson)
                } else {
                    showContinueDialog(lesson)
                }
            }

            binding.buyLayout.hide()
            binding.navigationLayout.show()
        } else {
            binding.buyLayout.show()
            binding.navigationLayout.hide()
            ImageHelper.setIcon(binding.lessonPlayIcon, FmIcons.LOCK)
            loadBalance()
            // Outside fm3 the price goes through formatCredits; in fm3 the raw credit number is
            // followed by the currency sign.
            binding.buyCourseButton.text = if (!PriceFormatter.isFm3()) {
                "${getString(R.string.course_pay_by)} ${
                    PriceFormatter.formatCredits(course.priceCredits)
                }"
            } else {
                "${getString(R.string.course_pay_by_fm3)} ${course.priceCredits} ⓪"
            }

            binding.buyCourseButton.onClick {
                attemptPurchase()
            }
            binding.activatePromocodeButton.onClick {
                promoCodeInteractor.showPromoCodeDialog()
            }
        }

        binding.lessonHeader.text = "${PluralResources.getString(R.plurals.schedules, 1)} ${lesson.number}"
        // Difficulty and intensity are 1-based indexes into the icon lists: difficulty 1 uses
        // element 0, and 0 or a value above the list size throws.
        ImageHelper.setOutdatedIcon(binding.lessonDifficultyIcon, difficultyIcons[course.difficulty - 1])
        binding.lessonDifficultyText.text = course.difficultyTitle
        ImageHelper.setOutdatedIcon(binding.lessonIntensityIcon, intensityIcons[course.intensity - 1])
        binding.lessonIntensityText.text = course.intensity.toString()
    }

    fun loadBalance() {
        viewModel.loadBalance()
            .onEach {
                if (it is ViewState.Success) {
                    displayCredits((it.data as Number).toInt())
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun onPromoCodeActivated() {
        loadBalance()
    }


    // ---------------
    // Lessons selection and navigation
    // ---------------
    fun bindLesson(lesson: LessonModel, buttonAvailable: Pair<Boolean, Boolean>) {
        // Only an empty cover string uses the placeholder colour; a null cover still goes to
        // loadImage, because null == true is false.
        if (lesson.imageCover?.isEmpty() == true) {
            binding.lessonImage.setImageResource(R.color.line_color)
        } else {
            binding.lessonImage.loadImage(lesson.imageCover, false)
        }

        // Appends the duration in grey after the title; for example, title "Warm-up" with duration
        // "10:00" shows "Warm-up" followed by a grey " (10:00)".
        val coloredString = SpannableStringBuilder().append(
            " (${lesson.duration})",
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.greyColor)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.lessonHeader.text = "${PluralResources.getString(R.plurals.schedules, 1)} ${lesson.number}"
        binding.lessonTitle.text = TextUtils.concat(lesson.title, coloredString)
        binding.lessonDiscText.text = lesson.description

        // first means a previous lesson exists and second means a next one exists, as computed by
        // updateNavigationButtons.
        if (buttonAvailable.first) {
            setButtonEnabled(binding.prevLessonButton)
        } else {
           setButtonDisabled(binding.prevLessonButton)
        }

        if (buttonAvailable.second) {
            setButtonEnabled(binding.nextLessonButton)
        } else {
            setButtonDisabled(binding.nextLessonButton)
        }
    }

    private fun finishWithResult() {
        // RESULT_OK tells the screen that started this one that the course was bought.
        setResult(RESULT_OK)
        finish()
    }

    private fun displayCredits(credits: Int) {
        // The balance label stays hidden until a balance has loaded successfully.
        binding.balance.show()
        binding.balance.text = getString(R.string.activity_course_detail_you_have_credits) +
                if (!PriceFormatter.isFm3()) {
                    PriceFormatter.formatCredits(credits)
                } else {
                    " $credits ⓪"
                }
    }

    // ---------------
    // Dialogs
    //---------------
    fun showContinueDialog(lesson: LessonModel) {
        val dialog = SnackbarHelper.createDialog(
            title = null,
            message = getString(R.string.activity_course_detail_continue_dialog_message),
            primaryBtn = DialogButton(getString(R.string.activity_course_detail_continue_dialog_continue)) {
                // Resumes at the stored position; the secondary button restarts from 0.
                startPlayer(lesson, lesson.savedPosition)
            },
            secondaryBtn = DialogButton(getString(R.string.activity_course_detail_continue_dialog_beginning)) {
                startPlayer(lesson)
            }
        )

        dialog.showIfNotShown(supportFragmentManager, null)
    }

    private fun showBeforePayDialog() {
        val dialog = AlertDialog.Builder(this, R.style.AppTheme_Dialog)
            .setMessage(getString(R.string.dialog_confirm_pay_course_message))
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.cancel()
            }
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                viewModel.buyCourse(viewModel.course.id)
                    .onEach {
                        handleResponse(it, executeForProgress = false, onSuccess = {
                            finishWithResult()
                        })
                    }
                    .launchIn(lifecycleScope)

                dialog.cancel()
            }
            .show()
        // getButton is called after show(), because AlertDialog creates its buttons only once it
        // is shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.font_success))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.font_success))
    }

    private fun attemptPurchase() {
        // Example with price 100: a balance of 120 goes straight to confirmation. A balance of 80
        // with discount price 70 also goes to confirmation. A balance of 80 with no discount
        // price, or a balance of 60 with discount price 70, shows the no-money dialog.
        if (viewModel.balance < viewModel.course.priceCredits) {
            if (viewModel.course.priceWithDiscount == null) {
                showNoMoneyDialog()
                return
            }

            if (viewModel.balance < viewModel.course.priceWithDiscount!!) {
                showNoMoneyDialog()
                return
            }
        }

        showBeforePayDialog()
    }

    private fun showNoMoneyDialog() {
        val dialog = AlertDialog.Builder(this, R.style.AppTheme_Dialog)
            .setMessage(
                getString(
                    if (!PriceFormatter.isFm3()) {
                        R.string.activity_course_detail_no_have_money_dialog_messagge
                    } else {
                        R.string.activity_course_detail_no_have_money_dialog_messagge_fm3
                    }
                )
            )
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .setPositiveButton(
                getString(
                    if (!PriceFormatter.isFm3()) {
                        R.string.activity_course_detail_no_have_money_dialog_pay_btn
                    } else {
                        R.string.activity_course_detail_no_have_money_dialog_pay_btn_fm3
                    }
                )
            ) { dialog, _ ->
                ScreenRouter.openSubscription(this, false, showToast = uuid)
                dialog.cancel()
            }
            .show()

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.font_success))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.font_success))
    }
    // End dialogs

    fun updateNavigationButtons() {
        // Example with 3 lessons and the current one at index 1: both buttons are enabled. At
        // index 0 only next is enabled. If lessons is null, previous is enabled (null != 0) and
        // next is disabled (null == null).
        bindLesson(
            lesson,
            Pair(
                lessons?.indexOf(lesson) != 0,
                lessons?.indexOf(lesson) != lessons?.lastIndex
            ),
        )
    }

    companion object {
        private const val LESSON = "LESSON"
        private const val COURSE = "COURSE"

        /**
         * The extra keys are private, so callers must use this factory, and onViewCreated reads
         * the same two keys.
         */
        fun createIntent(context: Context, lesson: LessonModel, course: CourseModel): Intent {
            val intent = Intent(context, LessonActivity::class.java)
            intent.putExtra(LESSON, lesson)
            intent.putExtra(COURSE, course)
            return intent
        }
    }
}
