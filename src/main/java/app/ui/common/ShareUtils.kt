/*
 * Builds and launches ACTION_SEND share intents. runSafely wraps a launch so that having no
 * matching activity returns false instead of throwing.
 */
package app.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import resources.StringResources
import java.util.Locale

fun createShareStudioIntent(
    context: Context,
    studioTitle: String,
    venueId: String?,
    shortLink: String?,
): Intent {
    return Intent().also {
        it.action = Intent.ACTION_SEND
        // Locale.ROOT keeps the lowercasing of the URL label independent of the device locale, so
        // locale-specific case rules such as Turkish dotted and dotless i don't apply.
        it.putExtra(
            Intent.EXTRA_TEXT,
            "${context.getString(StringResources.shareTextPrefix)} $studioTitle, ${
                context.getString(
                    StringResources.shareUrlLabel,
                ).lowercase(Locale.ROOT)
            } $venueId\n${shortLink}",
        )
        it.type = "text/plain"
    }
}

fun shareUriWithText(uri: Uri, text: String, context: Context) {
    val shareIntent = Intent().apply {
        this.action = Intent.ACTION_SEND
        this.putExtra(Intent.EXTRA_STREAM, uri)
        this.putExtra(Intent.EXTRA_TEXT, text)
        this.type = "*/*"
        // Grants the receiving app read access to uri. Assigning flags replaces any flags set
        // before.
        this.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }

    context.startActivity(Intent.createChooser(shareIntent, null))
}

/**
 * Returns true when action completes and false only on ActivityNotFoundException. Any other
 * exception propagates to the caller.
 */
fun runSafely(action: () -> Unit): Boolean {
    return try {
        action(); true
    } catch (_: ActivityNotFoundException) {
        false
    }
}
