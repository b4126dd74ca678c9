/*
 * Holds one composable lambda, created at class load from ShimmerLambdaHolderContent under a fixed
 * key.
 */
package org.koin.generated.DefaultKy;

public abstract class ShimmerLambdaHolder {
    public static final androidx.compose.runtime.internal.a_2 lambda = androidx.compose.runtime.internal.b_2.c(1420883400,
            false, ShimmerLambdaHolderContent.INSTANCE);
}
