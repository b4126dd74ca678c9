/*
 * Drives the booking area under a class card: it decides which button, price block, Plus offer and
 * hint are shown for a class, and what a tap on them does. bind() must run first, because it
 * stores the fragment manager and the three callbacks that later clicks and dialogs read.
 * bindBookingStatus leads into bindClassState. That method either handles a case itself or routes
 * to bindFreeState, bindPaidState or bindUnavailableState. The paid path continues into
 * setupButtonAllowedBook, bindPlusCashback and a posted text alignment. Most branches finish by
 * tinting llPrice through setButtonTint.
 */
package ru.dalsania.privafen.ui.main.class_item.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import clicks.onClick
import androidx.core.content.ContextCompat
import ui.binding.ClassItemButtonViewBinding
import app.ui.common.DateUtils
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.canRepeatBooking
import ru.dalsania.privafen.util.getViewString
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.compose.components.FmSwitch
import ru.privafen.mobile.network.api.models.billing.UserDataHelper
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData
import ru.privafen.mobile.network.api.models.studios.Studio
import app.profile.UserSession
import ui.theme.PrivafenTheme
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import app.home.UltraManager
import ru.privafen.ui.ThemeColors
import app.theme.applyHighlightedButtonStyle as applyAccentButtonStyle
import ru.privafen.ui.styleButtonDanger
import app.theme.applyGrayButtonStyle
import app.theme.applyPrimaryButtonStyle
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.theme.showAll
import java.util.WeakHashMap

open class ClassItemButtonView @JvmOverloads
        constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
        ) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding: ClassItemButtonViewBinding

    // The session object is created on first use, and userDataHelper asks it for a fresh helper on
    // every read.
    private val userProfileStorage by lazy { UserSession() }
    private val userDataHelper: UserDataHelper
        get() = userProfileStorage.getUserDataHelper()
    // These four lateinit fields are assigned only in bind(). Reading them earlier (a click,
    // bindBookingState, the Ultra info link) throws UninitializedPropertyAccessException.
    private lateinit var fragmentManager: FragmentManager
    private lateinit var actionPlusActivate: (PrivafenPlusFeatureData?) -> Unit
    private lateinit var actionBookSchedule: () -> Unit
    private lateinit var actionChangeWaitingMode: (Boolean, Long) -> Unit

    private var isEvent = false

    // Alignment runnables waiting for layout, one per text view
    private val pendingRunnables = WeakHashMap<TextView, Runnable>()

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // binding's root is this view.
        binding = ClassItemButtonViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setEvent(state: Boolean) {
        isEvent = state
    }

    // Online bookings get a single full-width button; a missing zoomLink is passed on as an empty
    // string.
    fun setOnlineView(item: Booking) {
        binding.llSmall.hide()

        binding.btnFull.show().apply {
            applyPrimaryButtonStyle()
            this.text = getViewString(R.string.online_start)
            setOnClickListener { ScreenRouter.openZoomLink(context, item.zoomLink ?: "") }
        }
    }

    // A null model is ignored. Otherwise this forwards to bindBookingState, which decides whether
    // a dialog actually appears.
    fun showCancelDialog(classModel: ClassModel?) {
        classModel?.also {
            bindBookingState(classModel)
        }
    }

    // For missed or pending bookings both button groups are hidden first. bindClassState runs
    // afterwards and can show them again, depending on the class status code.
    fun bindBookingStatus(item: ClassModel, friendInviteData: CanInviteData?) {
        val bookingStatus = item.booking?.status?.code
        if (bookingStatus == Status.CODE_MISSED || bookingStatus == Status.CODE_PENDING) {
            listOf(binding.btnFull, binding.llSmall).hideAll()
        }

        bindClassState(item, friendInviteData)
    }

    // Stores the callbacks and fragment manager before anything else uses them, then sets up the
    // small Book button and the Ultra block.
    fun bind(
        studio: Studio,
        isPrevious: Boolean,
        fragmentManager: FragmentManager,
        actionPlusActivate: (PrivafenPlusFeatureData?) -> Unit,
        actionBookSchedule: () -> Unit,
        actionChangeWaitingMode: (Boolean, Long) -> Unit,
    ) {
        this.fragmentManager = fragmentManager
        this.actionBookSchedule = actionBookSchedule
        this.actionPlusActivate = actionPlusActivate
        this.actionChangeWaitingMode = actionChangeWaitingMode

        binding.btnSmall.also {
            it.text = getViewString(R.string.book)
            it.onClick { actionBookSchedule.invoke() }
            // Only Ultra studios restyle the small button here; other studios leave its current
            // style untouched.
            if (UltraManager.isUltraStudio(studio)) it.applyAccentButtonStyle()
        }

        bindMoreInfo(studio)
        // The bottom container is hidden for past classes and for Ultra-only studios that are
        // locked for this user.
        binding.viewBottomContainer.setVisibleIf(!isPrevious && !UltraManager.isUltraOnlyStudioLocked(studio))
    }

    private fun setupButtonAllowedBook(classModel: ClassModel) {
        // Missing prices count as 0. Example: credit 900, creditOriginal 1000 gives discountAmount
        // 100, so the discount UI is shown. If credit exceeds creditOriginal, the difference is
        // negative and no discount is shown.
        val priceWithDiscount = classModel.credit ?: 0
        val priceWithNoDiscount = classModel.creditOriginal ?: 0
        val discountAmount = (priceWithNoDiscount - priceWithDiscount).takeIf { it != 0 } ?: 0
        val discountExisted = discountAmount > 0

        // This may re-tint llPrice with the Plus accent. bindPaidState sets the default tint
        // before calling this method, so the Plus tint wins.
        bindPlusCashback(classModel, userDataHelper.haveCorporate())

        binding.llSmall.show()

        // The same credit-or-money choice is used for the current price, the old price and the
        // discount text, so all three use one unit.
        val shouldShow = PriceFormatter.isCreditMode()
        val priceFormatted =
            if (shouldShow) {
                PriceFormatter.formatCredits(
                    amount = priceWithDiscount,
                    withSuffix = true,
                    shouldShow = false,
                    allowRounding = true
                )
            } else {
                PriceFormatter.formatPrice(priceWithDiscount, fractionalPart = false)
            }

        with(context) {
            binding.tvPrice.text = priceFormatted
            binding.tvPrice.setTextColor(
                if (discountExisted) ThemeColors.blueOrWhite(binding.tvPrice.context)
                else ContextCompat.getColor(binding.tvPrice.context, R.color.font_primary_default)
            )
            if (discountExisted) {
                listOf(
                    binding.tvPriceOld,
                    binding.mcDiscount,
                    binding.ivStrokeCashbackDefault
                ).showAll()
                // The threshold is checked on the discounted price, not the old price: for
                // example, 120000 shrinks the struck-out price to 12sp.
                if (priceWithDiscount >= 100_000) {
                    binding.tvPriceOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                } else {
                    binding.tvPriceOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
                binding.tvPriceOld.text =
                    if (shouldShow) {
                        PriceFormatter.formatCredits(
                            amount = priceWithNoDiscount,
                            withSuffix = true,
                            shouldShow = false,
                            allowRounding = true
                        )
                    } else {
                        PriceFormatter.formatPrice(priceWithNoDiscount, fractionalPart = false)
                    }

                binding.tvDiscount.text = getString(
                    R.string.class_item_your_discount,
                    if (shouldShow) {
                        PriceFormatter.formatCredits(
                            amount = discountAmount,
                            withSuffix = true,
                            shouldShow = false,
                            allowRounding = true
                        )
                    } else {
                        PriceFormatter.formatPrice(discountAmount, fractionalPart = false)
                    }
                )
                // Posted rather than applied now, because the shift needs laid-out positions of
                // tvPrice and rlPriceOld. The gap is 8dp.
                postTextAlignment(binding.tvPrice, binding.rlPriceOld, 8)
            } else {
                // Clears any shift left by an earlier discounted bind and restores the default
                // old-price size.
                binding.tvPrice.translationY = 0f
                binding.tvPriceOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                listOf(
                    binding.tvPriceOld,
                    binding.mcDiscount,
                    binding.ivStrokeCashbackDefault
                ).hideAll()
            }
        }

        // Re-applies the label and click handler, so this path does not depend on what bind() or
        // an earlier state set.
        binding.btnSmall.text = binding.btnSmall.getViewString(R.string.book)
        binding.btnSmall.onClick { actionBookSchedule.invoke() }

        binding.btnFull.hide()
    }

    /**
     * Shows the class cancellation dialog. The message depends on the time left before the class,
     * on how it was paid and on the friend invite status.
     */
    fun bindBookingState(classModel: ClassModel) {
        val fragmentManager = fragmentManager
        // Free classes are treated as if they were more than half a day away, so no late-cancel
        // wording applies to them.
        val allowedMoreThanHalfDay =
            classModel.isFree() || DateUtils.isMoreThanHalfDayAway(
                DateUtils.parseDate(classModel.notNullableStartTime)
            )
        val invite = classModel.booking?.friendInvite?.invite
        val isPaidFromAccount = classModel.booking?.isPaidFromAccount == true

        // Nothing is shown while a fragment tagged CancelClassBottomDialog is already present, so
        // repeated taps do not stack dialogs.
        if (fragmentManager.findFragmentByTag("CancelClassBottomDialog") == null) {

            // Branch order matters: a free class gets an empty message even when it starts within
            // half a day. Account versus card wording applies only when cancelling is not late.
            val partialMessage = when {
                classModel.isFree() -> {
                    ""
                }

                allowedMoreThanHalfDay.not() -> {
                    getViewString(R.string.cancel_class_confirmation_fm3_hours_description)
                }

                isPaidFromAccount -> {
                    getViewString(
                        R.string.cancel_class_confirmation_fm3_account_return_payment
                    )
                }

                else -> {
                    getViewString(
                        R.string.cancel_class_confirmation_fm3_card_return_payment
                    )
                }
            }
            // An accepted or initial friend invite replaces the payment message entirely. Example:
            // paid by card, two hours away, invite accepted gives the accepted-hours text. Other
            // invite statuses fall back to partialMessage.
            val inviteMessage = invite?.run {
                when {
                    status == ru.privafen.mobile.network.api.models.invite_friend.Status.accepted -> {
                        if (allowedMoreThanHalfDay) getViewString(R.string.cancel_class_confirmation_with_friend_accepted_message)
                        else getViewString(R.string.cancel_class_confirmation_with_friend_accepted_hours_message)
                    }

                    status == ru.privafen.mobile.network.api.models.invite_friend.Status.initial -> {
                        if (allowedMoreThanHalfDay) getViewString(R.string.cancel_class_confirmation_with_friend_message)
                        else getViewString(R.string.cancel_class_confirmation_with_friend_hours_message)
                    }

                    else -> null
                }
            }
            val message = inviteMessage ?: partialMessage

            ScreenRouter.showCancelClass(fragmentManager, message)
        }
    }

    /**
     * Sets up the buttons and hints for the class status.
     */
    fun bindClassState(classModel: ClassModel, friendInviteData: CanInviteData?) {
        // While the Ultra-only overlay is visible, nothing else is reset or shown; only the tint
        // is set.
        if (binding.layoutUltraOnly.root.isVisible) {
            setButtonTint(ThemeColors.accentActive(context))
            return
        }

        // Every optional hint is hidden and the container is shown first, so each branch below
        // starts from the same state on a reused view.
        binding.clPlusCashback.hide()
        binding.clPlusBookingDiscount.hide()
        binding.mcClassCashback.hide()
        binding.tvWaitingHint.hide()
        binding.mcUnavailableBook.hide()
        binding.viewBottomContainer.show()

        // A pending review or a repeatable booking takes precedence over the status code. The
        // review case opens the review screen; the repeat case opens the class's studio if it has
        // one.
        if (classModel.booking?.needReview == true || canRepeatBooking(classModel)) {
            binding.llSmall.hide()
            binding.btnFull.also { button ->
                button.show()
                button.applyPrimaryButtonStyle()
                if (classModel.booking?.needReview == true) {
                    button.text = button.getViewString(R.string.class_item_book_need_review)
                    button.setOnClickListener { ScreenRouter.openSendReview(button.context, classModel) }
                } else {
                    button.text = button.context.getString(R.string.class_item_repeat_book)
                    button.onClick {
                        classModel.studio?.let { studio -> ScreenRouter.openStudio(button.context, studio) }
                    }
                }
            }
            setButtonTint(ThemeColors.accentActive(context))
            return
        }

        // A null or unlisted status code matches no branch. The view then keeps the reset state
        // and the tint from an earlier bind.
        when (classModel.status?.code) {
            Status.CODE_FREE -> bindFreeState()

            Status.CODE_AVAILABLE, Status.CODE_CANCELED -> bindPaidState(classModel)

            Status.CODE_ALREADY_BOOKED -> {
                binding.llSmall.hide()
                val booking = classModel.booking
                // An invite counts if either the booking or the separately loaded CanInviteData
                // allows creating one or already holds one.
                val hasFriendInvite = booking?.friendInvite?.availableForCreation == true
                        || booking?.friendInvite?.invite != null
                        || friendInviteData?.availableForCreation == true
                        || friendInviteData?.invite != null
                // In credit mode the invite option is ignored. The cancel button is danger-styled
                // when no invite is possible and gray otherwise.
                val canInviteFriend = hasFriendInvite && !PriceFormatter.isCreditMode()

                binding.btnFull.show().also { button ->
                    button.text = button.getViewString(R.string.activity_class_item_cancel_button_text)
                    button.onClick { showCancelDialog(classModel) }
                    if (!canInviteFriend) button.styleButtonDanger() else button.applyGrayButtonStyle()
                }
                setButtonTint(ThemeColors.accentActive(context))
            }

            Status.CODE_NOT_AVAILABLE -> bindUnavailableState(classModel)

            Status.CODE_NO_VACANCIES, Status.CODE_IS_IN_WAITING_LIST -> {
                val inWaitingList = classModel.isInWaitingList
                binding.llSmall.hide()
                // When the waiting list is allowed, the button toggles the subscription. If it is
                // not allowed, a user still in the list while seats are free gets the normal paid
                // booking; anything else is unavailable.
                if (classModel.waitingListAlowed) {
                    binding.btnFull.also { button ->
                        button.text =
                            if (inWaitingList) button.context.getString(R.string.waiting_unsubscribe)
                            else button.context.getString(R.string.waiting_subscribe)
                        button.show()
                        button.applyPrimaryButtonStyle()
                        // inWaitingList is captured at bind time, so the callback gets the state
                        // shown on the button, not a value re-read at click time.
                        button.onClick { actionChangeWaitingMode.invoke(inWaitingList, classModel.id) }
                    }
                    binding.tvWaitingHint.show()
                    binding.tvWaitingHint.text =
                        if (inWaitingList) getViewString(R.string.dialog_add_to_wait_list_message)
                        else getViewString(R.string.subscribe_to_waiting_hint)
                    setButtonTint(ThemeColors.getWarningButtonColor(context))
                } else if (classModel.vacanciesCount > 0 && inWaitingList) {
                    bindPaidState(classModel)
                } else {
                    bindUnavailableState(classModel)
                }
            }
        }
    }

    fun bindMoreInfo(studio: Studio) {
        if (UltraManager.isUltraStudio(studio)) {
            // Non-Ultra studios leave layoutUltraOnly's visibility as it was; only Ultra studios
            // set it, visible when locked.
            binding.layoutUltraOnly.root.setVisibleIf(UltraManager.isUltraOnlyStudioLocked(studio))
            binding.layoutUltraOnly.tvMoreInfo.onClick { ScreenRouter.openUltraInformation(fragmentManager) }
        }
    }

    fun bindFreeState() {
        binding.llSmall.hide()

        binding.btnFull.show().apply {
            this.text = context.getString(R.string.class_item_book_free)
            applyPrimaryButtonStyle()
            onClick { actionBookSchedule.invoke() }
        }
        setButtonTint(ThemeColors.accentActive(context))
    }

    fun bindPaidState(classModel: ClassModel) {
        // The free check is repeated because AVAILABLE, CANCELED and the waiting-list path all
        // arrive here without checking the price.
        if (classModel.isFree()) bindFreeState()
        else {
            setButtonTint(ThemeColors.accentActive(context))

            setupButtonAllowedBook(classModel)
        }
    }

    fun bindUnavailableState(classModel: ClassModel) {
        // The whole bottom container is hidden and replaced by the unavailable card. The server
        // hint is used when it is non-empty, otherwise a generic string.
        listOf(binding.viewBottomContainer).hideAll()
        binding.mcUnavailableBook.show().apply {
            binding.tvUnavailableBook.text =
                classModel.status?.hint?.takeIf { it.isNotEmpty() } ?: getViewString(R.string.not_available)
        }
        setButtonTint(ThemeColors.accentActive(context))
    }

    // Returns 0 when detached. Otherwise it measures the container at an exact width with
    // unbounded height. The width falls back from its own width to the parent's, then to the
    // screen width. The call overwrites the container's measured size until the next layout pass.
    fun getViewHeight(): Int {
        val root = binding.container

        if (!root.isAttachedToWindow) return 0

        val width = root.width.takeIf { it > 0 }
            ?: (root.parent as? View)?.width?.takeIf { it > 0 }
            ?: root.resources.displayMetrics.widthPixels

        root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )

        return root.measuredHeight
    }

    fun setButtonTint(color: Int) {
        binding.llPrice.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Clicks the booking button that is currently shown.
     */
    fun performBookClick() {
        // Each button is checked on its own. btnSmall is gated on its parent group llSmall, not on
        // itself, because only the group is hidden and shown.
        binding.btnFull.takeIf { it.isVisible }?.callOnClick()
        binding.btnSmall.takeIf { binding.llSmall.isVisible }?.callOnClick()
    }

    fun bindPlusCashback(classModel: ClassModel, haveCorporate: Boolean) {
        // The available Plus feature and the purchased Plus come from different session reads. The
        // offers below require that nothing has been purchased yet.
        val privafenPlus = userProfileStorage.getFeaturesExtended()?.privafenPlus
        val privafenPlusPurchased = userProfileStorage.getUserInfo().privafenPlus
        val cashback = classModel.cashback

        // Both offers share every condition except the type flag: positive cashback, no purchase,
        // and either an active balance or history, or a corporate account.
        val isNeedShowPlusBuyCashback = privafenPlus != null
                && privafenPlus.type?.isCashbackType == true
                && cashback > 0
                && privafenPlusPurchased == null
                && (privafenPlus.hasActiveBalanceOrHistory || haveCorporate)

        val isNeedShowBookingDiscount = privafenPlus != null
                && privafenPlus.type?.isBookingDiscountType == true
                && cashback > 0
                && privafenPlusPurchased == null
                && (privafenPlus.hasActiveBalanceOrHistory || haveCorporate)

        // Logging happens only when an offer goes from hidden to shown, so rebinding an already
        // visible offer does not log twice. The else-if logs at most once per call.
        if (isNeedShowPlusBuyCashback && !binding.clPlusCashback.isVisible) {
            AnalyticWrapper.logPlusOfferShown(classModel.id.toString())
        } else if (isNeedShowBookingDiscount && !binding.clPlusBookingDiscount.isVisible) {
            AnalyticWrapper.logPlusOfferShown(classModel.id.toString())
        }

        binding.clPlusCashback.setVisibleIf(isNeedShowPlusBuyCashback)
        if (binding.clPlusCashback.isVisible) {
            binding.clPlusCashback.onClick { actionPlusActivate.invoke(privafenPlus) }
            binding.tvPlusCashbackInfo.text =
                binding.clPlusCashback.context.getString(R.string.class_item_cashback, cashback)

            binding.composableSwitchCashback.setContent {
                createSwitch(classModel, this@ClassItemButtonView, privafenPlus)
            }
        }

        binding.clPlusBookingDiscount.setVisibleIf(isNeedShowBookingDiscount)
        if (binding.clPlusBookingDiscount.isVisible) {
            binding.clPlusBookingDiscount.onClick { actionPlusActivate.invoke(privafenPlus) }
            // Always formatted as credits, regardless of credit mode. Example: credit 500 with
            // cashback 50 shows 450 next to 500.
            binding.tvPricePlusActual.text =
                PriceFormatter.formatCredits(
                    amount = (classModel.credit ?: 0) - cashback,
                    withSuffix = true,
                    shouldShow = false,
                    allowRounding = true
                )
            binding.tvPricePlusOld.text =
                PriceFormatter.formatCredits(
                    amount = (classModel.credit ?: 0),
                    withSuffix = true,
                    shouldShow = false,
                    allowRounding = true
                )
            binding.composableSwitchBookingDiscount.setContent {
                createSwitch(classModel, this@ClassItemButtonView, privafenPlus)
            }
        }

        // A user with a purchased cashback-type Plus sees the cashback badge instead of an offer.
        binding.mcClassCashback.setVisibleIf(
            privafenPlusPurchased != null
                    && cashback > 0
                    && privafenPlusPurchased.type.isCashbackType
        )

        if (binding.mcClassCashback.isVisible) {
            binding.tvClassCashback.text = "+ $cashback"
            binding.tvClassCashback.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The measured text width sets the gradient span. Four evenly spaced colors with three
            // identical ones keep the text blue until two thirds of its width, then blend to
            // purple. CLAMP repeats the edge colors beyond that span.
            val width = binding.tvClassCashback.measuredWidth
            val gradient =
                LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    0f,
                    intArrayOf(
                        ContextCompat.getColor(binding.mcClassCashback.context, R.color.blue_140),
                        ContextCompat.getColor(binding.mcClassCashback.context, R.color.blue_140),
                        ContextCompat.getColor(binding.mcClassCashback.context, R.color.blue_140),
                        ContextCompat.getColor(binding.mcClassCashback.context, R.color.purple_70),
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
            binding.tvClassCashback.paint.shader = gradient
        }

        // This runs after the caller set the default tint, so a visible Plus offer switches
        // llPrice to the Plus accent.
        if (binding.clPlusCashback.isVisible || binding.clPlusBookingDiscount.isVisible) {
            setButtonTint(ThemeColors.plusAccent(context))
        }
    }

    @Composable
    private fun createSwitch(
        model: ClassModel,
        view: ClassItemButtonView,
        data: PrivafenPlusFeatureData?,
    ) {
        PrivafenTheme {
            // The switch stays off; toggling it opens the Plus offer instead
            val isChecked by remember { mutableStateOf(false) }
            // Each tap logs the event and calls the view's stored actionPlusActivate with the
            // feature data; the state itself never flips.
            FmSwitch(isChecked, FmComposeColors.fontPrimaryDefault) {
                AnalyticWrapper.logPlusSwitchClicked(model.id.toString())
                view.actionPlusActivate.invoke(data)
            }
        }
    }

    fun postTextAlignment(
        textView: TextView,
        alignLineBottomToBottomOf: View?,
        desiredBottomGapDp: Int,
    ) {
        // Any alignment still queued for this text view is cancelled, so only the latest request
        // runs.
        pendingRunnables.remove(textView)?.let { textView.removeCallbacks(it) }

        val runnable = Runnable {
            // The runnable removes its own entry before checking, so a bail-out below leaves
            // nothing pending. There is no retry.
            pendingRunnables.remove(textView)

            // Skipped when the text is not laid out, has zero size, or has no lines, or when the
            // target view exists but is not laid out or not visible.
            if (!textView.isLaidOut || textView.width == 0 || textView.height == 0) return@Runnable
            val currentLayout = textView.layout ?: return@Runnable
            if (currentLayout.lineCount < 1) return@Runnable
            if (alignLineBottomToBottomOf != null && (!alignLineBottomToBottomOf.isLaidOut || alignLineBottomToBottomOf.visibility != View.VISIBLE)) {
                return@Runnable
            }

            alignTextBottom(textView, alignLineBottomToBottomOf, desiredBottomGapDp)
        }
        pendingRunnables[textView] = runnable
        textView.post(runnable)
    }

    fun alignTextBottom(
        textView: TextView,
        alignLineBottomToBottomOf: View?,
        desiredBottomGapDp: Int,
    ) {
        val currentLayout = textView.layout ?: return
        if (currentLayout.lineCount < 1) return

        val desiredBottomGapPx = desiredBottomGapDp.dpToPx(textView.context)

        // Only the first line is aligned; it is trimmed so the measured bounds cover glyphs rather
        // than surrounding spaces.
        val line = 0
        val lineStart = currentLayout.getLineStart(line)
        val lineEnd = currentLayout.getLineEnd(line)
        val lineText = textView.text?.subSequence(lineStart, lineEnd)?.toString()
        val firstLine = (lineText ?: "").trim()

        val textBounds = Rect()
        textView.paint.getTextBounds(
            firstLine,
            0,
            firstLine.length,
            textBounds
        )

        // Text bounds are relative to the baseline, so adding bounds.bottom gives the lowest glyph
        // pixel measured from the view's top. For digits without descenders it equals the
        // baseline.
        val firstLineBaseline = textView.baseline + textBounds.bottom
        // The sibling's bottom is used only when both views share a parent, since only then do
        // their coordinates match. Otherwise the text view's own bottom inside its padding is
        // used.
        val targetBottomY = if (alignLineBottomToBottomOf != null && textView.parent == alignLineBottomToBottomOf.parent) {
            alignLineBottomToBottomOf.bottom
        } else {
            textView.bottom - textView.paddingBottom
        }
        val absoluteBaselineY = textView.top + firstLineBaseline
        val targetBaselineY = targetBottomY - desiredBottomGapPx

        // The shift is computed from layout top, not from the current translation, so repeated
        // calls do not accumulate. Example: top 100, glyph bottom 40, target 160, gap 24px gives
        // translationY -4.
        textView.translationY = (targetBaselineY - absoluteBaselineY).toFloat()
    }
}
