/*
 * Zero-argument function that passes the captured InfoCard and Click to the callback, and does
 * nothing when the callback is null.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class InvokeCallbackLambda2(
  @JvmField val callback: Function2<InfoCard, Click, Unit>?,
  @JvmField val first: InfoCard,
  @JvmField val second: Click
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    callback?.invoke(first, second)
  }
}
