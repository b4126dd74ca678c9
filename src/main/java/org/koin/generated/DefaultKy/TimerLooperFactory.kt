/*
 * Supplies message handlers that run on a background thread.
 */
package org.koin.generated.DefaultKy

import android.os.HandlerThread

object TimerLooperFactory : () -> RunnableMessageHandler {
    override fun invoke(): RunnableMessageHandler {
        // Every invoke creates and starts its own thread, so handlers never share a looper.
        val threadHandler = HandlerThread("Timer thread")
        // Must come before reading looper, because HandlerThread gives no looper until the thread
        // is running.
        threadHandler.start()
        return RunnableMessageHandler(threadHandler.looper)
    }
}
