/*
 * A static holder for shared activity-result launcher state. The launcher and the readiness flag
 * start unset and are plain mutable statics. The result callback starts as
 * ResultHandlers.ignoreResult, and the dispatcher is created lazily.
 */
package org.koin.generated.DefaultKy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

public abstract class SharedLaunchers {
    public static androidx.activity.result.d_2 launcher;
    public static boolean launcherReady;
    public static final Lazy lazyDispatcher = kotlin.i_2.b(LauncherDispatcherProvider.INSTANCE);
    public static Function1 onResult = ResultHandlers.ignoreResult;
    public static final LauncherDispatch defaultDispatch = LauncherDispatch.INSTANCE;
}
