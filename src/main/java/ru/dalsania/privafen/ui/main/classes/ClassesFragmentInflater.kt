/*
 * Supplies the fragment's view binding as a function value. Invoking it with an inflater, an
 * optional parent and an attach flag delegates to inflateBinding, which calls the generated
 * FragmentBaseClassesBinding.inflate.
 */
package ru.dalsania.privafen.ui.main.classes

import android.view.LayoutInflater
import android.view.ViewGroup

import ui.binding.FragmentBaseClassesBinding

internal object ClassesFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentBaseClassesBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBaseClassesBinding {
        return inflateBinding(inflater, parent, attachToParent)
    }

    /**
     * Callable directly as well, and passes all three arguments through unchanged.
     */
    public fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBaseClassesBinding {
        return FragmentBaseClassesBinding.inflate(inflater, parent, attachToParent)
    }

}
