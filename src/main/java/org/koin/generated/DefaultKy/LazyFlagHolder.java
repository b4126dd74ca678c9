/*
 * Holds a static isInitialized flag, starting false, and a lazy value that
 * ContainerResolver2.INSTANCE computes once, under synchronization, on first access.
 */
package org.koin.generated.DefaultKy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyFlagHolder {
    public static boolean isInitialized;
    public static final Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContainerResolver2.INSTANCE);
}
