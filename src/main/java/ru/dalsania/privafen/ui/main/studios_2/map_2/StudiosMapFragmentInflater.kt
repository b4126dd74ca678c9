/*
 * Singleton function in the (inflater, parent, attachToParent) shape, forwarding straight to
 * FragmentStudiosMapBinding.inflate; parent may be null.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FragmentStudiosMapBinding

internal object StudiosMapFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStudiosMapBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStudiosMapBinding =
        FragmentStudiosMapBinding.inflate(inflater, parent, attachToParent)
}
