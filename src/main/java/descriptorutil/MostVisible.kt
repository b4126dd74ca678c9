/*
 * Scans descriptors in iteration order and replaces the kept one only when its visibility
 * comparison with the next descriptor is negative.
 */
package descriptorutil

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.r_2

internal fun mostVisible(descriptors: Collection<CallableMemberDescriptor>): CallableMemberDescriptor {
  descriptors.isEmpty()
  var mostVisible: CallableMemberDescriptor? = null
  for (descriptor in descriptors) {
    if (mostVisible != null) {
      val compareResult: Int? = r_2.d(mostVisible.visibility, descriptor.visibility)
      if (compareResult == null || compareResult >= 0) {
        continue
      }
    }
    mostVisible = descriptor
  }
  // An empty collection leaves the variable null, so this throws NullPointerException.
  return mostVisible!!
}
