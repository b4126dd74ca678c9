/*
 * Pairs an analytics dependency with an event store and a started flag.
 */
package org.koin.generated.DefaultKy

internal class EventTracker(
    val elkAnalytic: FifthDependency,
    val eventStorage: FourthDependency
) {
    var started: Boolean = false
}
