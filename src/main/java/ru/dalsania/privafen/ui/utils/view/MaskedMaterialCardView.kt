/*
 * Draws a white pie wedge over the card after its own drawing, leaving visible only the angular
 * share given by percent.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import ru.dalsania.privafen.R
import ru.privafen.ui.getColorCompat

class MaskedMaterialCardView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttr) {

    // Capped at 1 so the sweep never turns negative; each change forces a redraw.
    var percent: Float = 0.5f
        set(value) {
            field = value.coerceAtMost(1f)
            invalidate()
        }

    private val sweepAngle: Float
        get() = (1 - percent) * 360

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val startAngle = -90f
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        paint.color = context.getColorCompat(R.color.white)
        // The oval reaches past every edge of the view, so the wedge covers the card out to its
        // border; percent 0.25 gives a 270-degree white sweep clockwise from twelve o'clock.
        canvas.drawArc(-width, -height, width * 2, height * 2, startAngle, sweepAngle, true, paint)
    }
}
