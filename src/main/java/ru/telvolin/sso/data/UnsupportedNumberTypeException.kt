/*
 * Account exception subclass, carrying only a message, for an unsupported number type.
 */
package ru.telvolin.sso.data

class UnsupportedNumberTypeException(
    message: String
) : AccountException(message)
