/*
 * Turns a fixed set of color resources from ColorResIds into Compose color values for composable
 * code. Each color getter first calls the Composer's Z with its own numeric key and calls T just
 * before returning. Trace start and end events are sent only while ComposerKt reports a trace in
 * progress. In between, the getter calls getContext to get an Android Context from the Composer,
 * reads the color int from that Context and packs it with ColorKt.Color into a long. The class
 * holds no state besides the singleton, so every call repeats the lookup.
 */
package ui.theme;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import resources.ColorResIds;

/**
 * Callers reach the getters through INSTANCE. The getters are instance methods but read no fields,
 * so the result depends only on the Composer passed in and the Context it supplies.
 */
public final class FmComposeColors {
    /**
     * Shared instance that composable code uses to call the getters.
     */
    public static final FmComposeColors INSTANCE = new FmComposeColors();
    /**
     * Always 0. Nothing in this class reads it.
     */
    public static final int $stable = 0;

    /**
     * Resolves the Context that every color getter below reads its resource from. The cast assumes
     * that the value which the Composer's o returns for AndroidCompositionLocals_androidKt.g() is
     * a Context. Any other object fails here with a ClassCastException, before T is called.
     */
    public final Context getContext(Composer $composer, int $changed) {
        // The key passed to Z is the same number that traceEventStart receives just below. Each
        // getter in this class repeats that pattern with its own key, and the Z call is matched by
        // the T call before the method returns.
        $composer.Z(1333283893);
        // Start and end are checked separately, so a trace that starts between the two checks can
        // get an end event with no start. Tracing adds only events, never changes the returned
        // value.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1333283893, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-context> (FmComposeColors.kt:9)");
        }
        Context it = (Context) $composer.o(AndroidCompositionLocals_androidKt.g());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // T must run on the normal return path to match the earlier Z. An exception from the
        // lookup above skips it.
        $composer.T();
        return it;
    }

    /**
     * The pattern here repeats in every color getter. Only the key and the resource id differ. It
     * returns ColorResIds.colorAccent as a packed Compose color.
     */
    public final long getColorAccent(Composer $composer, int $changed) {
        $composer.Z(645577989);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(645577989, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-colorAccent> (FmComposeColors.kt:10)");
        }
        // $changed & 14 keeps only bits 1 to 3 (14 is binary 1110) before passing the flags to
        // getContext. For example, $changed = 22 (binary 10110) becomes 6 (binary 00110).
        // Context.getColor resolves the id against the Context's current resources and theme and
        // throws Resources.NotFoundException if the id has no color. ColorKt.Color then turns the
        // ARGB int into the long form that Compose uses for a color.
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.colorAccent));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The trace end is tested again, independently of the start check, before T closes the
        // group opened by Z.
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.viewDefaultColor, read fresh from the Context on each call. The class
     * caches nothing.
     */
    public final long getViewDefaultColor(Composer $composer, int $changed) {
        $composer.Z(-1182705901);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1182705901, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-viewDefaultColor> (FmComposeColors.kt:11)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.viewDefaultColor));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.viewDefaultLightColor, using the same Context lookup and $changed & 14
     * masking as getColorAccent.
     */
    public final long getViewDefaultLightColor(Composer $composer, int $changed) {
        $composer.Z(1673986957);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1673986957, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-viewDefaultLightColor> (FmComposeColors.kt:12)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.viewDefaultLightColor));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.blackColor. The value comes from resources, so it is whatever the
     * resource defines and not a fixed black constant in code.
     */
    public final long getBlackColor(Composer $composer, int $changed) {
        $composer.Z(858637683);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(858637683, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-blackColor> (FmComposeColors.kt:13)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.blackColor));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.greyColor, converted from an ARGB int to the long that ColorKt.Color
     * produces.
     */
    public final long getGreyColor(Composer $composer, int $changed) {
        $composer.Z(1472529623);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1472529623, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-greyColor> (FmComposeColors.kt:15)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.greyColor));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.greyScale10, read through getContext with the masked change flags.
     */
    public final long getGreyScale10(Composer $composer, int $changed) {
        $composer.Z(528398795);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(528398795, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-greyScale10> (FmComposeColors.kt:16)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.greyScale10));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.greyScale0_20. The method name drops the underscore that the resource
     * field carries.
     */
    public final long getGreyScale020(Composer $composer, int $changed) {
        $composer.Z(-1787034449);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1787034449, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-greyScale0_20> (FmComposeColors.kt:17)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.greyScale0_20));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.greyScale0_24. As in getGreyScale020, the method name drops the
     * underscore from the field name.
     */
    public final long getGreyScale024(Composer $composer, int $changed) {
        $composer.Z(-218178393);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-218178393, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-greyScale0_24> (FmComposeColors.kt:18)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.greyScale0_24));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.greyScale0_50, resolved from the Context's resources at the moment of
     * the call.
     */
    public final long getGreyScale050(Composer $composer, int $changed) {
        $composer.Z(-1818353163);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1818353163, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-greyScale0_50> (FmComposeColors.kt:19)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.greyScale0_50));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.greyScale0_75. The Z key here is specific to this getter and is reused
     * only in its own traceEventStart call.
     */
    public final long getGreyScale075(Composer $composer, int $changed) {
        $composer.Z(837665647);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(837665647, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-greyScale0_75> (FmComposeColors.kt:20)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.greyScale0_75));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.orange100, using the same Z, trace and T sequence as every other getter.
     */
    public final long getOrange100(Composer $composer, int $changed) {
        $composer.Z(189314265);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(189314265, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-orange100> (FmComposeColors.kt:21)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.orange100));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.purple60. A missing resource id surfaces as the exception from
     * Context.getColor.
     */
    public final long getPurple60(Composer $composer, int $changed) {
        $composer.Z(1446846259);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1446846259, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-purple60> (FmComposeColors.kt:23)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.purple60));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.purple70 through the shared getContext path, so a wrong Context type
     * fails inside getContext before any color is read.
     */
    public final long getPurple70(Composer $composer, int $changed) {
        $composer.Z(-1837249965);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1837249965, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-purple70> (FmComposeColors.kt:24)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.purple70));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.purple110. The lookup is repeated on each call, since nothing is stored
     * on INSTANCE.
     */
    public final long getPurple110(Composer $composer, int $changed) {
        $composer.Z(-1860300105);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1860300105, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-purple110> (FmComposeColors.kt:26)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.purple110));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.newSubGreen as a packed Compose color.
     */
    public final long getNewSubGreen(Composer $composer, int $changed) {
        $composer.Z(1360108249);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1360108249, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-newSubGreen> (FmComposeColors.kt:27)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.newSubGreen));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.onboardingBackground5, read through the Context that the Composer
     * supplies.
     */
    public final long getOnboardingBackground5(Composer $composer, int $changed) {
        $composer.Z(618287879);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(618287879, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-onboardingBackground5> (FmComposeColors.kt:28)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.onboardingBackground5));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.textSelectedItem. It is paired by name with getTextUnselectedItem below,
     * but each getter reads its own resource independently.
     */
    public final long getTextSelectedItem(Composer $composer, int $changed) {
        $composer.Z(-1713786733);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1713786733, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-textSelectedItem> (FmComposeColors.kt:29)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.textSelectedItem));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.textUnselectedItem. The call order inside it (Z, optional trace start,
     * lookup, optional trace end, T) is the same as in every other getter.
     */
    public final long getTextUnselectedItem(Composer $composer, int $changed) {
        $composer.Z(-2005385357);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2005385357, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-textUnselectedItem> (FmComposeColors.kt:30)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.textUnselectedItem));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.whiteEver. Like all the others, it resolves through the Context's
     * resources, so the result is whatever that resource yields for the current configuration.
     */
    public final long getWhiteEver(Composer $composer, int $changed) {
        $composer.Z(-1662446831);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1662446831, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-whiteEver> (FmComposeColors.kt:34)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.whiteEver));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.fontPrimaryDefault, masked flags and all, exactly like getColorAccent.
     */
    public final long getFontPrimaryDefault(Composer $composer, int $changed) {
        $composer.Z(219479475);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(219479475, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-fontPrimaryDefault> (FmComposeColors.kt:36)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.fontPrimaryDefault));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.fontRegular as a packed Compose color.
     */
    public final long getFontRegular(Composer $composer, int $changed) {
        $composer.Z(807114885);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(807114885, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-fontRegular> (FmComposeColors.kt:38)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.fontRegular));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.fontDisabled. The returned long carries the resource's alpha unchanged,
     * because ColorKt.Color takes the full ARGB int.
     */
    public final long getFontDisabled(Composer $composer, int $changed) {
        $composer.Z(37271059);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(37271059, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-fontDisabled> (FmComposeColors.kt:40)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.fontDisabled));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.fontDefault, which is a separate resource from the fontPrimaryDefault
     * that getFontPrimaryDefault returns.
     */
    public final long getFontDefault(Composer $composer, int $changed) {
        $composer.Z(1808477179);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1808477179, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-fontDefault> (FmComposeColors.kt:41)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.fontDefault));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.fontError. It is read fresh on each call, so whichever Context the
     * Composer supplies at that moment decides the value.
     */
    public final long getFontError(Composer $composer, int $changed) {
        $composer.Z(-1831144979);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1831144979, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-fontError> (FmComposeColors.kt:42)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.fontError));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.fontSuccess through the shared getContext lookup.
     */
    public final long getFontSuccess(Composer $composer, int $changed) {
        $composer.Z(-2544649);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2544649, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-fontSuccess> (FmComposeColors.kt:45)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.fontSuccess));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.fontWarning, using this getter's own key for both Z and traceEventStart.
     */
    public final long getFontWarning(Composer $composer, int $changed) {
        $composer.Z(802191493);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802191493, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-fontWarning> (FmComposeColors.kt:46)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.fontWarning));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundPrimaryDefault as a packed Compose color.
     */
    public final long getBackgroundPrimaryDefault(Composer $composer, int $changed) {
        $composer.Z(844479827);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(844479827, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundPrimaryDefault> (FmComposeColors.kt:48)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundPrimaryDefault));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundRegularActive. It sits beside getBackgroundRegularSelected and
     * getBackgroundRegularDefaultDefault, and each of the three reads a distinct resource.
     */
    public final long getBackgroundRegularActive(Composer $composer, int $changed) {
        $composer.Z(2128286967);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2128286967, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundRegularActive> (FmComposeColors.kt:49)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundRegularActive));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundRegularDefaultDefault. The doubled word is kept in both the
     * method name and the field name.
     */
    public final long getBackgroundRegularDefaultDefault(Composer $composer, int $changed) {
        $composer.Z(-1428316157);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1428316157, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundRegularDefaultDefault> (FmComposeColors.kt:50)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundRegularDefaultDefault));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundBase, read from the Context's resources at call time.
     */
    public final long getBackgroundBase(Composer $composer, int $changed) {
        $composer.Z(1683956947);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1683956947, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundBase> (FmComposeColors.kt:51)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundBase));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundRegularSelected through the same Z, lookup and T sequence.
     */
    public final long getBackgroundRegularSelected(Composer $composer, int $changed) {
        $composer.Z(1831822157);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1831822157, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundRegularSelected> (FmComposeColors.kt:54)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundRegularSelected));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundBaseCard. This resource is separate from the backgroundOnCard
     * that the next getter returns.
     */
    public final long getBackgroundBaseCard(Composer $composer, int $changed) {
        $composer.Z(-1343608493);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1343608493, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundBaseCard> (FmComposeColors.kt:60)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundBaseCard));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundOnCard, converted from an ARGB int to the long form.
     */
    public final long getBackgroundOnCard(Composer $composer, int $changed) {
        $composer.Z(-1884706733);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1884706733, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundOnCard> (FmComposeColors.kt:61)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundOnCard));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.backgroundTransparentRegular. Any transparency comes from the alpha in
     * the resource int, which ColorKt.Color keeps.
     */
    public final long getBackgroundTransparentRegular(Composer $composer, int $changed) {
        $composer.Z(2063069939);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2063069939, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-backgroundTransparentRegular> (FmComposeColors.kt:62)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.backgroundTransparentRegular));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.borderDefault, using the masked change flags when calling getContext.
     */
    public final long getBorderDefault(Composer $composer, int $changed) {
        $composer.Z(-2039405707);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2039405707, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-borderDefault> (FmComposeColors.kt:64)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.borderDefault));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.borderPrimaryActive. A missing id throws from Context.getColor before T
     * is reached.
     */
    public final long getBorderPrimaryActive(Composer $composer, int $changed) {
        $composer.Z(-833101401);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-833101401, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-borderPrimaryActive> (FmComposeColors.kt:65)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.borderPrimaryActive));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.borderDivider as a packed Compose color.
     */
    public final long getBorderDivider(Composer $composer, int $changed) {
        $composer.Z(-1421723195);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1421723195, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-borderDivider> (FmComposeColors.kt:67)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.borderDivider));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.borderError, resolved through the Context that the Composer supplies.
     */
    public final long getBorderError(Composer $composer, int $changed) {
        $composer.Z(240390375);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(240390375, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-borderError> (FmComposeColors.kt:68)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.borderError));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }

    /**
     * Returns ColorResIds.borderAccent. Like every getter here, it ends with T right before
     * returning the color.
     */
    public final long getBorderAccent(Composer $composer, int $changed) {
        $composer.Z(785645107);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(785645107, $changed, -1, "ru.privafen.common.api.ui.compose.theme.FmComposeColors.<get-borderAccent> (FmComposeColors.kt:70)");
        }
        long color = ColorKt.Color(getContext($composer, $changed & 14).getColor(ColorResIds.borderAccent));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.T();
        return color;
    }
}
