/*
 * Loader resolves defaults for seven parameters, then draws painter through ImageKt.a with a tint
 * built from color, a size of AppDimens.loaderSize and a rotation modifier fed by a value running
 * from 0 to 360, configured with durationMillis, easing and repeatMode. Each parameter has a bit
 * in defaults, from 1 for modifier up to 0x40 for repeatMode, and a three-bit slot in dirty in the
 * same order, from 0xe up to 0x380000. The restart scope, when non-null, gets an
 * AnimatedPainterContent with the resolved values and the original changed and defaults.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function1;

import sid.sdk.auth.R;

public abstract class LoaderKt {
    public static final void Loader(androidx.compose.ui.k_2 modifier, long color, String description, Painter painter,
            int durationMillis, androidx.compose.animation.core.a0_2 easing, RepeatMode repeatMode,
            androidx.compose.runtime.i_2 outerComposer, int changed, int defaults) {
        androidx.compose.runtime.i_2 composer = outerComposer.j(-74994824);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (composer.Y(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= (defaults & 2) == 0 && composer.f(color) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && composer.Y(description) ? 256 : 128;
        }
        // A caller-supplied painter sets no slot bits at all, and the skip test below requires
        // painterDefault == 8, so the body always runs when a painter is passed in.
        int painterDefault = defaults & 8;
        if (painterDefault != 0) {
            dirty |= 0x400;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= (defaults & 0x10) == 0 && composer.e(durationMillis) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= (defaults & 0x20) == 0 && composer.Y(easing) ? 131072 : 65536;
        }
        int repeatModeDefault = defaults & 0x40;
        if (repeatModeDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.Y(repeatMode) ? 1048576 : 524288;
        }
        // 599186 is 0x92492, the value 2 in each of the seven slots, and 0x2db6db keeps bit 0 plus
        // the low and high bit of each slot. Defaulted slots (6, 16, 128, 0x400, 8192, 65536,
        // 0x180000) all mask to that pattern.
        if (painterDefault == 8 && (dirty & 0x2db6db) == 599186 && composer.k()) {
            composer.P();
        } else {
            composer.I();
            // Values stay as passed here, yet the slots of defaulted color, description, painter,
            // duration and easing are cleared as in the resolving branch, so dirty reaches
            // ImageKt.a with the same layout either way.
            if ((changed & 1) != 0 && !composer.R()) {
                composer.P();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if (painterDefault != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = androidx.compose.ui.k_2.O;
                }
                if ((defaults & 2) != 0) {
                    color = ColorProvider.getColorPrimaryDefault(androidx.compose.ui.graphics.o1_2.b);
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    description = p0.f_2.a(R.string.sid_rotate_spinner_default_description, composer, 0);
                    dirty &= ~0x380;
                }
                if (painterDefault != 0) {
                    painter = p0.c_2.c(R.drawable.ic_spinner, composer, 0);
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                    durationMillis = 1000;
                }
                if ((defaults & 0x20) != 0) {
                    easing = androidx.compose.animation.core.c0_2.e();
                    dirty &= ~0x70000;
                }
                if (repeatModeDefault != 0) {
                    repeatMode = RepeatMode.Restart;
                }
            }
            composer.x();
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(-74994824, dirty, -1,
                        "sid.sdk.ui.base_components.spinners.Loader (Loader.kt:57)");
            }
            androidx.compose.runtime.j3_2 rotation = InfiniteTransitionKt.a(InfiniteTransitionKt.c("RotateSpinnerTransition",
                    composer, 6, 0), 0.0F, 360.0F,
                    new androidx.compose.animation.core.j0_2(androidx.compose.animation.core.g_2.n(durationMillis, 0, easing, 2,
                    null), repeatMode, 0L, 4, null), p0.f_2.a(R.string.sid_rotate_spinner_label_animation, composer, 0),
                    composer, InfiniteTransition.f | 0x1b0 | androidx.compose.animation.core.j0_2.d << 9, 0);
            androidx.compose.ui.graphics.p1_2 tint = androidx.compose.ui.graphics.p1_2.a_2.c(
                    androidx.compose.ui.graphics.p1_2.b, color, 0, 2, null);
            androidx.compose.ui.k_2 sizedModifier = SizeKt.t(modifier, AppDimens.loaderSize);
            // The rotation modifier is remembered and only rebuilt when the animated state changes.
            boolean rotationChanged = composer.Y(rotation);
            Object rotationModifier = composer.F();
            // Also true when composer.F() returns i_2.a.a(), so a RotationLambda is created and
            // stored with composer.u on that pass as well as when rotation changes.
            if (rotationChanged || rotationModifier == androidx.compose.runtime.i_2.a.a()) {
                rotationModifier = new RotationLambda(rotation);
                composer.u(rotationModifier);
            }
            // dirty >> 3 & 0x70 moves the description slot from bits 7-9 to bits 4-6, the slot of
            // ImageKt.a's second argument. For example, a description slot of 4 (0x200) becomes
            // 0x40; 8 then sets bit 3.
            ImageKt.a(painter, description, androidx.compose.ui.graphics.f2_2.a(sizedModifier, (Function1) rotationModifier),
                    null, null, 0.0F, tint, composer, dirty >> 3 & 0x70 | 8, 56);
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O();
            }
        }
        androidx.compose.runtime.f2_2 scope = composer.m();
        if (scope == null) {
            return;
        }
        scope.a(new AnimatedPainterContent(modifier, color, description, painter, durationMillis, easing, repeatMode,
                changed, defaults));
    }
}
