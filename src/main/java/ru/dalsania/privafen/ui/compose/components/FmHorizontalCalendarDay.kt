/*
 * Draws one cell of a horizontal day strip as a Compose column holding a weekday label, the day
 * number in a round badge, and a small dot when that day has classes. The cell derives its date
 * from position as an offset from today. It checks groupedByDayClasses by day of year and reports
 * taps through onClick with the date as text. The caller owns the selection state and passes it in
 * through selected.
 */
package ru.dalsania.privafen.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Calendar
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.AppShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography
import app.ui.common.DateUtils
import ru.privafen.mobile.network.api.models.classes.ClassModel

@Composable
fun FmHorizontalCalendarDay(
    position: Int,
    selected: Boolean,
    groupedByDayClasses: Map<Int, List<ClassModel>> = mapOf(),
    onClick: (time: String) -> Unit
) {
    // position counts days from today: 0 is today, 1 is tomorrow and 7 is the same weekday next
    // week.
    val date = LocalDate().plusDays(position)
    val calendar = Calendar.getInstance()
    // Calendar serves only to get the day of year for the lookup below.
    calendar.time = date.toDate()
    // classes are grouped by day of year
    val hasClass = groupedByDayClasses.containsKey(calendar.get(Calendar.DAY_OF_YEAR))
    Column(
        modifier = Modifier
            .height(65.dp)
            .padding(horizontal = 7.dp, vertical = 4.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick(date.toString()) }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = date.toString("EEE", DateUtils.getLocale())
                .uppercase(),
            textAlign = TextAlign.Center,
            style = FmTypography.tinyRegularMedium,
            color = if (listOf(
                    DateTimeConstants.SATURDAY,
                    DateTimeConstants.SUNDAY
                ).contains(date.dayOfWeek)
            ) {
                Color.Red
            } else {
                AppColors.purplePrimary
            },
        )
        Box(
            Modifier
                .padding(top = 8.dp, bottom = 4.dp)
                .size(26.dp)
                .background(
                    if (selected) AppColors.selectedDayBackground
                    else AppColors.dayBackground, AppShapes.large(26.dp)
                ),
        ) {
            Text(
                text = date.toString("d"),
                textAlign = TextAlign.Center,
                style = FmTypography.small,
                color = if (selected) AppColors.selectedDayText else AppColors.purplePrimary,
                modifier = Modifier.padding(4.dp).align(Alignment.Center)
            )
        }
        // The 4 dp dot appears only when the lookup above found classes; the column keeps its
        // fixed 65 dp height either way.
        if (hasClass) {
            Box(
                Modifier
                    .size(4.dp)
                    .background(AppColors.tagsInverted, AppShapes.large(4.dp))
            )
        }
    }
}
