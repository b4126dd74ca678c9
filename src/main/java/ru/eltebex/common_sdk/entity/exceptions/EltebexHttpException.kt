/*
 * Exception carrying an Error category, defaulting to UNKNOWN_ERROR, that toString appends on a
 * new line.
 */
package ru.eltebex.common_sdk.entity.exceptions

class EltebexHttpException(
    val error: Error = Error.UNKNOWN_ERROR,
    message: String? = null
) : EltebexException(message) {

    enum class Error {
        IO_ERROR,
        UNKNOWN_ERROR
    }

    override fun toString(): String {
        return super.toString() + '\n' + error.toString()
    }
}
