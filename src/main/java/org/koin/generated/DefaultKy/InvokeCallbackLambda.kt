/*
 * Wraps a nullable callback with its fixed button data and Click as a no-argument action; a null
 * callback does nothing.
 */
package org.koin.generated.DefaultKy

import kotlin.Unit

public class InvokeCallbackLambda(
  private val callback: Function2<ItemDataButtonData, Click, Unit>?,
  private val receiver: ItemDataButtonData,
  private val argument: Click,
) : () -> Unit {
  override fun invoke() {
    callback?.invoke(receiver, argument)
  }
}
