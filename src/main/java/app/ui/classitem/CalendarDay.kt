/*
 * Draws one cell of a horizontal day strip in Compose: a short weekday label, a round day-number
 * badge and, if the day has an entry in the map, a small marker dot. The cell rebuilds a Joda
 * LocalDate in the current year from the day-of-year index and uses it for the labels and colors.
 * On tap it hands the date's text to the caller through onDayClick.
 */
package app.ui.classitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.util.Calendar

import org.joda.time.LocalDate

import ru.privafen.common.api.ui.compose.theme.AppColors as FmColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import app.ui.common.DateUtils

/**
 * Turns the Joda date into its ISO yyyy-MM-dd text before calling back, so callers receive a
 * string rather than the date object.
 */
fun onDayClick(onClick: (String) -> Unit, date: LocalDate) {
    val formattedDate = date.toString()
    onClick.invoke(formattedDate)
}

@Composable
fun CalendarDay(
    dayOfYear: Int,
    isCurrentDay: Boolean,
    map: Map<Int, Any?> = emptyMap(),
    onClick: (String) -> Unit
) {
    // Takes today's date and replaces only the day-of-year, so the cell always falls in the
    // current year; Joda throws for a value outside that year's range, such as 366 in a non-leap
    // year.
    val date = LocalDate().withDayOfYear(dayOfYear)
    val thisDay = Calendar.getInstance()

    // The date is read back through java.util.Calendar in the default zone, and that day-of-year
    // is the key looked up in map; only a key's presence matters, and its value is never read.
    thisDay.time = date.toDate()
    val workoutsAtDate = map.containsKey(thisDay[Calendar.DAY_OF_YEAR])

    val modifier = Modifier
        .width(65.dp)
        .padding(horizontal = 7.dp, vertical = 4.dp)

    // Remembered so the same source survives recomposition; with indication set to null, a tap
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onDayClick(onClick, date) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = date.toString("EEE", DateUtils.getLocale()).uppercase(),
            // Joda-Time day of week: 6 = Saturday, 7 = Sunday
            color = if (listOf(6, 7).contains(date.dayOfWeek().get()))
                Color.Red else FmColors.darkGrey,
            style = TypographyFM.caption,
            textAlign = TextAlign.Center
        )

        Box(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 4.dp)
                .size(26.dp)
                .background(
                    color = if (isCurrentDay) FmColors.orange else FmColors.paleGrey,
                    shape = FmShapes.roundedShape(26.dp)
                )
        ) {
            Text(
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.Center),
                text = date.toString("d"),
                color = if (isCurrentDay) FmColors.selectedDayText else FmColors.darkGrey,
                style = TypographyFM.body,
                textAlign = TextAlign.Center
            )
        }

        // An empty map leaves every day without a dot.
        if (workoutsAtDate)
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .background(color = FmColors.workoutMarker, shape = FmShapes.roundedShape(4.dp))
            )
    }
}
