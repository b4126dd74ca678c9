/*
 * An ImageEvent holding an error code and message, plus a partner code defaulting to null.
 */
package org.koin.generated.DefaultKy

data class ErrorFileResponse(
	val code: Int,
	val errorMessage: String,
	val partnerCode: String? = null
) : ImageEvent()
