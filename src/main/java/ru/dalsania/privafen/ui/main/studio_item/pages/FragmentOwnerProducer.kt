/*
 * Returns the same fragment it was built with each time it is called.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
