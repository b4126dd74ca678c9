/*
 * Composes styled text for a TextView from spans laid over one SpannableStringBuilder.
 */
package ru.privafen.common.api.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * Shows [regular] in the text appearance [style], followed after a space by [bold] in bold and [boldColor].
 */
fun TextView.setTextWithRegularAndBold(regular: String, bold: String, @StyleRes style: Int, @ColorRes boldColor: Int) {
    // The color span runs from length - bold.length to the end, covering only the bold part:
    // regular Total and bold 375 give length 9 and a span over 6..9; an empty bold gives a span of
    // zero length.
    text = SpannableStringBuilder()
        .append(regular, TextAppearanceSpan(context, style), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        .append(" ")
        .append(bold, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        .apply { setSpan(ForegroundColorSpan(ContextCompat.getColor(context, boldColor)), length - bold.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
