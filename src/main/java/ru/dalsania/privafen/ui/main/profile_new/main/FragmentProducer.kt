/*
 * Function object that always returns the fragment it was built with.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import androidx.fragment.app.Fragment

class FragmentProducer(internal val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
