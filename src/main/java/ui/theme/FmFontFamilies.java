/*
 * Builds four font objects from the FontResIds weights once, when the class is initialized. Each
 * one is made by passing the resource id to m_2.b with fixed trailing arguments and wrapping the
 * result with j_2.b. The fonts are exposed as public static fields, and getters on INSTANCE return
 * the regular, medium and bold ones.
 */
package ui.theme;

import androidx.compose.ui.text.font.i_2;
import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.m_2;

import resources.FontResIds;

public final class FmFontFamilies {
    public static final FmFontFamilies INSTANCE;
    public static final i_2 boldFont;
    public static final i_2 lightFont;
    public static final i_2 mediumFont;
    public static final i_2 regularFont;

    static {
        // INSTANCE is set before the fonts are built. After class initialization finishes, all
        // four fields hold their values and are never reassigned.
        FmFontFamilies fmFontFamilies = new FmFontFamilies();
        INSTANCE = fmFontFamilies;
        regularFont = j_2.b(m_2.b(FontResIds.regular, null, 0, 0, 14, null));
        mediumFont = j_2.b(m_2.b(FontResIds.medium, null, 0, 0, 14, null));
        boldFont = j_2.b(m_2.b(FontResIds.bold, null, 0, 0, 14, null));
        lightFont = j_2.b(m_2.b(FontResIds.light, null, 0, 0, 14, null));
    }

    /**
     * Returns the static field directly. No font is created per call.
     */
    public final i_2 getRegularFont() {
        return regularFont;
    }

    public final i_2 getMediumFont() {
        return mediumFont;
    }

    public final i_2 getBoldFont() {
        return boldFont;
    }
}
