/*
 * A frame view whose only work is inflating its layout into itself at construction; it has no
 * state or methods of its own.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.binding.ViewVpnBinding

class VpnWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewVpnBinding.inflate(LayoutInflater.from(context), this, true)
}
