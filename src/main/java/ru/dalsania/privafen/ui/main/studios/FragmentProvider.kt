/*
 * A supplier that returns, on every call, the same fragment it was constructed with.
 */
package ru.dalsania.privafen.ui.main.studios

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
