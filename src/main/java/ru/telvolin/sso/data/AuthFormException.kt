/*
 * Exception for an authorization form failure whose message joins the description and the failing
 * URL, so a null URL prints as "null".
 */
package ru.telvolin.sso.data

class AuthFormException(val description: String, val failingUrl: String?) :
    Exception("$description, failingUrl: $failingUrl")
