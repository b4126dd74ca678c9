/*
 * A stateless single instance that inflates the subscription screen's view binding from a layout
 * inflater, usable as a plain function value.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import android.view.LayoutInflater
import ui.binding.SubscriptionFragmentBinding as FragmentSubscriptionFm3Binding

private object FragmentBindingInflater : (LayoutInflater) -> FragmentSubscriptionFm3Binding {
    override fun invoke(inflater: LayoutInflater): FragmentSubscriptionFm3Binding {
        return FragmentSubscriptionFm3Binding.inflate(inflater)
    }
}
