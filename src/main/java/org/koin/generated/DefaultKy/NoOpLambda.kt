package org.koin.generated.DefaultKy

/**
 * Single shared instance that accepts any argument (or none) and does nothing with it.
 * Переиспользуемый no-op callback
 */
object NoOpLambda : Function1<Any?, Unit>, () -> Unit {
  override fun invoke(p1: Any?): Unit = Unit

  override fun invoke() { }
}
