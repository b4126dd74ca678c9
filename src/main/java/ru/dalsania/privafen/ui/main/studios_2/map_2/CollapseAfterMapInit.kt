/*
 * Waits one second, then applies the collapsed layout if the coroutine is still active and the
 * fragment is added; cancellation at either step ends quietly.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException

internal suspend inline fun CoroutineScope.collapseAfterMapInit(fragment: StudiosMapFragment) {
    try { delay(1000) } catch (e: CancellationException) { return }
    try {
        ensureActive()
        if (fragment.isAdded) {
            fragment.applyCollapsedStateLayoutIfNeeded()
        }
    } catch (e: CancellationException) { }
}
