/*
 * Converts clipboard text between Compose ClipEntry and Android ClipData. It can test whether an
 * entry has a text MIME type. It can pull the first item's text out as an AnnotatedString (through
 * AnnotatedStringConverter) or as a plain String. It can wrap an AnnotatedString back into a
 * plain-text entry. All methods are static and keep no state.
 */
package app.text;

import android.content.ClipData;

import androidx.compose.ui.platform.ClipEntry;
import androidx.compose.ui.text.AnnotatedString;

public final class ClipboardHelper {

    public static final ClipboardHelper instance = new ClipboardHelper();

    /**
     * A null entry counts as having no text, so this check is safe before the readers below, which
     * require a non-null entry.
     */
    public static final boolean getHasText(ClipEntry clipEntry) {
        return (clipEntry != null ? clipEntry.a().getDescription().hasMimeType("text/*") : false);
    }

    public static final AnnotatedString getAnnotatedText(ClipEntry clipEntry) {
        // Only item 0 is read. The entry must not be null, because a() is called on it directly. A
        // missing item or missing text yields null.
        ClipData.Item itemAt = clipEntry.a().getItemAt(0);
        if (itemAt != null) {
            CharSequence text = itemAt.getText();
            if (text != null) {
                return AnnotatedStringConverter.toAnnotatedString(text);
            }
        }
        return null;
    }

    public static final String getPlainText(ClipEntry clipEntry) {
        ClipData.Item itemAt = clipEntry.a().getItemAt(0);
        if (itemAt != null) {
            CharSequence text = itemAt.getText();
            if (text != null) {
                return text.toString();
            }
        }
        return null;
    }

    public static final ClipEntry toClipData(AnnotatedString annotatedString) {
        // A null string gives a null entry rather than an empty clip.
        if (annotatedString == null) {
            return null;
        }
        return new ClipEntry(ClipData.newPlainText("plain text", AnnotatedStringConverter.toCharSequence(annotatedString)));
    }
}
