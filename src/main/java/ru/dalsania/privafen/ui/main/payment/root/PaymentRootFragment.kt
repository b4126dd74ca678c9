/*
 * Base for payment screen fragments: it passes a view binding inflater on to BaseFragment and
 * makes each subclass supply its screen title.
 */
package ru.dalsania.privafen.ui.main.payment.root

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.privafen.common.api.ui.base.fragment.BaseFragment

abstract class PaymentRootFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
    VB
) : BaseFragment<VB>(bindingInflater) {

    abstract fun getScreenTitle(): String
}
