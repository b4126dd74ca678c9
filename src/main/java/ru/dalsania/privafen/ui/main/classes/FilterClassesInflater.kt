/*
 * Exposes the binding's inflate function as a named three-argument function: the layout inflater,
 * an optional parent, and whether to attach to that parent.
 */
package ru.dalsania.privafen.ui.main.classes

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FilterClassesFragmentBinding as FragmentFilterClassesBinding

private object FilterClassesInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFilterClassesBinding>
    by FragmentFilterClassesBinding::inflate
