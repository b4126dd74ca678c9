/*
 * Builds composable lambda wrappers once, when the class loads, each from a fixed key, a false
 * flag and a singleton lambda. Only the first wrapper is exposed as a field.
 */
package org.koin.generated.DefaultKy;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = androidx.compose.runtime.internal.b_2.c(-82300778,
            false, AuthSingletonsLambda1.INSTANCE);

    static {
        androidx.compose.runtime.internal.b_2.c(1056628234, false, AuthSingletonsLambda2.INSTANCE);
        androidx.compose.runtime.internal.b_2.c(-987827055, false, AuthSingletonsLambda3.INSTANCE);
    }
}
