/*
 * Renders one class as a tappable card: a ClassItem summary on top, then a row with a status line
 * and either an action button or a price block. Every choice goes through the helper functions
 * below, and each one resolves the status code the same way: the booking's status wins over the
 * class's own status. For each code, getBtnState and getTextBtnTextAndColor either both return a
 * value or both return null, so the card shows a coloured button when there is one and falls back
 * to the price block otherwise. The available, free and waiting-list branches also read the stored
 * trial data, so the same class can render differently once that data changes.
 */
package ru.dalsania.privafen.ui.compose.components

import android.content.Context

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import ru.dalsania.privafen.R
import ru.privafen.common.api.CommonMain
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.AppShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography
import ru.privafen.common.api.ui.compose.utils.fmShadow
import ru.privafen.common.api.utils.placesPlural
import ru.privafen.common.api.utils.priceInfo
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status

/**
 * Tapping the card calls actionClassItemClick. Tapping the inner button sends an over class to the
 * review or repeat listener, and sends every other status back to actionClassItemClick. When a
 * listener is null, the tap on an over class does nothing.
 */
@Composable
fun FmSateClassItem(
    classModel: ClassModel,
    isNeedInitShields: Boolean = true,
    isNeedInitStudioInfo: Boolean = true,
    isNeedAddTopPadding: Boolean = false,
    trainer: String? = null,
    sendReviewClickListener: (() -> Unit)? = null,
    repeatClickListener: (() -> Unit)? = null,
    actionClassItemClick: () -> Unit
) {
    // Sharing one interaction source between the card's clickable and collectIsPressedAsState is
    // what lets a press drive the animation below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Despite its name, elevation is a scale factor: 0.95 while pressed and 1 otherwise, animated
    // between the two. The clickable sets indication to null, so this shrink is the only press
    // feedback.
    val elevation by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        label = "elevation"
    )
    val context = LocalContext.current

    // The outer Box adds a fixed 16 dp gap above each card, separate from the inner top padding
    // that isNeedAddTopPadding controls.
    Box(modifier = Modifier.padding(top = 16.dp)) {
        // The order of the modifiers matters. Scale and shadow come before the clip, so the shadow
        // is drawn outside the rounded shape. The clickable comes before the final padding, so the
        // whole card, padding included, reacts to taps.
        Column(
            modifier = Modifier
                .scale(elevation)
                .fmShadow(
                    alpha = 0.08f,
                    borderRadius = 24.dp,
                    shadowRadius = 16.dp,
                    offsetY = 4.dp,
                    spread = 1.dp
                )
                .clip(AppShapes.rounded(24.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppColors.background, AppShapes.rounded(24.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { actionClassItemClick() }
                .padding(
                    top = if (isNeedAddTopPadding) 32.dp else 16.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This resolves the code once for the click handler below; the helper functions
            // resolve it again on their own.
            val classStatus = classModel.booking?.status?.code ?: classModel.status?.code

            ClassItem(
                classModel = classModel,
                isNeedInitShields = isNeedInitShields,
                isNeedInitStudioInfo = isNeedInitStudioInfo,
                trainer = trainer
            )

            // The status text takes weight 1, so it fills the space left over and the button keeps
            // its natural width on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // text
                getStatusTextAndColor(
                    context,
                    classModel
                )?.let {
                    // The text appears only when getStatusTextAndColor returns a pair, which
                    // happens for the listed status codes; an unknown code leaves the row with
                    // just the button.
                    Text(
                        text = it.first,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = it.second,
                        style = FmTypography.bodySmall()
                    )
                }

                // btn
                Box(
                    modifier = Modifier
                        .clip(AppShapes.rounded(18.dp))
                        .clickable {
                            // The order of these branches matters. The review check must come
                            // before the plain over check, or an over class that needs a review
                            // would fall through to the repeat listener.
                            when {
                                classStatus == Status.CODE_OVER && classModel.booking?.needReview == true ->
                                    sendReviewClickListener?.invoke()
                                classStatus == Status.CODE_OVER -> repeatClickListener?.invoke()
                                else -> actionClassItemClick()
                            }
                        }
                        .border(1.dp, AppColors.border, AppShapes.rounded(18.dp))
                        .padding(2.dp)
                        .background(AppColors.background, AppShapes.rounded(16.dp))
                ) {
                    // Because the button colour and the button text are null together for every
                    // status, an empty button cannot appear here: either both render, or the elvis
                    // branch shows the price block.
                    getBtnState(classModel)?.let { btnColor ->
                        getTextBtnTextAndColor(
                            context,
                            classModel
                        )?.let { stateNew ->
                            Row(
                                modifier = Modifier
                                    .background(btnColor, AppShapes.rounded(16.dp))
                                    .padding(horizontal = 6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stateNew.first,
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp, vertical = 8.dp)
                                        .wrapContentHeight(),
                                    color = stateNew.second,
                                    style = FmTypography.bodyMedium()
                                )
                                // The arrow is drawn only when getArrowState returns a pair whose
                                // first value is true. For an over class that happens only while a
                                // review is needed and none has been left yet.
                                getArrowState(classModel)?.let { arrowState ->
                                    if (arrowState.first) {
                                        FmIcon(
                                            painterResource(R.drawable.ic_arrow_simple_right_24),
                                            tint = arrowState.second
                                        )
                                    }
                                }
                            }
                        }
                    } ?: Row(verticalAlignment = Alignment.CenterVertically) {
                        // no button state: price with an arrow
                        Column(modifier = Modifier.padding(start = 14.dp)) {
                            // The struck-through old price and the discount percentage appear only
                            // when priceInfo reports an old price.
                            priceInfo(classModel).old?.let {
                                Row(
                                    modifier = Modifier.padding(bottom = 2.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = it,
                                        style = FmTypography.labelMedium()
                                            .copy(textDecoration = TextDecoration.LineThrough)
                                    )

                                    // The percentage uses integer maths: 100 -
                                    // credit*100/creditOriginal. With creditOriginal 200 and
                                    // credit 150 that is 100 - 15000/200 = 25, shown as "25 %". A
                                    // null credit falls back to creditOriginal and gives 0. A null
                                    // or zero creditOriginal skips the division and shows "0 %".
                                    Text(
                                        text = "${classModel.creditOriginal?.takeIf { it != 0 }?.let { 100 - (classModel.credit ?: it) * 100 / it } ?: 0} %",
                                        modifier = Modifier
                                            .padding(start = 2.dp)
                                            .wrapContentHeight(),
                                        color = AppColors.textPrimary,
                                        style = FmTypography.labelMedium()
                                    )
                                }
                            }

                            // A missing actual price renders as an empty string instead of hiding
                            // the line, so the column keeps its layout.
                            Text(
                                text = priceInfo(classModel).actual ?: "",
                                color = AppColors.textPrimary,
                                style = FmTypography.labelSmall()
                            )
                        }

                        // This accent circle with an arrow ends the price block and always appears
                        // when no button state applies.
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .size(32.dp)
                                .clip(AppShapes.rounded(24.dp))
                                .background(AppColors.accent, AppShapes.rounded(24.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            FmIcon(
                                painterResource(R.drawable.ic_arrow_simple_right_24),
                                tint = AppColors.onAccent
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns whether to show the trailing arrow and what colour it takes; null means no arrow. Booked
 * and confirmed classes never get one, and missed, cancelled, full and unavailable classes get the
 * secondary-coloured arrow.
 */
@Composable
fun getArrowState(classModel: ClassModel): Pair<Boolean, Color>? {
    val classStatus = classModel.booking?.status?.code ?: classModel.status?.code

    return when (classStatus) {
        Status.CODE_AVAILABLE, Status.CODE_FREE ->  getArrowStateForAvailableFree(classModel, classStatus)
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED -> null
        Status.CODE_OVER -> {
            Pair(
                classModel.booking?.needReview == true && classModel.booking?.isReviewLeft == false,
                AppColors.onAccent
            )
        }
        Status.CODE_MISSED, Status.CODE_CANCELED, Status.CODE_NO_VACANCIES ->
            getArrowStateMoreInformationBtn()
        // A waiting-list entry with open places is handled like an available class, so it can
        // offer free booking again. With no places left, it gets the more-information arrow.
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            getArrowStateForAvailableFree(classModel, classStatus)
        } else {
            getArrowStateMoreInformationBtn()
        }
        Status.CODE_NOT_AVAILABLE ->
            getArrowStateMoreInformationBtn()
        else -> null
    }
}

/**
 * Shows an arrow in the accent-contrast colour when the class is free, or when a trial is
 * available, not yet enabled, and the class credit (null counts as 0) fits in creditsLeft. For
 * example, a credit of 3 with 5 credits left qualifies, while 6 does not. The same condition
 * appears in getBtnStateForAvailableFree and getTextBtnTextAndColorForAvailableFree, and they must
 * stay in step.
 */
@Composable
fun getArrowStateForAvailableFree(classModel: ClassModel, classStatus: String?): Pair<Boolean, Color>? {
    val trialData = CommonMain.storage().trialData
    val credit = classModel.credit ?: 0
    return when {
        (classStatus == Status.CODE_FREE || (trialData != null && trialData.isTrialAvailable &&
                !trialData.isTrialEnabled && credit <= trialData.creditsLeft)) -> {
            Pair(
                true,
                AppColors.onAccent
            )
        }
        else -> null
    }
}

/**
 * This is the shared arrow state for every "more details" button, shown in the secondary text
 * colour.
 */
@Composable
fun getArrowStateMoreInformationBtn() = Pair(
    true,
    AppColors.textSecondary
)


/**
 * Chooses the fill colour of the action button, or null when the card should show the price block
 * instead. The branches mirror getTextBtnTextAndColor code for code.
 */
@Composable
fun getBtnState(classModel: ClassModel): Color? {
    val classStatus = classModel.booking?.status?.code ?: classModel.status?.code

    return when (classStatus) {
        Status.CODE_AVAILABLE, Status.CODE_FREE ->  getBtnStateForAvailableFree(classModel, classStatus)
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED -> AppColors.statusSuccess
        Status.CODE_OVER -> AppColors.accent
        Status.CODE_MISSED, Status.CODE_CANCELED, Status.CODE_NO_VACANCIES ->
            getBtnStateMoreInformationColor()
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            getBtnStateForAvailableFree(classModel, classStatus)
        } else {
            getBtnStateMoreInformationColor()
        }
        Status.CODE_NOT_AVAILABLE -> getBtnStateMoreInformationColor()
        else -> null
    }
}

/**
 * Checks the same free or trial condition as the arrow and text helpers, and returns null when the
 * class must be paid for, which is what makes the card show the price block.
 */
fun getBtnStateForAvailableFree(classModel: ClassModel, classStatus: String?): Color? {
    val trialData = CommonMain.storage().trialData
    val credit = classModel.credit ?: 0
    return when {
        (classStatus == Status.CODE_FREE || (trialData != null && trialData.isTrialAvailable &&
                !trialData.isTrialEnabled && credit <= trialData.creditsLeft)) -> Color.e()
        else -> null
    }
}

/**
 * A "more details" button fills with the card background, so it appears as an outlined button with
 * no colour of its own.
 */
@Composable
fun getBtnStateMoreInformationColor() = AppColors.background

/**
 * Builds the status line to the left of the button. status holds the booking's status text or else
 * the class's hint. The cancelled and not-available branches show it and fall back to a resource
 * string when both are missing.
 */
@Composable
fun getStatusTextAndColor(context: Context, classModel: ClassModel): Pair<String, Color>? {
    val status = classModel.booking?.status?.text ?: classModel.status?.hint
    val classStatus = classModel.booking?.status?.code ?: classModel.status?.code

    return when (classStatus) {
        Status.CODE_AVAILABLE, Status.CODE_FREE ->  getStatusTextAndColorForAvailableFree(classModel, context)
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED ->
            Pair(context.getString(R.string.view_states_class_booked), AppColors.statusSuccess)
        // An over or missed class shows only the booking's own status text; with no booking, the
        // text is empty.
        Status.CODE_OVER, Status.CODE_MISSED ->
            Pair(classModel.booking?.status?.text ?: "", AppColors.statusNeutral)
        Status.CODE_CANCELED -> Pair(status ?: context.getString(R.string.cancel_book), AppColors.statusWarning)
        // A full class shows one of two messages, chosen by whether a waiting list is allowed. The
        // colour follows the same flag, so the two always agree.
        Status.CODE_NO_VACANCIES -> Pair(if (classModel.waitingListAlowed)
            context.getString(R.string.is_waiting_alowed)
        else context.getString(R.string.class_item_no_vacancies),
            if (classModel.waitingListAlowed) {
                AppColors.statusNeutral
            } else {
                AppColors.statusInactive
            }
        )
        // As in the other helpers, a waiting-list entry with free places shows the available-class
        // text, places count included.
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            getStatusTextAndColorForAvailableFree(classModel, context)
        } else {
            Pair(context.getString(R.string.is_in_waiting_list), AppColors.textPrimary)
        }
        Status.CODE_NOT_AVAILABLE -> Pair(status ?: context.getString(R.string.not_available), AppColors.statusUnavailable)
        else -> null
    }
}

/**
 * Personal classes show a fixed label. Other classes show the free places with a plural word from
 * placesPlural.
 */
@Composable
fun getStatusTextAndColorForAvailableFree(classModel: ClassModel, context: Context) = Pair(
        if (classModel.isPersonal) {
            context.getString(R.string.view_states_class_personal)
        } else {
            "${classModel.vacanciesCount} " + placesPlural(classModel.vacanciesCount)
        },
        if (classModel.isPersonal) {
            AppColors.statusNeutral
        } else if (classModel.bookingsLimit?.takeIf { it > 0 }?.let { classModel.vacanciesCount.toDouble() / it < 0.35 } == true) {
            AppColors.statusWarning
        } else {
            AppColors.statusSuccess
        }
    )

/**
 * Gives the button label and its colour. Booked and confirmed classes show the booking's code, or
 * an empty label if there is none. Over classes choose their string from the same needReview flag
 * the click handler checks.
 */
@Composable
fun getTextBtnTextAndColor(context: Context, classModel: ClassModel): Pair<String, Color>? {
    val classStatus = classModel.booking?.status?.code ?: classModel.status?.code

    return when (classStatus) {
        Status.CODE_AVAILABLE, Status.CODE_FREE ->  getTextBtnTextAndColorForAvailableFree(classModel, classStatus, context)
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED ->
            Pair(classModel.booking?.code ?: "", AppColors.onAccent)
        Status.CODE_OVER -> Pair(
            context.getString(
                if (classModel.booking?.needReview == true) {
                    R.string.class_item_book_need_review
                } else {
                    R.string.class_item_repeat_book
                }
            ),
            AppColors.onAccent
        )
        // Four closed or unavailable codes share one "more details" label, which matches the
        // background-coloured button from getBtnState.
        Status.CODE_MISSED, Status.CODE_CANCELED, Status.CODE_NO_VACANCIES, Status.CODE_NOT_AVAILABLE ->
            Pair(context.getString(R.string.view_states_class_item_more_details), AppColors.textSecondary)
        // Open places on a waiting-list entry lead to the free-booking label. Otherwise it shows
        // "more details", just like a full class.
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            getTextBtnTextAndColorForAvailableFree(classModel, classStatus, context)
        } else {
            Pair(context.getString(R.string.view_states_class_item_more_details), AppColors.textSecondary)
        }
        else -> null
    }
}

/**
 * This returns the short free-booking label only when the shared free or trial condition holds.
 * Otherwise it returns null, in line with getBtnStateForAvailableFree, so paid available classes
 * show their price instead of a label.
 */
@Composable
fun getTextBtnTextAndColorForAvailableFree(classModel: ClassModel, classStatus: String?, context: Context): Pair<String, Color>? {
    val trialData = CommonMain.storage().trialData
    val credit = classModel.credit ?: 0
    return when {
        (classStatus == Status.CODE_FREE || (trialData != null && trialData.isTrialAvailable &&
                !trialData.isTrialEnabled && credit <= trialData.creditsLeft)) ->
            Pair(context.getString(R.string.class_item_book_free_short), AppColors.onAccent)
        else -> null
    }
}
