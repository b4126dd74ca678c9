/*
 * Whenever an emitted stand list carries a login id, stores it on the tracker and syncs events;
 * suspends until cancelled.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.asSharedFlow

suspend fun collectClickStreamStands(tracker: ClickstreamTracker) {
    val clickStreamStandsFlow = tracker.ramStorage.clickStreamStandsFlow.asSharedFlow()

    // Lists with no non-null idLogin are skipped without syncing.
    clickStreamStandsFlow.collect { clickStreams: List<ClickstreamStand> ->
        tracker.loginId = clickStreams.firstNotNullOfOrNull { clickStreamStand ->
            clickStreamStand.event.idLogin
        } ?: return@collect
        tracker.syncEvents()

        return@collect
    }
}
