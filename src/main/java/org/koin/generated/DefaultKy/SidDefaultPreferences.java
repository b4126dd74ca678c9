/*
 * Builds one default SIDPreferences when the class first loads, reading strings and colors from
 * SDK resources. The context comes from a lazy that is synchronized and created on first use. The
 * preferences object is fixed after that and returned by getPreferences. All context access goes
 * through getContext, which the setup calls repeatedly.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import sid.sdk.auth.R;
import sid.sdk.global.models.SIDColor;
import sid.sdk.global.models.SIDDimensions;
import sid.sdk.global.models.SIDErrorTypes;
import sid.sdk.global.models.SIDFonts;
import sid.sdk.global.models.SIDNetwork;
import sid.sdk.global.models.SIDPreferences;
import sid.sdk.global.models.SIDTexts;

public abstract class SidDefaultPreferences {
    /**
     * This field is declared before the static block so it is initialized first. The block calls
     * getContext, which would otherwise read a null field.
     */
    public static final Lazy contextLazy = kotlin.i_2.a(LazyThreadSafetyMode.SYNCHRONIZED,
            DefaultPreferencesContextProvider.INSTANCE);
    public static final SIDPreferences preferences;

    static {
        // If the context provider throws, class initialization fails. Later uses of this class
        // then fail with NoClassDefFoundError.
        SIDTexts texts = new SIDTexts(getContext().getString(R.string.sid_elk_error_title),
                getContext().getString(R.string.sid_elk_error_description),
                getContext().getString(R.string.sid_elk_error_button));
        int color_sid_theme_default;
        // The theme and warning colors use one resource for both SIDColor values. Primary,
        // secondary and widget background each pair two separate light and dark resources.
        SIDColor color1 = new SIDColor(Integer.valueOf(k1.b_2.c(getContext(),
                color_sid_theme_default = R.color.color_sid_theme_default)),
                Integer.valueOf(k1.b_2.c(getContext(), color_sid_theme_default)));
        SIDColor color2 = new SIDColor(Integer.valueOf(k1.b_2.c(getContext(), R.color.color_sid_primary_light_default)),
                Integer.valueOf(k1.b_2.c(getContext(), R.color.color_sid_primary_dark_default)));
        SIDColor color3 = new SIDColor(Integer.valueOf(k1.b_2.c(getContext(), R.color.color_sid_secondary_light_default)),
                Integer.valueOf(k1.b_2.c(getContext(), R.color.color_sid_secondary_dark_default)));
        SIDColor color4 = new SIDColor(Integer.valueOf(k1.b_2.c(getContext(),
                R.color.color_sid_widget_background_light_default)),
                Integer.valueOf(k1.b_2.c(getContext(), R.color.color_sid_widget_background_dark_default)));
        int color_sid_warning_default;
        SIDColor color5 = new SIDColor(Integer.valueOf(k1.b_2.c(getContext(),
                color_sid_warning_default = R.color.color_sid_warning_default)),
                Integer.valueOf(k1.b_2.c(getContext(), color_sid_warning_default)));
        SIDFonts fonts = new SIDFonts(null, null);
        // Fixed values: dimensions of 16 and 0, both fonts null, and a network with an empty
        // string and the r0_2.j() collection.
        SIDDimensions dimensions = new SIDDimensions(Integer.valueOf(16), Integer.valueOf(0));
        SIDNetwork network = new SIDNetwork("", kotlin.collections.r0_2.j());
        SIDErrorTypes types = SIDErrorTypes.NONE;
        // The argument order matters: color5 (warning) is passed in the fifth slot, ahead of
        // color4 (widget background).
        preferences = new SIDPreferences(texts, color1, color2, color3, color5, color4, fonts, dimensions, network, types);
    }

    /**
     * Each call goes through the lazy, which creates the context on the first call only.
     */
    public static Context getContext() {
        return (Context) contextLazy.getValue();
    }

    public static SIDPreferences getPreferences() {
        return preferences;
    }
}
