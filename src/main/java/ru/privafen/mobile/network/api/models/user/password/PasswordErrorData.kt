/*
 * One error entry: offending field pointer, detail message and status string.
 */
package ru.privafen.mobile.network.api.models.user.password

data class PasswordErrorData(
    val source: PasswordErrorPointer,
    val detail: String,
    val status: String
)
