/*
 * Serializable wrapper around a theme parameter string with three shared instances; equals is not
 * overridden, so two themes are equal only when they are the same object.
 */
package ru.telvolin.sso.data

import java.io.Serializable

class FormTheme(val parameter: String) : Serializable {
    companion object {
        const val serialVersionUID = 1L

        val LIGHT = FormTheme("")
        val DARK = FormTheme("dark")
        val CUSTOM = FormTheme("custom")
    }
}
