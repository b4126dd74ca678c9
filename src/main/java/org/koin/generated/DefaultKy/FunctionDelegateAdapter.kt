/*
 * Wraps a Kotlin function as an ActivityResultCallback and passes each result straight to it;
 * equality and hash code follow the wrapped function.
 */
package org.koin.generated.DefaultKy

import androidx.activity.result.ActivityResultCallback
import kotlin.jvm.internal.FunctionAdapter

public class FunctionDelegateAdapter(
  private val function: Function1<Any?, Unit>,
) : ActivityResultCallback<Any?>, FunctionAdapter {
  public override fun getFunctionDelegate(): Function<*> = function

  /**
   * Two adapters are equal when they wrap equal functions, which matches hashCode.
   */
  public override fun equals(other: Any?): Boolean = ((other is ActivityResultCallback<*> &&
      other is FunctionAdapter)) && function == other.getFunctionDelegate()

  public override fun hashCode(): Int = function.hashCode()

  public override fun onActivityResult(result: Any?) {
    function.invoke(result)
  }
}
