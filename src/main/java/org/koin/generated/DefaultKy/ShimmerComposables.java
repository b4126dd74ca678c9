/*
 * Holds one composable lambda, built once at class load by b_2.c from key -1379422220, false and
 * UserInfoMiniShimmerContent.INSTANCE.
 */
package org.koin.generated.DefaultKy;

public abstract class ShimmerComposables {
    public static final androidx.compose.runtime.internal.a_2 contentLambda;
    static {
        contentLambda = androidx.compose.runtime.internal.b_2.c(-1379422220, false, UserInfoMiniShimmerContent.INSTANCE);
    }
}
