/*
 * Untyped three-argument adapter for inflating the subscription layout: invoke casts its arguments
 * and hands them to inflate, which returns the generated SubscriptionBinding.
 */
package ru.dalsania.privafen.ui.main.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.SubscriptionBinding

/**
 * Function reference to [SubscriptionBinding.inflate].
 */
internal object SubscriptionBindingInflater : (Any?, Any?, Any?) -> Any {
    /**
     * p1 must be a LayoutInflater and p3 a non-null Boolean; only p2, the parent, may be null, and
     * any other type makes the cast throw.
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
    ): SubscriptionBinding {
        return SubscriptionBinding.inflate(inflater, parent, attachToParent)
    }
}
