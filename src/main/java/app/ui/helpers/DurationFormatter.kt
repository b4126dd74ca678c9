/*
 * Turns a millisecond count into clock-style text by integer division and remainders; formatHms
 * gives a fixed three-field form with no days.
 */
package app.ui.helpers

/**
 * Формат «[N <дни>] [ЧЧ:]ММ:СС»; часы выводятся, если они больше нуля или есть дни.
 */
fun formatDuration(durationMs: Long, daysStringProvider: ((Int) -> String)? = null): String = buildString {
    // For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, printed as 1, the day
    // text, then 01:01:01.
    val days = (durationMs / (1000 * 60 * 60 * 24)).toInt()
    val hours = ((durationMs / (1000 * 60 * 60)) % 24)
    val minutes = (durationMs / (1000 * 60)) % 60
    val seconds = (durationMs / 1000) % 60

    if (days > 0) {
        append("$days")
    }
    if (days != 0) {
        val template = daysStringProvider?.invoke(days) ?: ""
        append(" $template")
    }

    if (isNotEmpty()) {
        append(" ")
    }

    // Hours print whenever a day part precedes them, so 1 day and 0 hours gives 00:, while 65,000
    // ms gives just 01:05.
    val hPart = if (hours > 0 || this.isNotEmpty()) "${if (hours < 10) "0" else ""}$hours:" else null

    val mmss = "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"

    if (hPart != null) {
        append(hPart)
    }
    append(mmss)
}

/**
 * Формат «ЧЧ:ММ:СС»
 * Пример: 03:07:05
 */
fun formatHms(ms: Long): String = String.format(
    "%02d:%02d:%02d",
    ms / 3_600_000,
    (ms / 60_000) % 60,
    (ms / 1_000) % 60
)
