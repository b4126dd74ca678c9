/*
 * Inflates the studios view binding through its generated inflate method. container and
 * attachToParent are passed through unchanged, so callers decide whether the view joins the
 * parent.
 */
package ru.dalsania.privafen.ui.main.studios_2

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FragmentStudiosBinding as FragmentStudios2Binding

object StudiosBindingInflater {
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentStudios2Binding {
        return FragmentStudios2Binding.inflate(inflater, container, attachToParent)
    }
}
