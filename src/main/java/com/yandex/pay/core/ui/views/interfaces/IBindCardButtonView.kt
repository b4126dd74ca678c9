package com.yandex.pay.core.ui.views.interfaces

import al.ViewContent

internal interface IBindCardButtonView : ViewContent {

    fun setState(state: State)

    fun setOnClick(onClick: () -> Unit)

    fun setTitle(title: String)

    fun setDisabled(disabled: Boolean)

    /**
     * Button progress states. Disabling is a separate flag, not one of these.
     */
    enum class State {
        PROGRESS,
        DONE,
        NORMAL,
        ERROR,
    }
}
