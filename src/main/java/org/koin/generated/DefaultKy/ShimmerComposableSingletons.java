/*
 * Holds three composable lambdas, each created once at class load from its own fixed key and
 * singleton lambda, so every caller shares one wrapper per lambda.
 */
package org.koin.generated.DefaultKy;

public abstract class ShimmerComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = androidx.compose.runtime.internal.b_2.c(1401845000,
            false, ShimmerSingletonsLambda1.INSTANCE);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = androidx.compose.runtime.internal.b_2.c(-1991452367,
            false, ShimmerSingletonsLambda2.INSTANCE);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = androidx.compose.runtime.internal.b_2.c(-694591628,
            false, ShimmerSingletonsLambda3.INSTANCE);
}
