/*
 * Text span that swaps in a given Typeface for both drawing and measuring. It fakes bold or skew
 * for styles that the paint's old typeface had but the new one lacks.
 */
package ru.dalsania.privafen.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {
    /**
     * Set only by the two-argument constructor; the superclass gets a null family name.
     */
    private lateinit var typeface: Typeface

    constructor(family: String, typeface: Typeface) : this() {
        this.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface)
    }

    companion object {
        // Fakes bold/italic styles of the current typeface that the new one lacks
        private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
            // Example: an old BOLD_ITALIC paint with a BOLD typeface leaves only ITALIC here, so
            // the text is skewed but not made fake bold.
            val fake = oldStyle and typeface.style.inv()

            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            paint.typeface = typeface
        }
    }
}
