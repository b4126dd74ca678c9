package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineExceptionHandler

// Creates a new coroutine exception handler on each call
public object CoroutineErrorHandlerProvider : () -> Any {
  /**
   * The return type is Any, so callers must cast the result.
   */
  override fun invoke(): Any = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
}
