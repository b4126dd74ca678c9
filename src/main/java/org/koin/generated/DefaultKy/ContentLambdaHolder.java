/*
 * Holds one static ComposableLambda, created at class load with a fixed key and tracking off, that
 * wraps ContentLambda.INSTANCE.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdaHolder {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1038211258, false, ContentLambda.INSTANCE);
}
