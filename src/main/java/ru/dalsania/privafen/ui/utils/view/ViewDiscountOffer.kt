/*
 * A banner view that shows one offer at a time, chosen from the global HomeData and PromoHelper
 * state: a welcome offer, then a first-booking discount, then an active promo. showDiscountOffer
 * clears earlier timers and jobs, fills the texts and click handlers, then starts timers. Setting
 * endTime drives a CountDownTimer that writes the old container's timer text. expiryTime drives a
 * Compose timer inside a bubble that scheduleDelayedBubble slides in after five seconds. Each
 * dismissal or expiry goes through hideDiscountOffer, which resets state and emits this view's
 * visibility on the companion's shared flow.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.common.DateUtils
import app.ui.common.PluralResources
import app.ui.common.enableSwipeToDismiss
import app.ui.common.slideInIfHidden
import ui.binding.ViewDiscountOfferBinding
import app.ui.helpers.ImageHelper
import app.ui.helpers.formatDuration
import home.HomeData
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.PromoHelper
import ru.dalsania.privafen.util.getViewString
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.ui.utils.FmBackgrounds
import app.theme.ThemeAttrs
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show
import ru.privafen.ui.setMargins
import java.util.Date

class ViewDiscountOffer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    //region State

    var endTime: Long? = null
        set(value) {
            // Every assignment restarts the countdown, and assigning null stops it, because
            // startCountDown cancels the old timer first.
            field = value
            startCountDown()
        }
    /**
     * Epoch milliseconds read by startComposeTimer and onAttachedToWindow; it is kept apart from
     * endTime because an autoActivated discount and the welcome offer can expire at a different
     * time.
     */
    private var expiryTime: Long? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Compose state passed to ComposeTimerContent; setting it to false is the only way this class
     * stops that timer.
     */
    private val timerVisible = mutableStateOf(false)

    private val binding = ViewDiscountOfferBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read by formatDuration on every tick, so each branch sets it before assigning endTime starts
     * the timer.
     */
    var getDayFormattedFunction: ((Int) -> String)? = null
    private var bubbleJob: Job? = null

    val title: String
        get() = binding.title.text.toString()

    //endregion

    //region Public API

    fun showDiscountOffer(activity: FragmentActivity, needOpenAutomatically: Boolean) {
        // Clearing first keeps repeated calls from stacking CountDownTimers or bubble jobs from a
        // previous offer.
        resetState()

        // The flag lives in the companion, so a dismissal in any instance hides every banner until
        // setSuppressed(false) or resetDiscountState clears it.
        if (isSuppressed) {
            hide()
            postVisibilityCheck()
            return
        }

        val welcomeOffer = HomeData.welcomeOffer
        val discount = HomeData.firstBookingDiscount

        // The target is chosen when the user clicks, not when the listener is set; if neither
        // condition holds, the click is only logged.
        setOnClickListener {
            AnalyticWrapper.logDiscountOfferClick(title)
            when {
                HomeData.isWelcomeOfferAvailable() -> ScreenRouter.openWelcomeOffer(activity)
                PromoHelper.isPromoActive() -> ScreenRouter.openSubscription(
                    activity,
                    screenParam = SubscriptionScreenParam(true)
                )
            }
        }

        // offer becomes true only when a welcome offer has a non-empty expireDate, because the
        // inner lambda always returns true; otherwise it is null.
        val offer = welcomeOffer?.let { welcome ->
            welcome.expireDate?.takeIf { it.isNotEmpty() }
                ?.let { dateEnd ->
                    PromoHelper.setForcePromo(true)
                    getDayFormattedFunction = { n -> PluralResources.getString(R.plurals.days, n) }
                    endTime = DateUtils.parseServerDateTime(dateEnd).time
                    binding.title.text = getViewString(R.string.welcome_offer_size_of_credits)
                    if (HomeData.isNewVariantInAb()) {
                        binding.containerOld.hide()
                        resetNewVariantViews()
                        // The whole view stays hidden here; scheduleDelayedBubble shows the
                        // binding root and the bubble later.
                        hide()
                        binding.containerNewVariantInAB.enableSwipeToDismiss {
                            isSuppressed = true
                            hideDiscountOffer()
                        }
                        val creditsAmount = with(PriceFormatter) {
                            welcome.creditsLeft.formatCredits()
                        }
                        binding.subtitle.text = context.getString(R.string.welcome_offer_size_of_credits_new_variant_in_ab, creditsAmount)
                        // Throws IllegalArgumentException when the welcome offer has no
                        // creditsExpireDate.
                        val expiryDate = requireNotNull(welcome.creditsExpireDate)
                        val time = DateUtils.parseServerDateTime(expiryDate).time
                        expiryTime = time
                        // Remaining milliseconds: for example, 90000 schedules the bubble and
                        // starts the Compose timer when it appears, while 0 or a negative value
                        // hides the offer at once.
                        when (time - Date().time) {
                            in 1..Long.MAX_VALUE -> {
                                scheduleDelayedBubble(activity, startComposeTimerOnShow = true)
                                binding.actionButton.setOnClickListener {
                                    isSuppressed = true
                                    hideDiscountOffer()
                                }
                            }
                            else -> {
                                hideDiscountOffer()
                            }
                        }
                        setTopMarginDp(0)
                    } else {
                        show()
                        // updatePending is process-wide, so the offer opens automatically at most
                        // once until resetDiscountState clears the flag, and only while the
                        // welcome offer is not activated.
                        if (!PrivafenApp.updatePending && welcome.activated.not() && needOpenAutomatically) {
                            PrivafenApp.updatePending = true
                            callOnClick()
                        }
                        applyDiscountBackground()
                    }
                    applyTimerTextStyle()
                    true
                }
        }

        // The discount is considered only when the welcome branch did not run.
        val discountExpiryAt = if (offer != true) discount?.expiryAt?.takeIf { it.isNotEmpty() } else null

        if (discount != null && discountExpiryAt != null) {
            PromoHelper.setForcePromo(true)
            getDayFormattedFunction = { n -> PluralResources.getString(R.plurals.days, n) }
            endTime = DateUtils.parseServerDateTime(discountExpiryAt).time
            binding.title.text = context.getString(
                R.string.first_booking_discount_size_of_credits,
                FormatUtils.formatPrice(discount.amount, true)
            )

            show()
            if (!PrivafenApp.updatePending && HomeData.isDiscountAutoOpenEnabled() && needOpenAutomatically) {
                PrivafenApp.updatePending = true
                callOnClick()
            }

            // An activated discount with a discountExpireDate uses the bubble; any other discount
            // keeps the old container with its background and countdown.
            if (discount.activated && discount.discountExpireDate != null) {
                binding.containerOld.hide()
                binding.root.show()
                // This is scheduled without startComposeTimerOnShow because startComposeTimer runs
                // right away below.
                scheduleDelayedBubble(activity)
                binding.containerNewVariantInAB.enableSwipeToDismiss {
                    isSuppressed = true
                    hideDiscountOffer()
                }

                binding.subtitle.text = context.getString(
                    R.string.first_booking_discount_time_of_expiration,
                    FormatUtils.formatPrice(discount.amount, true)
                )

                // An auto-activated discount counts down to the same expiryAt that drives endTime;
                // otherwise the separate discountExpireDate is used.
                val expiryAt = if (discount.autoActivated) {
                    discount.expiryAt
                } else {
                    discount.discountExpireDate
                }

                val time = DateUtils.parseServerDateTime(requireNotNull(expiryAt)).time
                expiryTime = time

                when (time - Date().time) {
                    in 1..Long.MAX_VALUE -> {
                        startComposeTimer()
                        binding.actionButton.setOnClickListener {
                            isSuppressed = true
                            hideDiscountOffer()
                        }
                    }

                    else -> {
                        hideDiscountOffer()
                    }
                }
                setTopMarginDp(0)
            } else {
                applyDiscountBackground()
            }

            applyTimerTextStyle()
        } else if (offer == true) {
            // welcome offer is already shown
        } else if (PromoHelper.getPromo()
                ?.takeIf { PromoHelper.isPromoActive() && !PromoHelper.isForcePromo() } != null
        ) {
            show()

            // The promo shows neither timer, only the subtitle text.
            listOf(binding.composeTimer, binding.containerOld).hideAll()

            binding.actionButton.apply {
                setColorFilter(ThemeAttrs.getThemeAttr(context))
                setMargins(0, 0, 0, 0)
            }

            binding.subtitle.apply {
                setTextColor(ThemeAttrs.getThemeAttr(context))
                // Newlines in the formatted label are replaced by spaces so it reads as a single
                // line.
                text = context.getString(
                    R.string.subscription_promo1409_label,
                    requireNotNull(PromoHelper.getPromo()?.percent),
                    DateUtils.formatServerDateTime(PromoHelper.getPromo()?.dateEnd, "dd.MM")
                ).replace("\n", " ")
            }

            scheduleDelayedBubble(activity)

            binding.actionButton.setOnClickListener {
                isSuppressed = true
                hideDiscountOffer()
            }
            ImageHelper.setImage(
                binding.bgImage,
                ImageHelper.getBackgroundDrawable(
                    FmBackgrounds.BG_1409_PROMO
                )
            )
        } else {
            hide()
        }

        // While a bubble job is active, its slide-in callback reports visibility later; otherwise
        // it is reported now.
        if (bubbleJob?.isActive != true) {
            postVisibilityCheck()
        }
    }

    /**
     * Whole seconds come from integer division: 10500 ms left gives 10, while 999 ms gives 0 and
     * hides the offer.
     */
    private fun startComposeTimer() {
        val expiry = expiryTime ?: return
        val currentTime = Date().time
        val secondsLeft = (expiry - currentTime) / 1000
        when {
            secondsLeft > 0 -> {
                timerVisible.value = true
                binding.composeTimer.setContent {
                    MaterialTheme {
                        ComposeTimerContent(secondsLeft, timerVisible, ::hideDiscountOffer)
                    }
                }
            }
            else -> hideDiscountOffer()
        }
    }

    fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null

        endTime?.let { time ->
            val currentTime = Date().time
            val timeLeft = time - currentTime
            // Ticks arrive about once per second until timeLeft runs out.
            countDownTimer = object : CountDownTimer(timeLeft, 1000) {
                override fun onTick(miliseconds: Long) {
                    // A timer that is no longer the current one, or that ticks while the old
                    // container is hidden, cancels itself, so a replaced timer or a bubble layout
                    // stops the ticking.
                    if (this@ViewDiscountOffer.countDownTimer == this &&
                        binding.root.isVisible &&
                        binding.containerOld.isVisible
                    ) {
                        // In the last second the timer stops instead of showing a value; for
                        // example, 900 ms left leaves the previous text in place.
                        if (miliseconds <= 1000) {
                            cancelCountDown()
                        } else {
                            binding.timerText.post {
                                binding.timerText.text = formatDuration(miliseconds, getDayFormattedFunction)
                            }
                        }
                    } else {
                        cancel()
                        cancelCountDown()
                    }
                }

                // Expiry needs no handling here because onTick stops the timer in its last second.
                override fun onFinish() {}
            }.also { timer ->
                timer.start()
            }
        } ?: cancelCountDown()
    }

    /**
     * Остановить и сбросить таймер обратного отсчёта.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun hideComposeTimer() {
        timerVisible.value = false
    }

    /**
     * Job and timer references stay set here; resetState nulls bubbleJob afterwards.
     */
    fun releaseTimers() {
        cancelCountDown()
        hideComposeTimer()
        bubbleJob?.cancel()
    }

    //endregion

    //region Private helpers

    private fun applyDiscountBackground() {
        // A welcome offer that is active or available gets the welcome background; every other
        // case gets the discount background.
        binding.containerOld.background = when {
            HomeData.isWelcomeOfferActive() || HomeData.isWelcomeOfferAvailable() -> ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_WELCOME_PROMO)
            else -> ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_DISCOUNT_PROMO)
        }
        setTopMarginDp(16)
    }

    private fun setTopMarginDp(valueDp: Int) {
        // The dp value is converted to pixels for the top clip: 16 for the old container and 0 for
        // the bubble layouts.
        binding.containerRoot.applyRoundedClipTop(valueDp.dpToPx(context))
    }

    /**
     * Both branches use the same colour and differ only in text size, 14 sp versus 16 sp.
     */
    private fun applyTimerTextStyle() {
        binding.timerText.run {
            if (HomeData.isWelcomeOfferActive() || HomeData.isWelcomeOfferAvailable()) {
                setTextColor(context.getColor(R.color.whiteEver))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                setTextColor(context.getColor(R.color.whiteEver))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
    }

    /**
     * Restarts the timers that onDetachedFromWindow cancelled. A bubble that is already visible
     * resumes its Compose timer; otherwise the bubble is rescheduled, but only when the context is
     * a FragmentActivity.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Companion.isSuppressed.not()) {
            startCountDown()
            if (expiryTime != null && binding.containerNewVariantInAB.isVisible) {
                startComposeTimer()
            } else if (expiryTime != null && bubbleJob?.isActive != true &&
                !binding.containerNewVariantInAB.isVisible
            ) {
                (context as? FragmentActivity)?.let { activity ->
                    scheduleDelayedBubble(activity, startComposeTimerOnShow = true)
                }
            }
        }
    }

    /**
     * Keeps the CountDownTimer and the bubble job from running on after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseTimers()
    }

    private fun resetState() {
        endTime = null
        expiryTime = null
        releaseTimers()
        // Nulling the job makes the bubbleJob?.isActive checks treat it as absent.
        bubbleJob = null
    }

    private fun hideDiscountOffer() {
        resetState()
        binding.root.hide()
        postVisibilityCheck()
    }

    private fun postVisibilityCheck() {
        // post defers the emission until queued visibility changes are applied; tryEmit never
        // suspends, and with one extra buffer slot and DROP_OLDEST it always succeeds.
        post { hideEvents.tryEmit(this.isVisible) }
    }

    fun isBubbleShown(): Boolean =
        binding.root.isVisible && binding.containerNewVariantInAB.isVisible

    /**
     * Clears the offset and fade that a swipe may have left, so a rescheduled bubble appears in
     * place and fully opaque.
     */
    private fun resetNewVariantViews() {
        binding.containerNewVariantInAB.hide()
        binding.containerNewVariantInAB.translationX = 0f
        binding.containerNewVariantInAB.alpha = 1f
    }

    /**
     * Any previous job is cancelled first. repeatOnLifecycle reruns the block each time the
     * activity resumes, so the 5000 ms delay starts over after every pause, while the visibility
     * check prevents a second slide-in.
     */
    private fun scheduleDelayedBubble(activity: FragmentActivity, startComposeTimerOnShow: Boolean = false) {
        bubbleJob?.cancel()
        bubbleJob = activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(5000)
                if (!binding.containerNewVariantInAB.isVisible) {
                    binding.root.show()
                    binding.containerNewVariantInAB.makeInvisible()
                    binding.containerNewVariantInAB.slideInIfHidden(duration = 500) {
                        postVisibilityCheck()
                    }
                    if (startComposeTimerOnShow) {
                        startComposeTimer()
                    }
                }
            }
        }
    }

    //endregion

    companion object {

        /**
         * Shared by every instance; it is read in showDiscountOffer and onAttachedToWindow.
         */
        private var isSuppressed = false

        fun setSuppressed(suppressed: Boolean) {
            isSuppressed = suppressed
        }

        /**
         * Clears all three global flags that showDiscountOffer and the dismiss handlers set, so
         * the next call can suppress, auto-open and force promos again.
         */
        fun resetDiscountState() {
            setSuppressed(false)
            PrivafenApp.updatePending = false
            PromoHelper.setForcePromo(false)
        }

        /**
         * With no replay, collectors receive only emissions made after they subscribe.
         */
        private val hideEvents = MutableSharedFlow<Boolean>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        /**
         * Read-only view of hideEvents for outside collectors.
         */
        val getHideEvents = hideEvents.asSharedFlow()
    }
}
