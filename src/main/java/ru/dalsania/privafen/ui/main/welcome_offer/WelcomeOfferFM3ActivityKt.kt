/*
 * Builds the Compose welcome-offer screen for a ComposeActivity. It shows a scrollable offer image
 * with three info rows and an availability note, a back arrow and a countdown label drawn on top,
 * and two buttons at the bottom. Offer data comes from HomeData and the user profile storage. A
 * coroutine started in the composition listens to FilterEvents.studiosFlow and
 * SubscriptionViewModel_Fm3.deeplinkFlow: it refreshes the promo-code label, activates promo codes
 * that arrive by deep link, and may close the activity. postSubscriptionDeeplink is the producer
 * for that flow: it pushes a stored deep-link promo code that this screen then consumes.
 */
package ru.dalsania.privafen.ui.main.welcome_offer

import android.os.CountDownTimer
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.HomePrefsStorage
import app.ui.helpers.formatHms
import home.HomeData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import payment.PaymentConfig
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionViewModel_Fm3
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import pricing.PriceFormatter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import ru.privafen.common.api.ui.compose.base.BaseComposeLoadingErrorWrapper
import ru.privafen.common.api.ui.compose.components.FmButton
import ru.privafen.common.api.ui.compose.components.FmHorizontalDivider
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.common.api.ui.compose.components.FmImage
import ru.privafen.mobile.network.api.models.WelcomeOffer as WelcomeOfferPaymentData
import ru.privafen.mobile.network.api.models.payment.AssignmentType
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import app.ui.common.DateUtils
import app.ui.common.PluralResources
import java.util.Date

/**
 * Wraps the stored deep-link promo code in DeeplinkData, with false as its first argument, and
 * sets it as the flow's value. When no code is stored, the flow is left untouched. The screen's
 * collector activates the code and then resets the flow, so a posted code is handled once.
 */
internal fun postSubscriptionDeeplink() {
    HomePrefsStorage.getDeepLinkPromoCode()?.let {
        SubscriptionViewModel_Fm3.deeplinkFlow.value =
            DeeplinkWrapper(SubscriptionViewModel_Fm3.DeeplinkData(false, it))
    }
}

/**
 * Closes the activity only when HomeData.hasPayment() is false, so a screen with a payment on
 * record stays open. It is called after studio events and after the success-payment fragment
 * result.
 */
private fun finishIfNoPayment(activity: ComposeActivity) {
    if (!HomeData.hasPayment()) activity.finish()
}

/**
 * The negative 48 dp offset moves the block up visually without changing its measured place in the
 * column. The divider and note below use the same offset so they stay aligned with it.
 */
@Composable
fun CreatePrivafenInfo() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .offset(y = (-48).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the first caption takes a format argument, PaymentConfig.FAILURE_QUERY; the other
        // two strings are used as they are.
        CreatePrivafenInfoItem(R.drawable.ic_pin, stringResource(R.string.welcome_offer_1, PaymentConfig.FAILURE_QUERY))
        CreatePrivafenInfoItem(R.drawable.ic_lightning, stringResource(R.string.welcome_offer_2))
        CreatePrivafenInfoItem(R.drawable.ic_star_border, stringResource(R.string.welcome_offer_3))
    }
}

/**
 * Draws one icon in a rounded badge with its caption centred under it. The 20 dp bottom padding
 * spaces consecutive rows.
 */
@Composable
fun CreatePrivafenInfoItem(@DrawableRes icon: Int, text: String) {
    Column(
        modifier = Modifier.padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: the clip and 36 dp size come first, then a 16 dp rounded
        // background, and the 8 dp padding comes last. The padding shrinks only the glyph, which
        // leaves a 20 dp icon area inside the 36 dp badge.
        FmIcon(
            painter = painterResource(id = icon),
            modifier = Modifier
                .clip(FmShapes.roundedShape(24.dp))
                .size(36.dp)
                .background(
                    color = FmComposeColors.backgroundPrimaryDefault,
                    shape = FmShapes.roundedShape(16.dp)
                )
                .padding(8.dp),
            tint = FmComposeColors.greyScale050
        )

        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            color = FmComposeColors.greyScale050,
            textAlign = TextAlign.Center,
            style = TypographyFM.parentBold
        )
    }
}

/**
 * LocalContext is cast to ComposeActivity, so this screen must be hosted by that activity type or
 * the cast throws.
 */
@Composable
fun WelcomeOfferFM3Screen(viewModel: WelcomeOfferFM3ViewModel = viewModel()) {
    val activity = LocalContext.current as ComposeActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    // Created on first use, either from the promo-code button or from a deep-link code. It gets
    // the activity's fragment manager and the tag welcomeOffer.
    val promoCodeInteractor by lazy {
        PromoCodeInteractor(activity.supportFragmentManager, "welcomeOffer", activity)
    }

    // True when the profile holds an active promo code of any assignment type other than
    // bookingDiscount; a booking-discount code counts as no code. The flag picks the second
    // button's label and is recomputed on each studios event.
    var haveActivePromocode by remember {
        mutableStateOf(
            viewModel.userProfileStorage.getUserInfo().activePromocode
                ?.takeIf { it.assignmentType != AssignmentType.bookingDiscount } != null
        )
    }
    // Read once and remembered, so a later change in HomeData does not alter the note or the main
    // button until the screen re-enters composition.
    val isWelcomeOfferAvailable by remember { mutableStateOf(HomeData.isWelcomeOfferAvailable()) }
    var timer: CountDownTimer? = null
    // Starts as the welcome_offer_start_time string and is replaced with formatHms output on each
    // tick.
    var timerText by remember { mutableStateOf(activity.getString(R.string.welcome_offer_start_time)) }

    // Cancels any running countdown and drops the reference, so a later start does not leave two
    // timers ticking.
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    // Counts down from now to endTime in one-second steps. For an end five seconds away, ticks
    // near 5000, 4000, 3000 and 2000 ms update the label. The tick at or below 1000 ms cancels the
    // timer, so the last shown value stays. If the end is already past, CountDownTimer goes
    // straight to the empty onFinish and the label keeps its start text. A null endTime only stops
    // a running timer.
    fun startTimer(endTime: Long?) {
        endTime?.let { end ->
            object : CountDownTimer(end - Date().time, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (millisUntilFinished <= 1000L) {
                        stopTimer()
                        return
                    }
                    timerText = formatHms(millisUntilFinished)
                }

                override fun onFinish() {}
            }.also { timer = it }.start()
        } ?: stopTimer()
    }

    val isFirstBookingAvailable = !HomeData.isFirstBookingDiscountUsed()
    // Falls back to 500 when there is no discount or its amount is zero or less. Only an amount of
    // exactly 1000 selects the alternate offer image; every other value uses the default image.
    val discountAmount = HomeData.firstBookingDiscount?.amount?.takeIf { it > 0 } ?: 500
    val offerImage = if (discountAmount == 1000) R.drawable.ic_offer_fm3_1000 else R.drawable.ic_offer_fm3

    val textMeasurer = rememberTextMeasurer()
    // Width of the timer label, measured on its initial text
    val timerTextWidth = with(LocalDensity.current) {
        // The label uses the same textMParentMedium style, so this fixed width matches it and the
        // badge does not resize as tick values change.
        textMeasurer.measure(
            activity.getString(R.string.welcome_offer_start_time),
            TypographyFM.textMParentMedium
        ).size.width.toDp()
    }

    // Runs once per entry into composition. The block is re-entered each time the activity reaches
    // lifecycleState, and both flows are launched into the repeatOnLifecycle scope.
    LaunchedEffect(Unit) {
        activity.repeatOnLifecycle(activity.lifecycleState) {
            // On each studios event, reloads the promo-code flag from the profile. It then applies
            // the no-payment close check only while no SuccessPaymentBottomDialog is among the
            // activity's fragments, so the activity stays open while that dialog is showing.
            FilterEvents.studiosFlow.onEach {
                haveActivePromocode = viewModel.userProfileStorage.getUserInfo().activePromocode
                    ?.takeIf { it.assignmentType != AssignmentType.bookingDiscount } != null

                val fragments = activity.supportFragmentManager.fragments
                if (fragments.filterIsInstance<SuccessPaymentBottomDialog>().isEmpty()) {
                    finishIfNoPayment(activity)
                }
            }.launchIn(this)

            SubscriptionViewModel_Fm3.deeplinkFlow.onEach { deeplinkWrapper ->
                (deeplinkWrapper.data as SubscriptionViewModel_Fm3.DeeplinkData?)?.let {
                    // Only a non-null promocode is activated, and its success screen is shown
                    // through the activity's fragment manager.
                    it.promocode?.let { code ->
                        promoCodeInteractor.activatePromoCode(
                            code,
                            fragmentManagerForShowSuccess = activity.supportFragmentManager
                        )
                    }
                    // Resetting to a wrapper with null data after handling keeps the same code
                    // from being activated again when the flow is collected anew.
                    SubscriptionViewModel_Fm3.deeplinkFlow.value = DeeplinkWrapper(null)
                }
            }.launchIn(this)
        }
    }

    // Any result posted under this key closes the activity if HomeData still reports no payment;
    // the result bundle is ignored.
    activity.supportFragmentManager.setFragmentResultListener("result_success_payment_screen", activity) { _, _ ->
        finishIfNoPayment(activity)
    }

    // The welcome offer expiry takes precedence over the first booking discount one
    val expireTimeString = HomeData.welcomeOffer?.expireDate?.takeIf { it.isNotEmpty() }
        ?: HomeData.firstBookingDiscount?.expiryAt?.takeIf { it.isNotEmpty() }
    // With no expiry string from either source, no timer runs and the label keeps its start text.
    if (expireTimeString != null) {
        // Keyed on the expiry string, so a different value disposes the old timer and starts a new
        // one. Leaving composition also cancels the timer.
        DisposableEffect(expireTimeString) {
            startTimer(DateUtils.parseServerDateTime(expireTimeString).time)
            onDispose { stopTimer() }
        }
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        BaseComposeLoadingErrorWrapper(viewModel.viewState, fillMaxSize = true) {
            Box(
                modifier = Modifier
                    .background(FmComposeColors.backgroundSecondaryDefault)
                    .fillMaxSize()
            ) {
                FmImage(
                    painter = painterResource(id = R.drawable.bg_offer_fm3),
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )

                Column {
                    // Takes the height left over after the two buttons, so the buttons stay pinned
                    // at the bottom while the offer content scrolls inside this area.
                    Box(modifier = Modifier.weight(1f)) {
                        Box(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // The 96 dp top padding leaves room for the arrow and timer row, which
                            // is drawn over this scrolling content in the same Box.
                            Column(modifier = Modifier.padding(top = 96.dp)) {
                                FmIcon(
                                    painter = painterResource(id = offerImage),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .offset(y = (-8).dp)
                                )

                                CreatePrivafenInfo()

                                // The divider and note appear only when at least one of the two
                                // offers can still be used.
                                if (isWelcomeOfferAvailable || isFirstBookingAvailable) {
                                    FmHorizontalDivider(
                                        color = FmComposeColors.dividerPrimary,
                                        modifier = Modifier
                                            .padding(horizontal = 36.dp)
                                            .offset(y = (-48).dp)
                                    )

                                    // The welcome offer takes priority when both are available;
                                    // its note uses the days of availability. Otherwise the note
                                    // shows the first booking discount's amount and its days after
                                    // activation. Missing data defaults to 0, and this amount does
                                    // not take the 500 fallback used for discountAmount.
                                    val timeSpendText = if (isWelcomeOfferAvailable) {
                                        stringResource(
                                            R.string.welcome_offer_time_spend,
                                            PluralResources.getString(
                                                R.plurals.days_possessive_case,
                                                HomeData.welcomeOffer?.daysOfOfferAvailability ?: 0
                                            )
                                        )
                                    } else {
                                        val discountText = PriceFormatter.formatAmount(
                                            HomeData.firstBookingDiscount?.amount ?: 0
                                        )
                                        stringResource(
                                            R.string.first_booking_discount_time_spend,
                                            discountText,
                                            PluralResources.getString(
                                                R.plurals.days,
                                                HomeData.firstBookingDiscount?.availableAfterActivation ?: 0
                                            )
                                        )
                                    }

                                    Text(
                                        text = timeSpendText,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 56.dp, top = 16.dp, end = 56.dp)
                                            .offset(y = (-48).dp),
                                        color = FmComposeColors.textSecondary,
                                        textAlign = TextAlign.Center,
                                        style = TypographyFM.parentBold
                                    )
                                }
                            }
                        }

                        // Declared after the scroll Box inside the same parent, so it is drawn on
                        // top of the content, 64 dp from the top.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 64.dp, end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            FmIcon(
                                painter = painterResource(id = R.drawable.ic_arrow_simple_left),
                                modifier = Modifier
                                    .clip(FmShapes.roundedShape(16.dp))
                                    .clickable {
                                        // Logs the close event before finishing the activity.
                                        AnalyticWrapper.logWelcomeOfferClosed()
                                        activity.finish()
                                    }
                                    .size(32.dp)
                                    .background(
                                        color = FmComposeColors.backgroundPrimaryDefault,
                                        shape = FmShapes.roundedShape(16.dp)
                                    )
                                    .padding(4.dp),
                                tint = FmComposeColors.greyScale050
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            // The width is the measured start-text width plus 32 dp, and maxLines
                            // is 1, so a longer tick string is clipped rather than wrapped.
                            Text(
                                text = timerText,
                                modifier = Modifier
                                    .width(timerTextWidth + 32.dp)
                                    .background(
                                        color = FmComposeColors.greyScale050,
                                        shape = FmShapes.roundedShape(16.dp)
                                    )
                                    .padding(vertical = 8.dp),
                                color = FmComposeColors.textPrimaryInverse,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = TypographyFM.textMParentMedium
                            )
                        }
                    }

                    // When neither offer is available, the button only confirms and closes.
                    // Otherwise it shows discountAmount, so with no discount data the label shows
                    // the formatted 500.
                    val offerButtonText = if (!isWelcomeOfferAvailable && !isFirstBookingAvailable) {
                        stringResource(R.string.welcome_offer_great)
                    } else {
                        stringResource(
                            R.string.welcome_offer_get_trial_credits,
                            PriceFormatter.formatAmount(discountAmount)
                        )
                    }

                    FmButton(
                        text = offerButtonText,
                        onClick = {
                            val state = if (HomeData.isSubscriptionPromoCode()) {
                                SuccessPaymentBottomDialog.Companion.State.SubscriptionPromoCode
                            } else {
                                SuccessPaymentBottomDialog.Companion.State.Default
                            }
                            if (!isWelcomeOfferAvailable && !isFirstBookingAvailable) {
                                activity.finish()
                            } else {
                                // Once the view model returns a response, the success dialog is
                                // shown with a new WelcomeOffer model carrying that response. Its
                                // fragment result then reaches the listener registered above.
                                viewModel.activateWelcomeOffer { response ->
                                    ScreenRouter.showSuccessPayment(
                                        activity.supportFragmentManager,
                                        SuccessPaymentScreenParam(
                                            state,
                                            WelcomeOfferPaymentData().apply {
                                                // The response is stored only when transientData on
                                                // the new object is non-null.
                                                transientData?.successPaymentResponse = response
                                            }
                                        )
                                    )
                                }
                            }
                        },
                        modifier = Modifier.padding(top = 16.dp)
                    )

                    // Only the label depends on haveActivePromocode; a click always opens the
                    // promo-code dialog. The navigation-bar insets keep the button above the
                    // system bar.
                    FmButton(
                        text = stringResource(
                            if (haveActivePromocode) R.string.btn_already_activated_promo
                            else R.string.profile_item_promo_code
                        ),
                        onClick = { promoCodeInteractor.showPromoCodeDialog() },
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 32.dp)
                            .windowInsetsPadding(WindowInsets.navigationBars),
                        backgroundColor = FmComposeColors.buttonSecondary,
                        textColor = FmComposeColors.greyScale050
                    )
                }
            }
        }
    }
}
