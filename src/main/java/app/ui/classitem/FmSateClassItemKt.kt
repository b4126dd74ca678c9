/*
 * Draws a tappable class card in Compose with the class details, a status line and either an
 * action button or a price block, each chosen from the class's status code. Every function here
 * finds that status the same way: the booking's status code when there is one, otherwise the
 * class's own status code. FmSateClassItem draws the card and asks getStatusTextAndColor for the
 * left label, getBtnState for the button background, getTextBtnTextAndColor for the button label
 * and getArrowState for the trailing arrow. When the button cannot be built, the price from
 * mapCredits and a round arrow badge take its place. Cards for which
 * SberPopupManager.isSberPopupStudio is true get no tap handler and no status row.
 */
package app.ui.classitem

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
import app.modifiers.advancedShadow
import app.modifiers.conditional
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.sber_popup.SberPopupManager
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.common.api.ui.compose.components.getGradientBrush
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import ru.privafen.common.api.utils.mapCredits
import app.ui.common.PluralResources

/**
 * title, isActive and isCompact are only passed on to FmClassItem, and isClickable only raises the
 * card's top inner padding from 16.dp to 32.dp. actionClassItemClick runs on a tap on the card and
 * on a button tap for any status except CODE_OVER. The two optional callbacks are used only for
 * CODE_OVER and do nothing when null.
 */
@Composable
fun FmSateClassItem(
    classModel: ClassModel,
    isActive: Boolean = true,
    isCompact: Boolean = true,
    isClickable: Boolean = false,
    title: String? = null,
    onToFmSateCredit: (() -> Unit)? = null,
    onToFmSateWhyIs: (() -> Unit)? = null,
    actionClassItemClick: () -> Unit
) {
    // The same value sets the outer top padding and the shadow blur radius, so changing it changes
    // both.
    var heightToPlace = 16.dp

    // This source is given only to the card's clickable, so a tap on the inner button does not
    // trigger the shrink animation because that clickable uses its own source.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // While pressed, the scale eases to 0.95 and then back to 1. The label string only names the
    // animation for tooling.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f, label = "elevation"
    )
    val context = LocalContext.current
    Box(modifier = Modifier.padding(top = heightToPlace)) {
        // Modifier order matters here. scale comes first, so the shadow shrinks with the card.
        // clip comes before background and clickable, so both keep to the 24.dp rounded shape. The
        // padding comes last, so it lies inside the tappable area.
        Column(
            Modifier
                .scale(scale)
                .advancedShadow(
                    alpha = 0.08f,
                    offsetY = 24.dp,
                    blurRadius = heightToPlace,
                    cornerRadius = 4.dp,
                    offsetX = 1.dp
                )
                .clip(FmShapes.roundedShape(24.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(FmComposeColors.backgroundBase, FmShapes.roundedShape(24.dp))
                .conditional(!SberPopupManager.isSberPopupStudio(classModel)) {
                    // With indication set to null there is no ripple, and the scale animation is
                    // the only press feedback.
                    clickable(
                        interactionSource = interactionSource,
                        onClick = {
                            actionClassItemClick()
                        },
                        indication = null
                    )
                }
                .padding(
                    top = if (isClickable) 32.dp else 16.dp, bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A booking's status overrides the class status. If both are missing, status is null
            // and matches no branch below.
            val status = classModel.booking?.status?.code ?: classModel.status?.code
            FmClassItem(classModel, isActive, isCompact, title)
            // This is the same check that removes the card's click handler, so these cards show
            // only the class details.
            if (!SberPopupManager.isSberPopupStudio(classModel)) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null result leaves out the weighted label, and the button box is then no
                    // longer pushed to the end of the row.
                    val statusPair = getStatusTextAndColor(context, classModel)
                    statusPair?.let { value ->
                        Text(
                            text = value.first,
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 8.dp),
                            color = value.second,
                            style = TypographyFM.textSRegular14Grey
                        )
                    }
                    // Tap routing: CODE_OVER with a booking whose needReview is true calls
                    // onToFmSateCredit, any other CODE_OVER calls onToFmSateWhyIs, and every other
                    // status behaves like a card tap. clickable comes before border and padding,
                    // so the border ring is tappable too.
                    Box(modifier = Modifier
                        .clip(shape = FmShapes.roundedShape(18.dp))
                        .clickable(onClick = {
                            if (status == Status.CODE_OVER && classModel.booking?.needReview == true) {
                                onToFmSateCredit?.invoke()
                            } else if (status == Status.CODE_OVER) {
                                onToFmSateWhyIs?.invoke()
                            } else {
                                actionClassItemClick()
                            }
                        })
                        .border(1.dp, FmComposeColors.borderDefault, FmShapes.roundedShape(18.dp))
                        .padding(2.dp)
                        .background(FmComposeColors.backgroundBase, FmShapes.roundedShape(16.dp))) {

                        val btnColor = getBtnState(classModel)
                        // Without a button colour or button text the credits price is shown instead
                        btnColor?.let {
                            // If this is null the inner let yields null, so the outer let is null
                            // as well and the elvis branch below draws the price.
                            val textAndColor = getTextBtnTextAndColor(context, classModel)
                            textAndColor?.let { value ->
                                Row(
                                    modifier = Modifier
                                        .background(
                                            it,
                                            shape = FmShapes.roundedShape(16.dp)
                                        )
                                        .conditional(status == Status.CODE_FREE) {
                                            // For CODE_FREE the gradient is painted over the
                                            // transparent colour that getBtnState returns for that
                                            // status.
                                            background(
                                                getGradientBrush(), FmShapes.roundedShape(16.dp)
                                            )
                                        }
                                        .padding(horizontal = 6.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = value.first,
                                        modifier = Modifier
                                            .padding(horizontal = 6.dp, vertical = 8.dp)
                                            .wrapContentHeight(),
                                        color = value.second,
                                        style = TypographyFM.textSSemibold14Black
                                    )
                                    // The arrow is drawn only when the first value is true. A null
                                    // pair or a false flag leaves just the text.
                                    val arrowState = getArrowState(classModel)
                                    arrowState?.let { arrow ->
                                        if (arrow.first) {
                                            FmIcon(
                                                painter = painterResource(R.drawable.ic_arrow_simple_right_24),
                                                tint = arrow.second
                                            )
                                        }
                                    }
                                }
                            }
                        } ?: Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier,
                        ) {
                            Column(
                                Modifier
                                    .padding(start = 14.dp)
                            ) {
                                // actual falls back to an empty string. A non-null old price
                                // switches this text to the discount colour.
                                val classCredits = mapCredits(classModel = classModel, true)
                                Text(
                                    text = classCredits.actual ?: "",
                                    color = if (classCredits.old != null) FmComposeColors.fontDiscount else FmComposeColors.fontDefault,
                                    style = TypographyFM.textBold14Black
                                )
                                // The old price is struck through, and the percent badge follows
                                // only when discountPercent is set. For example, 15 renders as
                                // "-15%".
                                if (classCredits.old != null) Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = classCredits.old ?: "",
                                        style = TypographyFM.textXSRegular10Grey.copy(textDecoration = TextDecoration.LineThrough)
                                    )
                                    classModel.discountPercent?.let {
                                        Text(
                                            text = "-${classModel.discountPercent}%",
                                            modifier = Modifier
                                                .padding(start = 2.dp)
                                                .wrapContentHeight(),
                                            color = FmComposeColors.fontDiscount,
                                            style = TypographyFM.textXSRegular10Grey
                                        )
                                    }
                                }
                            }
                            // This badge is always shown in the price fallback, whatever the
                            // status.
                            Box(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .size(32.dp)
                                    .clip(FmShapes.roundedShape(24.dp))
                                    .background(
                                        FmComposeColors.backgroundPrimaryDefault,
                                        FmShapes.roundedShape(24.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                FmIcon(
                                    painter = painterResource(R.drawable.ic_arrow_simple_right_24),
                                    tint = FmComposeColors.newSubGreen
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns whether to show the button arrow and its tint, or null for no arrow. The nested helper
 * gives a green arrow only for CODE_FREE, so CODE_AVAILABLE and a waiting list with free places
 * get null.
 */
@Composable
fun getArrowState(
    classModel: ClassModel
): Pair<Boolean, Color>? {
    @Composable
    fun setForAvailableFree(status: String): Pair<Boolean, Color>? {
        return when (status) {
            Status.CODE_FREE -> Pair(true, FmComposeColors.newSubGreen)
            else -> null
        }
    }

    @Composable
    fun setMoreInformationBtn() = Pair(true, FmComposeColors.textUnselectedItem)
    // For CODE_OVER, the arrow shows only when a booking exists, needReview is true and
    // isReviewLeft is exactly false. For example, needReview true with isReviewLeft null gives a
    // hidden green arrow. Booked and confirmed classes have no arrow. Statuses that lead to more
    // details get a grey one.
    return when (classModel.booking?.status?.code ?: classModel.status?.code) {
        Status.CODE_AVAILABLE -> setForAvailableFree(Status.CODE_AVAILABLE)

        Status.CODE_FREE -> setForAvailableFree(Status.CODE_FREE)
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED -> null
        Status.CODE_OVER -> Pair(
            (classModel.booking != null && (classModel.booking?.needReview == true) && classModel.booking?.isReviewLeft == false),
            FmComposeColors.newSubGreen
        )

        Status.CODE_MISSED -> setMoreInformationBtn()
        Status.CODE_CANCELED -> setMoreInformationBtn()
        Status.CODE_NO_VACANCIES -> setMoreInformationBtn()
        // A waiting-list class with at least one vacancy is handled like an available one, which
        // gives no arrow. With zero vacancies it gets the grey details arrow.
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            setForAvailableFree(Status.CODE_IS_IN_WAITING_LIST)
        } else {
            setMoreInformationBtn()
        }

        Status.CODE_NOT_AVAILABLE -> setMoreInformationBtn()
        else -> {
            null
        }
    }
}

/**
 * Returns the button background, and null means FmSateClassItem shows the price block instead.
 * CODE_AVAILABLE, a waiting list with vacancies, and unknown or missing statuses all give null.
 * CODE_FREE gives transparent so the gradient shows.
 */
@Composable
fun getBtnState(classModel: ClassModel): Color? {
    // Only CODE_FREE yields a colour here. Every other argument, CODE_AVAILABLE and
    // CODE_IS_IN_WAITING_LIST included, yields null.
    fun setForAvailableFree(status: String): Color? {
        return when (status) {
            Status.CODE_FREE -> {
                Color.Transparent
            }

            else -> null
        }
    }

    @Composable
    fun setMoreInformationBtn() = FmComposeColors.backgroundBase
    // Status resolution matches the other helpers, so button colour, label and arrow always
    // describe the same status.
    return when (classModel.booking?.status?.code ?: classModel.status?.code) {
        Status.CODE_AVAILABLE -> setForAvailableFree(Status.CODE_AVAILABLE)

        Status.CODE_FREE -> setForAvailableFree(Status.CODE_FREE)
        // Booked and confirmed use whiteEver, CODE_OVER uses the primary background, and the
        // details statuses use the card background.
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED -> FmComposeColors.whiteEver
        Status.CODE_OVER -> FmComposeColors.backgroundPrimaryDefault
        Status.CODE_MISSED -> setMoreInformationBtn()
        Status.CODE_CANCELED -> setMoreInformationBtn()
        Status.CODE_NO_VACANCIES -> setMoreInformationBtn()
        // With vacancies this returns null, which makes the card show the price, as for
        // CODE_AVAILABLE.
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            setForAvailableFree(Status.CODE_IS_IN_WAITING_LIST)
        } else {
            setMoreInformationBtn()
        }

        Status.CODE_NOT_AVAILABLE -> setMoreInformationBtn()
        else -> {
            null
        }
    }
}

/**
 * Builds the left-hand status label and its colour, or null for statuses this function does not
 * know.
 */
@Composable
fun getStatusTextAndColor(context: Context, classModel: ClassModel): Pair<String, Color>? {
    @Composable
    fun setForAvailableFree(): Pair<String, Color> {
        val vacancyColor = if (classModel.isPersonal) FmComposeColors.fontPrimaryDefault
        else {
            // The ratio is vacancies over the bookings limit. For example, 3 of 10 gives 0.3,
            // which is under 0.35 and uses the error colour; 4 of 10 gives 0.4, which uses
            // whiteEver. A null limit counts as a ratio of 1, so whiteEver is used. A zero limit
            // gives NaN or Infinity, and both pick whiteEver.
            val fillingRatio = classModel.bookingsLimit?.toInt()?.let { classModel.vacanciesCount.toDouble() / it } ?: 1.0
            if (fillingRatio < 0.35) FmComposeColors.fontError else FmComposeColors.whiteEver
        }

        // Personal classes show a fixed string. Others show the count followed by the plural word
        // from PluralResources.getPluralD for that count. For example, 3 vacancies gives "3 " plus
        // that word.
        val vacancyText = if (classModel.isPersonal) context.getString(R.string.view_states_class_personal)
        else "${classModel.vacanciesCount} ${
            PluralResources.getPluralD(classModel.vacanciesCount)
        }"

        return Pair(vacancyText, vacancyColor)
    }
    // Used only by CODE_CANCELED and CODE_NOT_AVAILABLE. The booking's status text wins over the
    // class status hint, and a string resource is the last fallback.
    val statusText = classModel.booking?.status?.text ?: classModel.status?.hint
    return when (classModel.booking?.status?.code ?: classModel.status?.code) {
        Status.CODE_AVAILABLE -> setForAvailableFree()

        Status.CODE_FREE -> setForAvailableFree()
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED -> Pair(
            context.getString(R.string.view_states_class_booked),
            FmComposeColors.whiteEver
        )

        // These two read only the booking's text, so without a booking the label is empty.
        Status.CODE_OVER, Status.CODE_MISSED -> Pair(
            classModel.booking?.status?.text ?: "",
            FmComposeColors.fontPrimaryDefault
        )

        Status.CODE_CANCELED -> Pair(
            statusText ?: context.getString(R.string.cancel_book),
            FmComposeColors.fontError
        )

        // waitingListAlowed picks both the text and its colour: the primary colour when waiting is
        // allowed, the warning colour when it is not.
        Status.CODE_NO_VACANCIES -> Pair(
            if (classModel.waitingListAlowed) context.getString(R.string.is_waiting_alowed)
            else context.getString(R.string.class_item_no_vacancies),
            if (classModel.waitingListAlowed) FmComposeColors.fontPrimaryDefault
            else FmComposeColors.fontWarning
        )

        // With vacancies the label shows the vacancy count as for an available class. Without them
        // it says the user is on the waiting list.
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            setForAvailableFree()
        } else {
            Pair(
                context.getString(R.string.is_in_waiting_list),
                FmComposeColors.fontDefault
            )
        }

        Status.CODE_NOT_AVAILABLE -> Pair(
            statusText ?: context.getString(R.string.not_available),
            FmComposeColors.fontWarning
        )
        else -> {
            null
        }
    }
}

/**
 * Builds the button label and its text colour. A null result also sends FmSateClassItem to the
 * price block, even when getBtnState gave a colour.
 */
@Composable
fun getTextBtnTextAndColor(context: Context, classModel: ClassModel): Pair<String, Color>? {
    @Composable
    fun setForAvailableFree(status: String): Pair<String, Color>? {
        return when (status) {
            Status.CODE_FREE -> Pair(
                context.getString(R.string.class_item_book_free_short),
                FmComposeColors.newSubGreen
            )

            else -> null
        }
    }
    return when (classModel.booking?.status?.code ?: classModel.status?.code) {
        // getBtnState is null for this status too, so the price is shown.
        Status.CODE_AVAILABLE -> setForAvailableFree(Status.CODE_AVAILABLE)

        Status.CODE_FREE -> setForAvailableFree(Status.CODE_FREE)
        // The label is the booking's code, or an empty string when the booking or its code is
        // missing.
        Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED -> Pair(
            classModel.booking?.code ?: "",
            FmComposeColors.newSubGreen
        )
        // The label depends on needReview only, the same test the button uses to choose
        // onToFmSateCredit. isReviewLeft is not checked here, so the review label can appear while
        // getArrowState hides the arrow.
        Status.CODE_OVER -> Pair(
            if (classModel.booking != null && (classModel.booking?.needReview == true)) {
                context.getString(R.string.class_item_book_need_review)
            } else {
                context.getString(
                    R.string.class_item_repeat_book
                )
            },
            FmComposeColors.newSubGreen
        )

        // Missed, cancelled, no-vacancies and not-available classes all show the same grey details
        // label.
        Status.CODE_MISSED -> Pair(
            context.getString(R.string.view_states_class_item_more_details),
            FmComposeColors.textUnselectedItem
        )

        Status.CODE_CANCELED -> Pair(
            context.getString(R.string.view_states_class_item_more_details),
            FmComposeColors.textUnselectedItem
        )

        Status.CODE_NO_VACANCIES -> Pair(
            context.getString(R.string.view_states_class_item_more_details),
            FmComposeColors.textUnselectedItem
        )
        // With vacancies this returns null, because the helper answers only CODE_FREE, and the
        // card falls back to the price.
        Status.CODE_IS_IN_WAITING_LIST -> if (classModel.vacanciesCount > 0) {
            setForAvailableFree(Status.CODE_IS_IN_WAITING_LIST)
        } else {
            Pair(
                context.getString(R.string.view_states_class_item_more_details),
                FmComposeColors.textUnselectedItem
            )
        }

        Status.CODE_NOT_AVAILABLE -> Pair(
            context.getString(R.string.view_states_class_item_more_details),
            FmComposeColors.textUnselectedItem
        )

        else -> {
            // Unknown or missing statuses give no label. getBtnState is also null for them, so the
            // price is shown.
            null
        }
    }
}
