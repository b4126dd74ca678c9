/*
 * Base for these fragments. It gives each subclass the MainViewModel scoped to the host activity,
 * a fullscreen flag that is false by default, and an optional layout constructor.
 */
package com.yandex.pay.core.ui.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.yandex.pay.core.viewmodels.BaseViewModel2
import com.yandex.pay.core.viewmodels.MainViewModel

abstract class BaseFragment<VM : BaseViewModel2> : Fragment {

    protected val mainViewModel: MainViewModel by activityViewModels()
    protected open val isFullscreen: Boolean
        get() = false

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
