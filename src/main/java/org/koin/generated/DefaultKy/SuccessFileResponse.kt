/*
 * An ImageEvent carrying a response code and an untyped, nullable body.
 */
package org.koin.generated.DefaultKy

data class SuccessFileResponse internal constructor(
  val code: kotlin.Int,
  val body: kotlin.Any?,
) : ImageEvent()
