/*
 * Builds shared enter and exit transitions once, at class load, so every user gets the same
 * objects. The enter transition combines one transition with a slide whose offset comes from
 * SlideOffsetProvider. The exit transition is a slide that uses the same offset provider.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.animation.EnterExitTransitionKt;

public abstract class EnterExitTransitions {
    public static final androidx.compose.animation.o_2 enterTransition;
    public static final androidx.compose.animation.q_2 exitTransition;

    static {
        androidx.compose.animation.core.w0_2 spring = androidx.compose.animation.core.g_2.l(0.0F, 200.0F, null, 5, null);
        SlideOffsetProvider offset = SlideOffsetProvider.INSTANCE;
        EnterExitTransitionKt.o(spring, 0.0F, 2, null).c(EnterExitTransitionKt.s(spring, 0.0F, 0L, 6, null));
        // The default mask of 3 leaves both leading arguments at their defaults, so this
        // transition does not use the spring built above.
        enterTransition = EnterExitTransitionKt.o(null, 0.0F, 3, null).c(EnterExitTransitionKt.A(null, offset, 1, null));
        exitTransition = EnterExitTransitionKt.E(null, offset, 1, null);
    }
}
