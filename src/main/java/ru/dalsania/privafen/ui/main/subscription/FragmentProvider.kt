/*
 * Wraps one fixed fragment as a no-argument producer that always returns it.
 */
package ru.dalsania.privafen.ui.main.subscription

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
