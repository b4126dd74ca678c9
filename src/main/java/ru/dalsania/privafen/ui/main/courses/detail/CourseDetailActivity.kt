/*
 * Shows one course's detail screen. The screen loads the course and the user's credit balance
 * through the view model and renders the course as a list of typed items in an ItemAdapter. It
 * shows either a buy panel or a start/continue panel, depending on the course's isPayed value.
 * Buying goes through a confirm dialog, or through a dialog that routes to the subscription screen
 * when credits are short. Promo codes come from the user's dialog or from a pending value set on
 * the companion before launch. Lessons and balance are reloaded on creation, on resume, on
 * pull-to-refresh, after a promo success and on subscription results tagged with this screen's
 * uuid.
 */
package ru.dalsania.privafen.ui.main.courses.detail

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import clicks.onClick
import androidx.core.content.ContextCompat
import course.holders.CourseAboutViewHolder
import course.holders.CourseDetailHeaderViewHolder
import course.holders.CourseLessonPreviewViewHolder
import course.holders.CourseTrainersViewHolder
import app.ui.helpers.ImageHelper
import ui.viewholder.LineItemViewHolder
import ui.viewholder.TextItemViewHolder
import app.ui.items.LineItem as LineSeparatorItem
import app.ui.items.SimpleText as SimpleTextItem
import ui.base.presenter.PresenterActivity
import pricing.PriceFormatter
import recycler.ItemHolder
import recycler.ItemAdapter
import ui.onboarding.holder.SpaceSeparatorViewHolder
import app.ui.common.SnackbarHelper
import app.theme.gone
import app.theme.visible

import ru.dalsania.privafen.R
import ui.binding.CourseDetailBinding as ActivityCourseDetailBinding
import ui.binding.CourseAboutItemBinding as CourseAboutBinding
import ui.binding.CourseDetailHeaderBinding
import ui.binding.CourseDetailTrainersBinding
import ui.binding.CourseLessonPreviewBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.courses.TrainerActivity
import app.course.CourseAboutItem
import app.course.CourseHeaderItem
import ru.dalsania.privafen.ui.main.courses.detail.model.CourseTrainersItem
import app.course.LessonItem
import ru.dalsania.privafen.ui.main.courses.lesson.LessonActivity
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.course.LessonModel
import ru.privafen.mobile.network.api.models.course.TrainerModel
import ru.privafen.ui.utils.FmOutdatedIcons

class CourseDetailActivity : PresenterActivity<ActivityCourseDetailBinding>(ActivityCourseDetailBinding::inflate) {

    companion object {
        // Promo code to apply once the screen has been created
        private var pendingPromoCode: String? = null

        /**
         * Stores the code in the companion, so it is shared by every instance. onViewCreated
         * applies it once and then clears it, so it must be set before the screen is created.
         */
        fun setPendingPromoCodeFrom(value: String?) {
            pendingPromoCode = value
        }
    }

    /**
     * Holds only the favourite-toggle job; while it is active, further taps on the favourite
     * button are ignored.
     */
    private var loadJob: Job? = null
    private val adapter: ItemAdapter = ItemAdapter()

    override val viewModel: CourseDetailViewModel by viewModels()

    /**
     * Read lazily from the "id" extra, so it is 0 when the launching intent has no such extra.
     */
    private val courseId: Int by lazy { intent.getIntExtra("id", 0) }

    /**
     * Filled from the header item's title on each load; until the first load finishes, sharing
     * formats an empty name.
     */
    private var courseName: String = ""

    private val promoCodeInteractor by lazy {
        // Tags the interactor with this class's simple name and lets it show dialogs through the
        // support fragment manager.
        PromoCodeInteractor(supportFragmentManager, this::class.java.simpleName, this)
    }

    override fun setupFragmentListeners() {
        // A successful promo dialog reports through this fragment result key, and the screen then
        // reloads lessons and balance.
        supportFragmentManager.setFragmentResultListener(
            "NewPromocodeDialog_request_key_success",
            this
        ) { _, _ -> reloadLessonAndBalance() }
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // The payment result is shared by every screen. Only a result tagged with this
            // screen's uuid is handled here.
            SubscriptionScreen.promoCodeEventsFlow.collect {
                if (it == uuid) {
                    val course = viewModel.course
                    // Uses the loaded course's id rather than courseId; if no course has loaded
                    // yet, the reload is skipped but the replay cache is still cleared.
                    if (course != null) updateLessonAndBalance(course.id)
                    // Clearing the replayed code stops the same result from firing again on the
                    // next collection.
                    SubscriptionScreen.promoCodeEventsFlow.resetReplayCache()
                }
            }
        }
    }

    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        // Sets the header icon from each courseSelected event's favourite flag.
        lifecycleScope.launch { FilterEvents.courseSelected.collect { updateFavoriteIcon(it.isFavorite) } }
        lifecycleScope.launch {
            // Routes every promo-code state through handleResponse with executeForProgress set to
            // false.
            promoCodeInteractor.viewState.onEach { handleResponse(it, executeForProgress = false) }.launchIn(lifecycleScope)
        }
    }

    override fun showLoading() {
        // The pull-to-refresh spinner doubles as the screen's loading indicator.
        requireBinding().coursesRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        requireBinding().coursesRefresh.isRefreshing = false
    }

    override fun showError(message: String) {
        // Both errors and the payment success message appear through this snackbar.
        SnackbarHelper.showSimpleSnackbar(requireBinding().rootContent, message)
    }

    /**
     * Item types are registered before the adapter is attached to the recycler. onResume runs
     * after this and reloads lessons and balance a second time on first launch.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireBinding().headerCloseButton.setOnClickListener { finish() }

        requireBinding().courseRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Each bound item maps a model class to a holder factory and a binding inflated against
        // the root without attaching it.
        adapter.addBoundItem(CourseHeaderItem::class.java, ::createBannerHolder) { CourseDetailHeaderBinding.inflate(LayoutInflater.from(this), requireBinding().root, false) }

        adapter.addBoundItem(CourseAboutItem::class.java, ::createAboutHolder) { CourseAboutBinding.inflate(LayoutInflater.from(this), requireBinding().root, false) }

        adapter.addBoundItem(LessonItem::class.java, ::createLessonItemHolder) { CourseLessonPreviewBinding.inflate(LayoutInflater.from(this), requireBinding().root, false) }

        adapter.addBoundItem(CourseTrainersItem::class.java, ::createTrainerHolder) { CourseDetailTrainersBinding.inflate(LayoutInflater.from(this), requireBinding().root, false) }

        // Class items name a layout resource instead of a binding inflater.
        adapter.addClassItem(SimpleTextItem::class.java, ::createSimpleTextHolder, R.layout.simple_text_item)
        adapter.addClassItem(SpaceSeparator::class.java, ::createSpaceSeparatorHolder, R.layout.space_separator_layout)
        adapter.addClassItem(LineSeparatorItem::class.java, ::createLineSeparatorHolder, R.layout.simple_line_separator)

        requireBinding().courseRecycler.adapter = adapter

        requireBinding().activatePromocodeButton.onClick { promoCodeInteractor.showPromoCodeDialog() }
        requireBinding().coursesRefresh.setOnRefreshListener { loadLessons(courseId) }
        // COURSE_START is reported on every tap, whichever dialog onBuyCourse opens.
        requireBinding().buyCourseButton.onClick {
            onBuyCourse()
            Analytic.reportOldAction(OldAnalyticsAction.COURSE_START)
        }

        reloadLessonAndBalance()
        requireBinding().goToLessonButton.setOnClickListener {
            openCurrentLesson()
            Analytic.reportOldAction(OldAnalyticsAction.VIEW_COURSE)
        }
        requireBinding().headerShareButton.setOnClickListener { shareCourse() }
        // VIEW_COURSE is reported on every creation and again on each go-to-lesson tap.
        Analytic.reportOldAction(OldAnalyticsAction.VIEW_COURSE)
        // Applying and then clearing the code stops a later recreation from activating it again.
        pendingPromoCode?.let { applyPromoCode(it) }
        pendingPromoCode = null
    }

    override fun onResume() {
        super.onResume()
        reloadLessonAndBalance()
    }

    private fun onCourseLoaded(course: CourseModel?) {
        if (course == null) return
        // A non-empty isPayed hides the buy panel. Null or empty shows the price: the discounted
        // price truncated to Int when it is non-zero, otherwise priceCredits. For example,
        // priceCredits 500 with discount 349.9 shows 349; with discount 0.0 it shows 500.
        if (course.isPayed.isNullOrEmpty().not()) {
            setPurchaseVisible(false)
        } else {
            if (course.priceWithDiscount == null || course.priceWithDiscount == 0.0) {
                showPriceTitle(course.priceCredits)
            } else {
                showPriceTitle(course.priceWithDiscount!!.toInt())
            }
            setPurchaseVisible(true)
        }
        // Reads the view model's course rather than the parameter. The promo button appears only
        // when isPayed is null, so an empty isPayed shows the buy panel without it. Nothing here
        // ever hides the button again.
        if (viewModel.course?.isPayed == null) {
            showPromoButton()
        }
        applyCourseItems(viewModel.buildItems(course))
    }

    private fun createTrainerHolder(view: View, root: ViewGroup): ItemHolder<*> {
        // Tapping a trainer in this row opens TrainerActivity for that trainer.
        return CourseTrainersViewHolder(view, root, { openTrainer(it) })
    }

    private fun createBannerHolder(view: View, root: ViewGroup): ItemHolder<*> {
        return CourseDetailHeaderViewHolder(view, root)
    }

    private fun createAboutHolder(view: View, root: ViewGroup): ItemHolder<*> {
        return CourseAboutViewHolder(view, root)
    }

    private fun createLessonItemHolder(view: View, root: ViewGroup): ItemHolder<*> {
        // Lesson rows report taps back with their LessonItem, which openSelectedLesson matches by
        // id.
        return CourseLessonPreviewViewHolder(view, root, ::openSelectedLesson)
    }

    private fun createSimpleTextHolder(view: View, root: ViewGroup): ItemHolder<*> {
        return TextItemViewHolder(view, root)
    }

    private fun createSpaceSeparatorHolder(view: View, root: ViewGroup): ItemHolder<*> {
        return SpaceSeparatorViewHolder(view, root)
    }

    private fun createLineSeparatorHolder(view: View, root: ViewGroup): ItemHolder<*> {
        return LineItemViewHolder(view, root)
    }

    private fun shareCourse() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val shareText = getString(R.string.activity_course_detail_share)
        // The share string's format arguments are the course name first and then the id as text.
        val message = String.format(shareText, courseName, courseId.toString())
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, null))
    }

    private fun showConfirmPayDialog() {
        val dialog = AlertDialog.Builder(this, R.style.AppTheme_Dialog)
            .setMessage(getString(R.string.activity_course_detail_pay_confirm_dialog_message))
            .setNegativeButton(
                getString(R.string.no),
                ::onNoPayDialogClicked
            )
            .setPositiveButton(
                getString(R.string.yes),
                ::onPayConfirmed
            )
            .show()

        // getButton is called after show(), when the dialog's buttons exist; both buttons get the
        // same colour.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.font_success
            )
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.font_success
            )
        )
    }

    private fun onNoPayDialogClicked(di: DialogInterface, i: Int) {
        di.cancel()
    }

    private fun onPayConfirmed(di: DialogInterface, i: Int) {
        // Does nothing if the course has not loaded. Errors from the purchase flow are not shown.
        // On success it tracks spent credits, shows the success message and reloads lessons.
        viewModel.course?.apply {
            viewModel.buyCourse(id)
                .onEach { state ->
                    handleResponse(state, showError = false, onSuccess = {
                        viewModel.trackSpentCredits()
                        showSuccessPaymentMessage()
                    })
                }
                .launchIn(lifecycleScope)
        }
        // The dialog closes at once while the purchase flow keeps running in lifecycleScope.
        di.cancel()
    }

    private fun showNoMoneyDialog() {
        Analytic.reportOldAction(OldAnalyticsAction.COURSE_PROCEED_TO_CHECKOUT)
        // The message and the positive button label switch on PriceFormatter.isFm3().
        val dialog = AlertDialog.Builder(this, R.style.AppTheme_Dialog)
            .setMessage(getString(if (!PriceFormatter.isFm3()) R.string.activity_course_detail_no_have_money_dialog_messagge
            else R.string.activity_course_detail_no_have_money_dialog_messagge_fm3))
            .setNegativeButton(
                getString(R.string.cancel),
                ::onCancelMoneyDialogClicked
            )
            .setPositiveButton(
                getString(if (!PriceFormatter.isFm3()) R.string.activity_course_detail_no_have_money_dialog_pay_btn
                else R.string.activity_course_detail_no_have_money_dialog_pay_btn_fm3)
            ) { dialogInterface, i -> onPayMoneyClicked(dialogInterface, i) }
            .show()

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.font_success
            )
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.font_success
            )
        )
    }

    private fun onCancelMoneyDialogClicked(di: DialogInterface, i: Int) {
        di.cancel()
    }

    private fun onPayMoneyClicked(di: DialogInterface, i: Int) {
        // Passes this screen's uuid as showToast; onScopeCreated acts only on promo events equal
        // to that uuid.
        ScreenRouter.openSubscription(
            this,
            false,
            showToast = uuid
        )
        di.cancel()
    }

    private fun onFavoriteClicked(header: CourseHeaderItem) {
        // Blocks overlapping favourite requests while the previous job is still active.
        if (loadJob?.isActive == true) return
        loadJob = viewModel.changeFavorite(header.courseId)
            .onEach { state ->
                handleResponse(state, showError = false, onSuccess = { code: Int -> showIncorrectLessonMessage(code) })
            }
            .launchIn(lifecycleScope)
    }

    private fun updateButtonText(isScreensAvaliable: Boolean) {
        // True means some lesson is marked last viewed, which shows the continue label; otherwise
        // the begin label.
        requireBinding().goToLessonButton.text = if (isScreensAvaliable) {
            getString(R.string.activity_course_detail_btn_continue)
        } else {
            getString(R.string.activity_course_detail_btn_begin)
        }
    }

    private fun showCredits(credits: Int) {
        requireBinding().balanceText.visible()
        // In fm3 mode the balance is shown as the raw number followed by a fixed symbol, not
        // through formatCredits.
        requireBinding().balanceText.text = getString(R.string.activity_course_detail_you_have_credits) +
                if (!PriceFormatter.isFm3()) PriceFormatter.formatCredits(credits) else " $credits \u24ea"
    }

    private fun showPriceTitle(price: Int) {
        // Unlike showCredits, the price is always formatted with formatCredits, whatever the fm3
        // mode.
        requireBinding().buyCourseButton.text = getString(R.string.activity_course_detail_pay_title) + PriceFormatter.formatCredits(price)
    }

    private fun setPurchaseVisible(needShow: Boolean) {
        // Keeps exactly one of the buy and begin containers visible.
        if (needShow) {
            requireBinding().buyContainer.visible()
            requireBinding().beginContainer.gone()
        } else {
            requireBinding().buyContainer.gone()
            requireBinding().beginContainer.visible()
        }
    }

    private fun showPromoButton() {
        requireBinding().activatePromocodeButton.visible()
    }

    private fun reloadLessonAndBalance() {
        updateLessonAndBalance(courseId)
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {
        ImageHelper.setOutdatedIcon(
            requireBinding().headerFavoriteButton,
            if (isFavorite) FmOutdatedIcons.FAVORITIES_ON else FmOutdatedIcons.FAVORITIES_OFF
        )
    }

    private fun updateLessonAndBalance(id: Int) {
        // Lessons and balance load as two independent flows. Only a Success balance state is used,
        // and its data must be a Number, or the cast throws.
        loadLessons(id)
        viewModel.loadBalance()
            .onEach { state ->
                if (state is ViewState.Success) {
                    showCredits((state.data as Number).toInt())
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun applyCourseItems(items: List<Diffable<*>>) {
        // Without a header item, the screen changes nothing, not even the list.
        if (items.filterIsInstance<CourseHeaderItem>().isEmpty()) return
        val header = items.filterIsInstance<CourseHeaderItem>().first()
        courseName = header.title
        updateFavoriteIcon(header.isFavorite)
        // Becomes true when any lesson is marked last viewed.
        val showStartButton = items.filterIsInstance<LessonItem>()
            .firstOrNull { it.isLastViewed } != null
        updateButtonText(showStartButton)
        // Rebinding on each load makes the favourite tap use the latest header's courseId.
        requireBinding().headerFavoriteButton.setOnClickListener { onFavoriteClicked(header) }
        adapter.submitList(items)
    }

    private fun applyPromoCode(promoCode: String) {
        // On success the interactor shows its result through supportFragmentManager, and the
        // screen then reloads lessons and balance.
        promoCodeInteractor.activatePromoCode(
            promoCode = promoCode,
            fragmentManagerForShowSuccess = supportFragmentManager,
            successAction = { reloadLessonAndBalance() }
        )
    }

    private fun onBuyCourse() {
        val userCreditsCount = viewModel.credits
        // Throws if tapped before a course has loaded.
        val course = viewModel.course!!
        // Buying is allowed when credits cover priceCredits, or when a discount exists and credits
        // cover it. For example, with 300 credits and price 500, a discount of 299 opens the
        // confirm dialog, while no discount opens the no-money dialog.
        if (userCreditsCount < course.priceCredits) {
            if (course.priceWithDiscount == null || !(userCreditsCount >= course.priceWithDiscount!!)) {
                showNoMoneyDialog()
                return
            }
        }
        showConfirmPayDialog()
    }

    private fun openCurrentLesson() {
        val course = viewModel.course ?: return
        // Prefers the last-viewed lesson, falls back to the first, and opens nothing when the
        // course has no lessons.
        val lesson = course.lessons?.firstOrNull { it.isLastViewed } ?: course.lessons?.firstOrNull()
        if (lesson != null) openLesson(lesson, course)
    }

    private fun openSelectedLesson(item: LessonItem) {
        val course = viewModel.course ?: return
        // Looks the tapped item up by id in the currently loaded course model.
        val lesson = course.lessons?.firstOrNull { it.id == item.id }
        if (lesson != null) openLesson(lesson, course)
    }

    private fun openLesson(lesson: LessonModel, course: CourseModel) {
        // When the lesson screen closes, onResume reloads lessons and balance.
        startActivityForResult(
            LessonActivity.createIntent(this, lesson, course),
            287
        )
    }

    private fun openTrainer(trainer: TrainerModel) {
        startActivity(
            TrainerActivity.createIntent(this, trainer)
        )
    }

    private fun handleLessonsState(state: ViewState) {
        // The success payload is a nullable CourseModel; onCourseLoaded ignores null.
        handleResponse(state, onSuccess = { course: CourseModel? -> onCourseLoaded(course) })
    }

    private fun loadLessons(id: Int) {
        viewModel.loadLessons(id)
            .onEach(::handleLessonsState)
            .launchIn(lifecycleScope)
    }

    private fun showIncorrectLessonMessage(code: Int) {
        if (code == 0) {
            // Reads the string through the application context; any non-zero code shows nothing.
            val message = PrivafenApp.context.getString(R.string.activity_course_detail_incorrect_lesson)
            showError(message)
        }
    }

    private fun showSuccessPaymentMessage() {
        showError(getString(R.string.activity_course_detail_success_payment))
        // Switches to the begin panel at once, before the reloaded course confirms the new isPayed
        // state.
        setPurchaseVisible(false)
        loadLessons(courseId)
    }
}
