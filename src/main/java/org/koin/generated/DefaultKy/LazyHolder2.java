/*
 * Holds one static lazy value that SidLazyFactory.INSTANCE builds on first access, under
 * synchronized initialisation.
 */
package org.koin.generated.DefaultKy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyHolder2 {
	public static final Lazy sharedLazy;
	
	static {
		sharedLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SidLazyFactory.INSTANCE);
	}
}
