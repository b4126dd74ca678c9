/*
 * ProfileImageShimmer resolves a default modifier, sizes it with AppDimens.profileImageWidth and
 * applies d_2.a with a shape from AppDimens.profileImageCornerRadius, then shimmerEffect, and
 * passes the result to k1_2.a. Afterwards it gives a ModifierContent with modifier, changed and
 * defaults to the scope from composer2.m() when that is non-null.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.foundation.layout.SizeKt;

import sid.sdk.ui.utils.extensions.ModifierExtensionsKt;

public abstract class ProfileImageShimmerKt {
    public static final void ProfileImageShimmer(androidx.compose.ui.k_2 modifier, androidx.compose.runtime.i_2 composer,
            int changed, int defaults) {
        androidx.compose.runtime.i_2 composer2 = composer.j(-286160852);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (composer2.Y(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Mask 0xb keeps bit 0 and the low and high bit of the modifier slot; only a slot of 2 or
        // 6 with bit 0 clear yields 2, and only then does composer2.k() matter. A slot of 4 yields
        // 0 and always draws.
        if ((dirty & 0xb) != 2 || !composer2.k()) {
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.k_2.O;
            }
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(-286160852, changed, -1,
                        "sid.sdk.ui.base_components.shimmers.subshimmers.userinfo.ProfileImageShimmer (ProfileImageShimmer.kt:16)");
            }
            androidx.compose.foundation.layout.k1_2.a(ModifierExtensionsKt.shimmerEffect(androidx.compose.ui.draw.d_2.a(
                    SizeKt.t(modifier, AppDimens.profileImageWidth), u.h_2.c(AppDimens.profileImageCornerRadius))),
                    composer2, 0);
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O();
            }
        } else {
            composer2.P();
        }
        androidx.compose.runtime.f2_2 scope = composer2.m();
        if (scope == null) {
            return;
        }
        // On the skipped path, modifier reaches ModifierContent as received, not replaced by
        // k_2.O.
        scope.a(new ModifierContent(modifier, changed, defaults));
    }
}
