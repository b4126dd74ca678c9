/*
 * Open base exception with only a message, for callback failures that subclasses can specialize.
 */
package ru.telvolin.sso.data

open class CallbackException(message: String) : Exception(message)
