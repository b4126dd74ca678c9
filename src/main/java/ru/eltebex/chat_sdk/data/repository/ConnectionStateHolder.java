/*
 * Keeps two separate boolean state flows, a connected flag that starts false and a disconnected
 * flag that starts true, and exposes each through a read-only StateFlow view. The two are not
 * linked: markConnected() changes only the connected flag, and setConnected() changes only the
 * disconnected flag.
 */
package ru.eltebex.chat_sdk.data.repository;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConnectionStateHolder {

    public final MutableStateFlow connectedState;
    public final StateFlow connectedFlow;
    public final MutableStateFlow disconnectedState;
    public final StateFlow disconnectedFlow;

    public ConnectionStateHolder() {
        this.connectedState = StateFlowKt.MutableStateFlow(false);
        // Collectors of connectedFlow see the updates made to connectedState but cannot write to
        // it.
        this.connectedFlow = FlowKt.asStateFlow(this.connectedState);
        this.disconnectedState = StateFlowKt.MutableStateFlow(true);
        this.disconnectedFlow = FlowKt.asStateFlow(this.disconnectedState);
    }

    public final StateFlow getConnectedFlow() {
        return this.connectedFlow;
    }

    public final StateFlow getDisconnectedFlow() {
        return this.disconnectedFlow;
    }

    public final void markConnected() {
        // Sets only the connected flag to true; disconnectedState keeps its value.
        this.connectedState.setValue(true);
    }

    public final void setConnected(boolean connected) {
        // Stores the negation in the disconnected flag: setConnected(true) makes it false and
        // setConnected(false) makes it true, while connectedState is left as it is.
        this.disconnectedState.setValue(Boolean.valueOf(!connected));
    }
}
