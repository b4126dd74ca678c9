/*
 * Declares a ResolutionAnchorProvider key and passes it to E0 from an extension on c0_2 that
 * returns null.
 */
package descriptorutil

import androidx.appcompat.app.v_2
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2

public val anchorKey: b0_2<ResolutionAnchorProvider> = b0_2<ResolutionAnchorProvider>("ResolutionAnchorProvider")

public fun c0_2.getResolutionAnchor(): c0_2? {
  val provider: ResolutionAnchorProvider? = this.E0(anchorKey)
  v_2.a(provider)
  return null
}
