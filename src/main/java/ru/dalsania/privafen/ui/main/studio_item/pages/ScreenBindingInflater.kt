/*
 * Inflates the studio classes screen binding from a LayoutInflater, with no parent view and
 * without attaching it.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import android.view.LayoutInflater
import ui.binding.ScreenStudioClassesBinding

internal object ScreenBindingInflater {
    fun inflateBinding(inflater: LayoutInflater): ScreenStudioClassesBinding =
        ScreenStudioClassesBinding.inflate(inflater)
}
