package ru.dalsania.privafen.ui.registration

import backendstub.BackendStub

/** Port 8089 is the app's base URL and is shared with other test runs on this machine: wait for it (up to ~5 min). */
fun startBackend(): BackendStub {
    repeat(600) {
        try { return start.SignIn.startBackend() } catch (e: IllegalStateException) { Thread.sleep(500) }
    }
    return start.SignIn.startBackend()
}
