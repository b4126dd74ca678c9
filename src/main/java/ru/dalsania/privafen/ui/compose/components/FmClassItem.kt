/*
 * Renders one class card in Compose. FmClassItem stacks four sections in a column: badge icons,
 * title and time, trainer row, and studio info. Caller flags decide which sections appear. The
 * negated studio flag also tells InitTrainer whether to prefer a caller-supplied trainer name.
 * With isGroupedBySlot set, the time range leaves the title row and reappears in the trainer row
 * as a duration from formatDurationText. The studio section adds a distance when
 * LocationSettingsHelper's holder has a location.
 */
package ru.dalsania.privafen.ui.compose.components

import android.content.Context
import android.location.Location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import colors.ColorParser

import com.google.android.gms.maps.model.LatLng

import java.text.DecimalFormat

import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointTypes
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.LocationUtils
import ru.dalsania.privafen.util.makeFirst
import ru.privafen.common.api.ui.compose.components.FmGlideImage
import ru.privafen.common.api.ui.compose.components.FmIcon as FmPainterIcon
import ru.privafen.common.api.ui.compose.theme.AppColors as FmColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography
import app.ui.common.DateUtils
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.ui.getIntensityIconRes

@Composable
fun FmClassItem(
    classModel: ClassModel,
    isNeedInitShields: Boolean = true,
    isNeedInitStudioInfo: Boolean = true,
    trainer: String? = null,
    hasDiscount: Boolean = false,
    isGroupedBySlot: Boolean = false,
    modifier: Modifier? = null
) {
    // A caller-supplied modifier replaces this whole default chain, padding and background
    // included, rather than being appended to it.
    Column(
        modifier = modifier ?: Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(FmColors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InitShields(classModel, isNeedInitShields, hasDiscount)
        InitClassInfo(classModel, isGroupedBySlot)
        // Passing the negated studio flag means a trainer override from the caller is honoured
        // only on cards that hide the studio section.
        InitTrainer(classModel, !isNeedInitStudioInfo, trainer, isGroupedBySlot)
        InitStudioInfo(classModel, isNeedInitStudioInfo)
    }
}

@Composable
fun InitClassInfo(classModel: ClassModel, isGroupedBySlot: Boolean) {
    Row(modifier = Modifier) {
        // weight(1f) gives the title all width left after the time text is measured at its natural
        // size. Long titles therefore ellipsize after two lines instead of squeezing the time.
        Text(
            text = classModel.classTitle ?: "",
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            color = if (classModel.isPromoted) FmColors.ClassIntensityDifficult else FmColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = FmTypography.MobileSubtitle
        )
        // In slot-grouped lists the time range is left out here. InitTrainer shows the class
        // duration instead.
        if (!isGroupedBySlot) {
            Text(
                text = if (classModel.startTime != null && classModel.endTime != null) {
                    // Both times are checked just above. If either is missing, an empty string is
                    // shown and the Text still occupies its padded slot.
                    DateUtils.formatTimeRange(classModel.startTime!!, classModel.endTime!!)
                } else {
                    ""
                },
                modifier = Modifier
                    .padding(start = 16.dp)
                    .wrapContentHeight(),
                maxLines = 1,
                style = FmTypography.MobileSubtitle
            )
        }
    }
}

@Composable
fun InitShields(
    classModel: ClassModel,
    isNeedInitShields: Boolean,
    hasDiscount: Boolean = false
) {
    // When the flag is false the whole row is skipped. Otherwise each badge is decided on its own,
    // in a fixed order: discount, promo, new, online, girls-only.
    if (isNeedInitShields) {
        Row(modifier = Modifier) {
            // A null discount counts as 0, so the fire icon needs a positive discount or an
            // explicit hasDiscount from the caller.
            if (hasDiscount || (classModel.discount ?: 0) > 0) {
                FmPainterIcon(
                    image = painterResource(id = R.drawable.ic_fire),
                    modifier = Modifier.padding(end = 4.dp, bottom = 8.dp)
                )
            }
            if (classModel.isPromoted) {
                FmPainterIcon(
                    image = painterResource(id = R.drawable.ic_promo),
                    modifier = Modifier.padding(end = 4.dp, bottom = 8.dp)
                )
            }
            if (classModel.isNew) {
                FmPainterIcon(
                    image = painterResource(id = R.drawable.ic_new_schedule),
                    modifier = Modifier.padding(end = 4.dp, bottom = 8.dp)
                )
            }
            // Either online flag on the model is enough to show the online badge.
            if (classModel.isOnlineType || classModel.online) {
                FmPainterIcon(
                    image = painterResource(id = R.drawable.ic_online),
                    modifier = Modifier.padding(end = 4.dp, bottom = 8.dp)
                )
            }
            // Comparing with true makes a missing studio, or a null girlsOnly, hide the badge.
            if (classModel.studio?.girlsOnly == true) {
                FmPainterIcon(
                    image = painterResource(id = R.drawable.ic_girls_only_schedule),
                    modifier = Modifier.padding(end = 4.dp, bottom = 8.dp)
                )
            }
        }
    }
}

@Composable
fun InitStudioInfo(classModel: ClassModel, isNeedInitStudioInfo: Boolean) {
    val context = LocalContext.current
    // The pattern keeps at most one fraction digit and drops a trailing zero. For example, 2.34 km
    // formats as "2.3" and 3.0 as "3". The formatter is created anew on every recomposition.
    val decimalFormat = DecimalFormat("#.#")
    if (isNeedInitStudioInfo) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
        ) {
            FmGlideImage(
                url = classModel.studio?.logo,
                modifier = Modifier
                    .size(20.dp)
                    .clip(FmShapes.rounded(4.dp))
                    .background(FmColors.Icon)
            )
            // weight(1f, fill = false) lets the studio title shrink and ellipsize so the distance
            // text after it stays visible, without stretching a short title across the row.
            Text(
                text = classModel.studioTitle ?: "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f, fill = false)
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = FmTypography.Caption
            )
            // The distance text is added only when the holder has a location and the class has a
            // studio. Otherwise the row holds just the logo and title.
            val studioLocation: Location? = LocationSettingsHelper.getLifecycleHolder().value
            if (studioLocation != null && classModel.studio != null) {
                // The holder's location is compared with the studio coordinates after StringUtils
                // converts them to a LatLng. The result, in kilometres, is formatted with
                // decimalFormat and followed by the localized suffix.
                val distance = LocationUtils.distanceKm(
                    LatLng(studioLocation.latitude, studioLocation.longitude),
                    StringUtils.convertToGmsLatLng(classModel.studio!!.coordinates)
                )
                Text(
                    text = "${decimalFormat.format(distance)} ${context.getString(R.string.distance_to_you)}",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .wrapContentHeight(),
                    maxLines = 1,
                    style = FmTypography.CaptionSecondary
                )
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
        ) {
            // The studio's mainGeoPoint is preferred, with geoPoint as the fallback. With neither,
            // geoPoint is null and the defaults below apply.
            val geoPoint = classModel.studio?.mainGeoPoint ?: classModel.studio?.geoPoint
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(FmShapes.rounded(4.dp))
                    .background(FmColors.Icon)
            ) {
                // A missing geo point or type id falls back to 2 when picking the icon resource.
                val geoTypeId = geoPoint?.type_id ?: 2
                // The tint uses the geo point's metro line colour when its type id is in the metro
                // set, and the other-location string colour otherwise. The metro_default colour is
                // passed to ColorParser as the fallback value.
                FmPainterIcon(
                    image = painterResource(
                        id = getIntensityIconRes(geoTypeId)
                    ),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    tint = Color(
                        ColorParser.parseColor(
                            if (geoPoint?.type_id in GeoPointTypes.metroTypeIds()) {
                                geoPoint?.metro_line_color
                            } else {
                                context.getString(R.string.other_location_color)
                            },
                            ContextCompat.getColor(context, R.color.metro_default)
                        )
                    )
                )
            }
            // No maxLines is set here, so a long geo point title can wrap onto several lines.
            Text(
                text = classModel.mainGeoPointTitle ?: "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                style = FmTypography.Caption
            )
        }
    }
}

@Composable
fun InitTrainer(classModel: ClassModel, isFromSchedule: Boolean, trainer: String? = null, isGroupedBySlot: Boolean) {
    val context = LocalContext.current
    // The caller's trainer string is used only when it is non-null and isFromSchedule is true. In
    // every other case the name comes from the model's instructorName through makeFirst.
    val trainerName = if (trainer != null && isFromSchedule) trainer
    else classModel.instructorName.makeFirst()
    // The row is drawn for a non-empty name or for slot grouping. A grouped card with no name
    // still shows the clock icon and the duration.
    if (trainerName.isNotEmpty() || isGroupedBySlot) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
        ) {
            // A name containing any digit gets an extra icon stacked behind the main one. Box
            // draws later children on top, so the background-coloured square offset by 2dp covers
            // part of the icon square offset by 12dp.
            if (trainerName.any { it.isDigit() }) {
                Box(modifier = Modifier.wrapContentWidth()) {
                    Box(
                        modifier = Modifier
                            .offset(x = 12.dp)
                            .size(20.dp)
                            .clip(FmShapes.rounded(4.dp))
                            .background(FmColors.Icon)
                    ) {
                        FmPainterIcon(
                            image = painterResource(id = R.drawable.ic_master),
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.Center)
                        )
                    }
                    Box(
                        modifier = Modifier
                            .offset(x = 2.dp)
                            .size(20.dp)
                            .clip(FmShapes.rounded(4.dp))
                            .background(FmColors.background)
                    )
                }
                // offset moves drawing without changing measured size, so the wrapper stays 20dp
                // wide. This spacer reserves the room the 12dp shift spills into.
                Spacer(modifier = Modifier.width(12.dp))
            }
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(FmShapes.rounded(4.dp))
                    .background(FmColors.Icon)
            ) {
                // A blank name, for example whitespace only, passes the isNotEmpty check above but
                // shows the clock icon and no name text.
                FmPainterIcon(
                    image = painterResource(
                        id = if (trainerName.isBlank()) R.drawable.ic_time_clock else R.drawable.ic_master
                    ),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center)
                )
            }
            if (trainerName.isNotBlank()) {
                Text(
                    text = trainerName,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .wrapContentHeight(),
                    maxLines = 1,
                    style = FmTypography.Caption
                )
            }
            // The divider and duration stand in for the time range that InitClassInfo leaves out
            // when grouped by slot.
            if (isGroupedBySlot) {
                FmPainterIcon(
                    image = painterResource(id = R.drawable.ic_divider),
                    modifier = Modifier.padding(start = 4.dp)
                )
                Text(
                    text = formatDurationText(classModel.startTime, classModel.endTime, context),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .wrapContentHeight(),
                    maxLines = 1,
                    style = FmTypography.Caption
                )
            }
        }
    }
}

/**
 * Converts both time strings to milliseconds with DateUtils, turns the difference into minutes,
 * and formats it with the minutes string resource. For example, a 10:00–11:30 class gives
 * 5,400,000 ms, or 90 minutes. Returns an empty string when either time is null.
 */
fun formatDurationText(
    startTime: String?,
    endTime: String?,
    context: Context
): String = if (endTime != null && startTime != null) {
    context.getString(
        R.string.view_class_item_minutes,
        DateUtils.millisToMinutes(DateUtils.toMillis(endTime) - DateUtils.toMillis(startTime))
    )
} else {
    ""
}
