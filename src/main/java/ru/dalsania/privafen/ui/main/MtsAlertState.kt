package ru.dalsania.privafen.ui.main

/**
 * Whether an MTS (partner) alert is still waiting to be shown and acknowledged.
 */
internal object MtsAlertState {
    private var pending = false

    fun isEnabled(): Boolean = pending

    fun setPending(value: Boolean) {
        pending = value
    }
}
