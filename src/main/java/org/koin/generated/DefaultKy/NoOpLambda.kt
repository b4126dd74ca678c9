package org.koin.generated.DefaultKy

/**
 * Single shared instance that accepts any argument and does nothing with it.
 */
object NoOpLambda : Function1<Any?, Unit> {
  override fun invoke(p1: Any?): Unit = Unit
}
