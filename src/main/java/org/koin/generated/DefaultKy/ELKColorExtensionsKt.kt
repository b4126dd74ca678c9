/*
 * Turns color responses into ELKColorModel and then into a Compose Color. toELKColorModel keeps
 * only hex strings that start with '#' and are 7 or 9 characters long, and uses an alpha of 1.0
 * when transparent is missing. toComposeColor parses the hex and uses transparent as the alpha
 * only when it differs from 1 and isInRange holds. If parsing fails it calls doIfError, logs a
 * warning and returns Color.Unspecified. getColorOrDo remembers the converted color for each
 * model.
 */
package org.koin.generated.DefaultKy

import android.graphics.Color as AndroidColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import sid.sdk.ui.models.ELKColorModel

fun ELKColorResponse.toELKColorModel(): ELKColorModel? {
    // For example, "#FF0000" (7 characters) and "#80FF0000" (9 characters) pass this check, while
    // "FF0000" and "#FFF" give a null model.
    val tempHex = this.hex?.takeIf { hex -> hex.startsWith(prefix = "#") && (hex.length == 7 || hex.length == 9) }
    return tempHex?.let { hex ->
        ELKColorModel(hex, transparent?.toFloat() ?: 1.0F)
    }
}

@Composable
fun ELKColorModel?.getColorOrDo(doIfError: () -> Unit): Color {
    return remember(key1 = this) {
        mutableStateOf(
            value = this?.toComposeColor(doIfError) ?: Color.Unspecified
        )
    }.value
}

fun ELKColorModel?.toComposeColor(doIfError: () -> Unit): Color? {
    if (this == null) return null
    return runCatching {
        val color = Color(AndroidColor.parseColor(this.hex))
        if (this.transparent != 1.0F && this.isInRange) {
            color.copy(alpha = this.transparent)
        } else {
            color
        }
    }.onFailure {
        doIfError()
        DiLogger.logWarning("ELKColorModel", it.toString())
    }.getOrNull() ?: Color.Unspecified
}
