/*
 * Two composable getters that classify the current screen from its pixel aspect ratio, the
 * density's A1() value and getDensity(). Each caches its boolean in a MutableState kept in the
 * composer's slot, so the value is rebuilt only when the inputs change. Both read the Context and
 * the density from composition locals. Both open a group, emit trace events only while tracing is
 * in progress, and close the group before returning.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

public abstract class DisplayScaleKt {

    public static final boolean isDeviceScaleOrDensityChanged(Composer $composer) {
        $composer.D(1119807174);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1119807174, 0, -1, "sid.sdk.ui.utils.extensions.<get-isDeviceScaleOrDensityWasChanged> (ArrangementExtensions.kt:55)");
        }
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.g());
        x0.d_2 density = (x0.d_2) $composer.consume(CompositionLocalsKt.f());
        // The cache is rebuilt when either Y() result is true or when the slot still holds
        // Composer.Companion.getEmpty(), as on first composition; otherwise the earlier
        // MutableState is reused.
        boolean changed = $composer.Y(context) | $composer.Y(density);
        Object it$iv = $composer.F();
        if (changed || it$iv == Composer.Companion.getEmpty()) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float scale = density.A1();
            float densityValue = density.getDensity();
            // Both pixel counts are ints, so the cast makes this a float division; 1080x2400 gives
            // 0.45, which is below 0.85 and so satisfies the first clause.
            float aspectRatio = (float) metrics.widthPixels / metrics.heightPixels;
            // Narrow screen or a very large scale with high density, combined with an enlarged scale or density
            MutableState value$iv$iv = SnapshotStateKt.i((!(aspectRatio >= 0.85f) || (scale >= 2.0f && densityValue >= 3.3f))
                    && (scale > 1.0f || densityValue > 3.5f), null, 2, null);
            $composer.u(value$iv$iv);
            it$iv = value$iv$iv;
        }
        // The result is read from the cached state, whether that state was just created or reused
        // from an earlier composition.
        boolean booleanValue = (Boolean) ((MutableState) it$iv).getValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.X();
        return booleanValue;
    }

    /**
     * Differs from isDeviceScaleOrDensityChanged only by the extra aspectRatio <= 0.44
     * alternative. With A1() at 1.0 and density 2.75, a 1080x2400 screen (0.45) gives false in
     * both getters, while 1080x2460 (about 0.439) gives true here only.
     */
    public static final boolean isDeviceScreenScaleChanged(Composer $composer) {
        $composer.D(2047370646);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2047370646, 0, -1, "sid.sdk.ui.utils.extensions.<get-isDeviceScreenScaleWasChanged> (ArrangementExtensions.kt:30)");
        }
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.g());
        x0.d_2 density = (x0.d_2) $composer.consume(CompositionLocalsKt.f());
        boolean changed = $composer.Y(context) | $composer.Y(density);
        Object it$iv = $composer.F();
        if (changed || it$iv == Composer.Companion.getEmpty()) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float scale = density.A1();
            float densityValue = density.getDensity();
            float aspectRatio = (float) metrics.widthPixels / metrics.heightPixels;
            // Same as above, but a very tall screen also counts as changed
            MutableState value$iv$iv = SnapshotStateKt.i((!(aspectRatio >= 0.85f) || (scale >= 2.0f && densityValue >= 3.3f))
                    && (scale > 1.0f || densityValue > 3.5f || aspectRatio <= 0.44f), null, 2, null);
            $composer.u(value$iv$iv);
            it$iv = value$iv$iv;
        }
        boolean booleanValue = (Boolean) ((MutableState) it$iv).getValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.X();
        return booleanValue;
    }
}
