/*
 * Holds one composable lambda, created once at class load, which InfoCardLongShimmerType2 passes
 * as its bubble content.
 */
package org.koin.generated.DefaultKy;

public abstract class InfoCardLongShimmerSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = androidx.compose.runtime.internal.b_2.c(-414989238,
            false, InfoCardLongShimmerContent.INSTANCE);
}
