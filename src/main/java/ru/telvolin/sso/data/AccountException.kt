/*
 * Base account-related exception that carries only a message; it is open so that
 * UnsupportedNumberTypeException can extend it.
 */
package ru.telvolin.sso.data

open class AccountException(message: String) : Exception(message)
