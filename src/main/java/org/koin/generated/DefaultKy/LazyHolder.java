/*
 * Holds the assignable static deviceInfo and extra fields, plus one Lazy built from
 * TimerLooperFactory.INSTANCE.
 */
package org.koin.generated.DefaultKy;

import kotlin.Lazy;

public abstract class LazyHolder {
    public static DeviceInfoHolder deviceInfo;
    public static ExtraHolder extra;
    public static final Lazy lazy = kotlin.i_2.b(TimerLooperFactory.INSTANCE);
}
