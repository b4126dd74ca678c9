/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
