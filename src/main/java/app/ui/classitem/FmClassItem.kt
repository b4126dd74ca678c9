/*
 * Renders one class entry of a schedule list as a Compose card, using the class model plus
 * app-wide lookups: the user session, last known location, Ultra feature flags and the Sber popup
 * check. FmClassItem stacks four helpers in a fixed top-to-bottom order: a badge row, a title and
 * time row, a trainer and duration row, and up to two studio rows. The helpers share no state.
 * Each one reads the ClassModel it is given and the flags its caller passes down. formatDuration
 * is a plain function, called only from initTrainer's duration text, that turns the start and end
 * strings into a localized minute count.
 */
package app.ui.classitem

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import app.ui.common.DateUtils
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import app.geo.getStatusIconRes
import app.ui.helpers.ImageColorUtils
import app.profile.UserSession

import java.text.DecimalFormat

import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.sber_popup.SberPopupManager
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.shortenName
import ru.privafen.common.api.ui.compose.components.FmGlideImage
import ru.privafen.common.api.ui.compose.components.FmIcon as FmIconPainter
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.classes.ClassModel

import app.home.UltraManager

/**
 * showStudioInfo has two jobs. It controls the studio rows, and its negation is passed to
 * initTrainer as useTrainerName, so a supplied trainerName is shown only when studio info is
 * hidden. showTimeRange moves the time display from the title row to a duration in the trainer
 * row.
 */
@Composable
fun FmClassItem(
    model: ClassModel,
    showShields: Boolean = true,
    showStudioInfo: Boolean = true,
    trainerName: String? = null,
    showTimeRange: Boolean = false,
    modifier: Modifier? = null
) {
    // A caller-supplied modifier replaces the whole default chain, not just part of it, so that
    // caller must add its own side padding, 12dp bottom gap, width and card background.
    val cardModifier = modifier ?: Modifier
        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .background(FmComposeColors.backgroundBaseCard)
    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The order of these calls is the vertical order inside the card, and every helper emits
        // nothing when its flag says so.
        initShields(model, showShields)
        initClassInfo(model, showTimeRange)
        initTrainer(model, !showStudioInfo, trainerName, showTimeRange)
        // Sber popup studios never get studio rows, and initTrainer also replaces their trainer
        // text with a fixed concierge string.
        if (!SberPopupManager.isSberPopupStudio(model)) {
            initStudioInfo(model, showStudioInfo)
        }
    }
}

/**
 * Lays out a title that takes all leftover width through weight(1f), so the time text on the right
 * keeps its natural width. The title wraps to two lines and then ellipsizes. Promoted classes get
 * the accent colour.
 */
@Composable
fun initClassInfo(model: ClassModel, showTimeRange: Boolean) {
    Row {
        Text (
            text = model.classTitle ?: "",
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            color = (if (model.isPromoted) FmComposeColors.colorAccent else FmComposeColors.fontRegular),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TypographyFM.textHeading5Semibold16Black,
        )
        // The time is left out here when showTimeRange is set, because the trainer row then shows
        // the duration instead.
        if (!showTimeRange) {
            // Missing start or end gives an empty text. Equal start and end give a single clock
            // time. Otherwise both go to DateUtils.formatTimeRange.
            val time = when {
                model.startTime == null || model.endTime == null -> ""
                // The full "yyyy-MM-dd HH:mm:ss" value is cut to its hour and minute, so a time
                // part of 09:30:00 shows as 09:30.
                model.startTime == model.endTime -> DateUtils.reformatDate(model.startTime ?: "", "yyyy-MM-dd HH:mm:ss", "HH:mm")
                else -> DateUtils.formatTimeRange(model.startTime, model.endTime)
            }
            Text (
                text = time,
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .wrapContentHeight(),
                maxLines = 1,
                style = TypographyFM.textHeading5Semibold16Black,
            )
        }
    }
}

/**
 * Emits two rows only when showStudioInfo is true. The first holds the logo, studio name and
 * optional distance. The second holds the location type icon and the main geo point title.
 */
@Composable
fun initStudioInfo(classModel: ClassModel, showStudioInfo: Boolean) {
    // "#.#" keeps at most one fractional digit and drops a trailing zero, so 2.46 km prints as
    // "2.5" and 3.0 km as "3".
    val decFormat = DecimalFormat("#.#")
    val context = LocalContext.current
    if (showStudioInfo) {
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FmGlideImage(
                url = classModel.studio?.mainLogo(UltraManager.isUltraFeatureEnabled()),
                modifier = Modifier
                    .size(20.dp)
                    .clip(FmShapes.roundedShape(4.dp))
                    .background(FmComposeColors.backgroundOnCard),
            )
            Text(
                text = classModel.studioTitle ?: "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .weight(1f, false)
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyFM.textSRegular14Black,
            )
            // The distance is shown only when the location helper holds a last location and the
            // class has a studio. Otherwise the row ends after the name.
            val lastLocation = LocationSettingsHelper.getLifecycleHolder().value
            if (lastLocation != null) {
                val studio = classModel.studio
                if (studio != null) {
                    // The text is the formatted kilometre figure, a space and a localized suffix.
                    // For example, 1.26 km between the user and the studio coordinates becomes
                    // "1.3 " followed by the distance_to_you string.
                    Text(
                        text = decFormat.format(
                            LocationSettingsHelper.distanceInKm(
                                LatLng(
                                    lastLocation.latitude,
                                    lastLocation.longitude),
                                StringUtils.convertToGmsLatLng(
                                    studio.coordinates
                                )
                            )
                        ) + " " + context.getString(R.string.distance_to_you),
                        modifier = Modifier
                            .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .wrapContentHeight(),
                        maxLines = 1,
                        style = TypographyFM.textSRegular14Grey,
                    )
                }
            }
        }
        // The studio's main geo point is preferred, with its plain geoPoint as the fallback. Both
        // may be null, and then the icon lookup below uses type id 2.
        val mainGeoPoint = classModel.studio?.mainGeoPoint ?: classModel.studio?.geoPoint
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(FmShapes.roundedShape(4.dp))
                    .background(FmComposeColors.backgroundOnCard)
            ) {
                FmIconPainter(
                    painter = painterResource(id = getStatusIconRes(mainGeoPoint?.type_id ?: 2)),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    tint = Color(
                        ImageColorUtils.parseColorOrDefault(
                            if (MetroFilterOption.ids.contains(mainGeoPoint?.type_id)) mainGeoPoint?.metro_line_color
                            else context.getString(R.string.other_location_color),
                            ContextCompat.getColor(context, R.color.metro_default)
                        )
                    ),
                )
            }
            // This title has no maxLines limit, unlike the studio name above, so a long geo point
            // title can wrap onto several lines.
            Text(
                text = classModel.mainGeoPointTitle ?: "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                style = TypographyFM.textSRegular14Black,
            )
        }
    }
}

/**
 * Badges appear left to right in this order: subscription discount, studio discount, Ultra-only,
 * promoted, new, online, girls-only. Each badge has a 4dp end gap and an 8dp bottom gap, so the
 * bottom gap also spaces the row from the title. Nothing is emitted when showShields is false.
 */
@Composable
fun initShields(model: ClassModel, showShields: Boolean) {
    if (showShields) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // A new UserSession is created on each composition just to read the current user's
            // subscription info.
            val privaFenPlusInfo = UserSession().getUserInfo().privafenPlus
            // The subscription badge needs all three conditions: the info exists, it is active,
            // and its type is a booking discount type.
            if (privaFenPlusInfo != null && privaFenPlusInfo.isActive && privaFenPlusInfo.type.isBookingDiscountType) {
                // The chain clips to a rounded shape, fixes a 16dp square, fills it with a fully
                // rounded background, then pads it by 3.5dp. That leaves 16 − 2×3.5 = 9dp, exactly
                // the icon size, so the icon fills the padded area inside the circle.
                Row(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 8.dp
                        )
                        .clip(FmShapes.roundedShape(8.dp))
                        .size(16.dp, 16.dp)
                        .background(
                            FmComposeColors.backgroundRegularSelected,
                            FmShapes.roundedShape(16.dp)
                        )
                        .padding(3.5.dp)
                ) {
                    FmIconPainter(
                        painter = painterResource(id = R.drawable.ic_privafen),
                        modifier = Modifier
                            .size(9.dp)
                            .align(Alignment.CenterVertically),
                        tint = FmComposeColors.backgroundBase
                    )
                }
            }
            if (model.hasDiscount()) {
                // A fixed 63×16dp pill with a drawable background. After a 4dp start inset it
                // holds a 16dp flame icon and the bubble text, so long localized text has only the
                // remaining width.
                Row(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 8.dp
                        )
                        .clip(FmShapes.roundedShape(8.dp))
                        .size(63.dp, 16.dp)
                        .paint(painterResource(id = R.drawable.bg_discount_studio_promo))
                        .padding(start = 4.dp)
                ) {
                    FmIconPainter(
                        painter = painterResource(id = R.drawable.ic_flame),
                        modifier = Modifier.size(16.dp),
                        tint = FmComposeColors.whiteEver
                    )
                    Text(
                        text = stringResource(R.string.view_discount_studio_promo_bubble),
                        modifier = Modifier
                            .wrapContentHeight()
                            .align(Alignment.CenterVertically),
                        maxLines = 1,
                        style = TypographyFM.textBold10White,
                    )
                }
            }
            // The Ultra-only label is drawn over a radial purple gradient. Its centre sits at (0,
            // −20) pixels, above the top-left corner, and its radius is 170 pixels, so the
            // gradient changes colour from the upper-left edge inward. The outer padding is
            // applied before the background, so the 8dp gap stays unpainted.
            if (UltraManager.isUltraOnlyStudio(model.studio)) {
                FmIconPainter(
                    painter = painterResource(id = R.drawable.ultra_only_text),
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 8.dp
                        )
                        .height(16.dp)
                        .background(
                            brush = Brush.radialGradient(
                                listOf(
                                    FmComposeColors.purple70,
                                    FmComposeColors.purple110,
                                ),
                                center = Offset(0f, -20f),
                                radius = 170f
                            ),
                            shape = FmShapes.roundedShape(14.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 1.dp),
                )
            }
            if (model.isPromoted) {
                FmIconPainter(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 8.dp
                        ),
                    painter = painterResource(id = R.drawable.ic_promo)
                )
            }
            if (model.isNew) {
                FmIconPainter(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 8.dp
                        ),
                    painter = painterResource(id = R.drawable.ic_new_schedule)
                )
            }
            // A class counts as online when either its type check or its online flag says so, and
            // one badge is shown in both cases.
            if (model.isOnlineType() || model.online) {
                FmIconPainter(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 8.dp
                        ),
                    painter = painterResource(id = R.drawable.ic_online)
                )
            }
            if (model.studio?.girlsOnly == true) {
                FmIconPainter(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 8.dp
                        ),
                    painter = painterResource(id = R.drawable.ic_girls_only_schedule)
                )
            }
        }
    }
}

/**
 * Picks the trainer text in priority order: the fixed concierge string for Sber popup studios,
 * then trainerName (only when useTrainerName is true), then the shortened instructor name. The row
 * is skipped when that text is empty and no duration is requested.
 */
@Composable
fun initTrainer(model: ClassModel, useTrainerName: Boolean, trainerName: String? = null, showTimeRange: Boolean) {
    val context = LocalContext.current
    val trainerDescription = when {
        SberPopupManager.isSberPopupStudio(model) -> stringResource(id = R.string.sber_concierge_trainer_name)
        trainerName != null && useTrainerName -> trainerName
        else -> shortenName(model.instructorName)
    }
    if (trainerDescription.isNotEmpty() || showTimeRange) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A text with digits gets two overlapping icon tiles in front of the main icon
                if (trainerDescription.any { it.isDigit() }) {
                    // An offset moves drawing but not layout, so this Box measures 20dp wide even
                    // though the back tile is drawn from 12dp to 32dp. The 12dp Spacer after it
                    // pushes the main icon to start at 32dp, just past the shifted tile.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                    ) {
                        Box(modifier = Modifier
                            .offset(x = 12.dp)
                            .size(20.dp)
                            .clip(FmShapes.roundedShape(4.dp))
                            .background(FmComposeColors.backgroundOnCard)
                        ) {
                            FmIconPainter(
                                painter = painterResource(id = R.drawable.ic_master),
                                modifier = Modifier
                                    .size(16.dp)
                                    .align(Alignment.Center)
                            )
                        }
                        // This tile is declared second, so it is drawn on top. It spans 2dp to
                        // 22dp in the card background colour, covering most of the back tile and
                        // leaving a 10dp strip with part of its master icon showing.
                        Box(modifier = Modifier
                            .offset(x = 2.dp)
                            .size(20.dp)
                            .clip(FmShapes.roundedShape(4.dp))
                            .background(FmComposeColors.backgroundBaseCard)
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
                Box(modifier = Modifier
                    .size(20.dp)
                    .clip(FmShapes.roundedShape(4.dp))
                    .background(FmComposeColors.backgroundOnCard)
                ) {
                    // A blank description means the row exists only for the duration, so a clock
                    // icon replaces the trainer icon and the trainer text below is omitted.
                    FmIconPainter(
                        painter = painterResource(
                            id = if (trainerDescription.isBlank()) R.drawable.ic_time_clock
                            else R.drawable.ic_master
                        ),
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.Center)
                    )
                }
                if (!trainerDescription.isBlank()) {
                    Text(
                        text = trainerDescription,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .wrapContentHeight(),
                        maxLines = 1,
                        style = TypographyFM.textSRegular14Black,
                    )
                }
                // The duration follows a divider icon on the same line as the trainer text, each
                // with a 4dp start gap.
                if (showTimeRange) {
                    FmIconPainter(
                        modifier = Modifier.padding(
                            start = 4.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                        painter = painterResource(id = R.drawable.ic_divider)
                    )
                    Text(
                        text = formatDuration(model.startTime, model.endTime, context),
                        modifier = Modifier
                            .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .wrapContentHeight(),
                        maxLines = 1,
                        style = TypographyFM.textSRegular14Black,
                    )
                }
            }
    }
}

/**
 * Subtracts the start instant from the end instant in milliseconds, converts the difference to
 * minutes and fills the view_class_item_minutes string with it. For example, a start of 10:00 and
 * an end of 10:55 on the same day give 3,300,000 ms, which is 55 minutes. The result is an empty
 * string when either time is null.
 */
fun formatDuration(startTimeString: String?, endTimeString: String?, context: Context): String {
    return if (endTimeString != null && startTimeString != null) {
        context.getString(
            R.string.view_class_item_minutes,
            DateUtils.millisToMinutes(
                DateUtils.toMillis(endTimeString)
                        - DateUtils.toMillis(startTimeString)
            )
        )
    } else {
        ""
    }
}
