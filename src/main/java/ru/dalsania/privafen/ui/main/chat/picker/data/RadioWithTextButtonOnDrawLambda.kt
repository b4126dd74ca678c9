/*
 * A no-argument function object that carries a canvas and a RadioWithTextButton, both set after
 * construction. Invoking it throws NullPointerException.
 */
package ru.dalsania.privafen.ui.main.chat.picker.data

import android.graphics.Canvas

internal class RadioWithTextButtonOnDrawLambda: () -> Unit {
    lateinit var canvas: Canvas
    lateinit var button: RadioWithTextButton

    override fun invoke() {
        throw NullPointerException()
    }
}
