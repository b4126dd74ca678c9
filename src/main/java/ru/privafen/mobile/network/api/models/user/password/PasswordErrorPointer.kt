/*
 * Holds the pointer path that names which request attribute an error refers to.
 */
package ru.privafen.mobile.network.api.models.user.password

data class PasswordErrorPointer(
    val pointer: String
) {
    /**
     * Known pointer values that callers can compare with pointer.
     */
    companion object {
        const val POINTER_CODE = "/data/attributes/code"
        const val POINTER_USERNAME = "/data/attributes/username"
        const val POINTER_FORBIDDEN_EMAIL = "/data/attributes/forbidden-email"
    }
}
