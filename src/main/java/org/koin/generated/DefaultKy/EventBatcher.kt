/*
 * Queues Click events under a lock and hands them to the listener as one batch when the timer
 * fires. Construction schedules the first flush, and each flush schedules the next one using
 * settings.timeoutMillis.
 */
package org.koin.generated.DefaultKy

class EventBatcher(
    val settings: ApiClientConfig,
    val timer: FlushTimer
) : EventSink {
    var listener: BatchListener? = null
    val pendingEvents = ArrayList<Click>()
    val lock = Any()

    init {
        scheduleFlush()
    }

    fun flush() {
        synchronized(lock) {
            if (pendingEvents.isNotEmpty()) {
                val listener = listener
                // Events stay queued until a listener is attached
                if (listener != null) {
                    // The batch is copied before clear, so the listener still gets the events
                    // after the list is emptied.
                    val batch = pendingEvents.toList()
                    pendingEvents.clear()
                    listener.send(batch)
                }
            }
            scheduleFlush()
        }
    }

    fun scheduleFlush() {
        timer.schedule(settings.timeoutMillis) {
            flush()
        }
    }
}
