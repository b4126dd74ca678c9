/*
 * Wraps the binding's three-argument inflate as a function value that fits any (LayoutInflater,
 * ViewGroup?, Boolean) factory parameter.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import android.view.LayoutInflater
import android.view.ViewGroup

import ui.binding.FragmentStudioClassesBinding

/**
 * Callable reference to FragmentStudioClassesBinding.inflate with three arguments.
 */
internal object StudioClassesFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStudioClassesBinding {
    /**
     * invoke only delegates, so calling the object and calling inflate give the same binding.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStudioClassesBinding =
        inflate(inflater, parent, attachToParent)

    /**
     * With attachToParent true the inflated root is attached to parent; with false it is only
     * inflated and returned.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStudioClassesBinding =
        FragmentStudioClassesBinding.inflate(inflater, parent, attachToParent)
}
