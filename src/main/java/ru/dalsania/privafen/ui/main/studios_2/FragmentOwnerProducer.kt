/*
 * Function object that returns the fragment it was built with.
 */
package ru.dalsania.privafen.ui.main.studios_2

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
