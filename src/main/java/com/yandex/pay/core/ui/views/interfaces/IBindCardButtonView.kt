/*
 * Contract for a bind-card button with a title, a click callback, a disabled flag and one of four
 * display states.
 */
package com.yandex.pay.core.ui.views.interfaces

import al.ViewContent

internal interface IBindCardButtonView : ViewContent {

    var state: State

    var onClick: () -> Unit

    var title: String

    var disabled: Boolean

    enum class State {
        PROGRESS,
        DONE,
        NORMAL,
        ERROR,
    }
}
