/*
 * Contract for a checkout button that shows a value, with a disabled flag, a click callback and
 * five progress states.
 */
package com.yandex.pay.core.ui.views.interfaces

import al.ViewContent

internal interface ICheckoutButtonView : ViewContent {

    var value: String

    var state: State

    var disabled: Boolean

    var onClick: () -> Unit

    enum class State {
        LOADING,
        CHECKING_OUT,
        CHECKED_OUT,
        NORMAL,
        ERROR,
    }
}
