/*
 * Wraps a fragment as a function that returns that same fragment.
 */
package ru.dalsania.privafen.ui.main.class_item

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
