/*
 * Factory that returns a new ProvidedDependency on each call; INSTANCE is one shared, stateless
 * object.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class NewInstanceLambda : Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    return ProvidedDependency()
  }

  companion object {
    @JvmField
    val INSTANCE = NewInstanceLambda()
  }
}
