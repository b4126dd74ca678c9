/*
 * Holds one static ComposableLambda, created at class load with a fixed key and tracking off, that
 * wraps ScreenContentLambda.INSTANCE.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdaHolder {
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(-932358122, false, ScreenContentLambda.INSTANCE);
}
