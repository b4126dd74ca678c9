package ru.eltebex.chat_sdk.data.repository;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.i1_2;
import kotlinx.coroutines.flow.f_2;

public final class ConnectionStateHolder {

    public final MutableStateFlow connectedState;
    public final StateFlow connectedFlow;
    public final MutableStateFlow disconnectedState;
    public final StateFlow disconnectedFlow;

    /**
     * Starts as not connected: connectedState from false and disconnectedState from true.
     */
    public ConnectionStateHolder() {
        this.connectedState = i1_2.a(false);
        this.connectedFlow = f_2.e(this.connectedState);
        this.disconnectedState = i1_2.a(true);
        this.disconnectedFlow = f_2.e(this.disconnectedState);
    }

    public final StateFlow getConnectedFlow() {
        return this.connectedFlow;
    }

    public final StateFlow getDisconnectedFlow() {
        return this.disconnectedFlow;
    }

    /**
     * Sets only connectedState; nothing in this class sets it back to false.
     */
    public final void markConnected() {
        this.connectedState.setValue(true);
    }

    /**
     * Writes the inverse into disconnectedState, e.g. setConnected(true) stores false.
     * connectedState is left as it is.
     */
    public final void setConnected(boolean connected) {
        this.disconnectedState.setValue(Boolean.valueOf(!connected));
    }
}
