/*
 * Passes a StdlibClassFinder key to E0 on c0_2, falling back to DefaultStdlibClassFinder when E0
 * returns null.
 */
package descriptorutil

import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2

public val stdlibFinderKey: b0_2<StdlibClassFinder> = b0_2<StdlibClassFinder>("StdlibClassFinder")

public fun c0_2.getStdlibClassFinder(): StdlibClassFinder {
  return this.E0(stdlibFinderKey) ?: DefaultStdlibClassFinder
}
