package ru.dalsania.privafen.ui.main.studio_item.pages

import android.view.LayoutInflater
import android.view.ViewGroup

import ui.binding.FragmentStudioClassesBinding

/**
 * Callable reference to FragmentStudioClassesBinding.inflate with three arguments.
 */
internal object StudioClassesFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStudioClassesBinding {
    /**
     * Passes all arguments through unchanged; the Boolean is the attach-to-parent flag.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentStudioClassesBinding =
        inflate(p1, p2, p3)

    fun inflate(p0: LayoutInflater, group: ViewGroup?, z: Boolean): FragmentStudioClassesBinding =
        FragmentStudioClassesBinding.inflate(p0, group, z)
}
