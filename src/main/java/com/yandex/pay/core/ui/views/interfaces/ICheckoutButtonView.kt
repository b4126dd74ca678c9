package com.yandex.pay.core.ui.views.interfaces

import al.ViewContent

internal interface ICheckoutButtonView : ViewContent {

    fun setValue(value: String)

    fun setState(state: State)

    fun setDisabled(disabled: Boolean)

    fun setOnClick(onClick: () -> Unit)

    /**
     * Checkout progress states. Disabling is set apart from these.
     */
    enum class State {
        LOADING,
        CHECKING_OUT,
        CHECKED_OUT,
        NORMAL,
        ERROR,
    }
}
