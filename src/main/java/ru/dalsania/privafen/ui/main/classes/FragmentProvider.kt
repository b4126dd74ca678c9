/*
 * Returns the same fragment on every call, for APIs that take a fragment producer.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
