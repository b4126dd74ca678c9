package ru.dalsania.privafen.ui.main.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentSubscriptionBinding
import functions.PromiseExecutor

/**
 * Function reference to [FragmentSubscriptionBinding.inflate].
 */
internal object SubscriptionBindingInflater : PromiseExecutor {
    /**
     * Unchecked casts: the first argument must be a LayoutInflater, the second a ViewGroup or
     * null, the third a Boolean, or a ClassCastException is thrown.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return inflate(
            p1 as LayoutInflater,
            p2 as ViewGroup?,
            p3 as Boolean
        )
    }

    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSubscriptionBinding {
        return FragmentSubscriptionBinding.inflate(inflater, parent, attachToParent)
    }
}
