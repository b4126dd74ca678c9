package app.cash.sqldelight.driver.android

import p5.g_2

internal class b_2(
  private val statement: g_2
) : c_2 {
  override fun B(index: Int, long: Long?) {
    // The statement receives index + 1, so index 0 goes to position 1.
    if (long == null) statement.E(index + 1) else statement.C(index + 1, long)
  }

  override fun A(index: Int, string: String?) {
    if (string == null) statement.E(index + 1) else statement.A(index + 1, string)
  }

  override fun <R> a(mapper: (e6.c_2) -> e6.b_2<R>): R =
    throw UnsupportedOperationException()

  override fun execute(): Long = statement.S()

  override fun close() {
    statement.close()
  }
}
