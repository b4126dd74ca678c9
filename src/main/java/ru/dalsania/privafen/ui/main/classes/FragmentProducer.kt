/*
 * Returns the same wrapped fragment instance on every call.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.fragment.app.Fragment

class FragmentProducer<T : Fragment>(private val fragment: T) :
    () -> T {
    override fun invoke(): T = fragment
}
