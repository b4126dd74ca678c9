/*
 * Handler on the given looper that dispatches each message to the runnable registered for its what
 * code, on that looper's thread.
 */
package org.koin.generated.DefaultKy

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class RunnableMessageHandler(
    looper: Looper
) : Handler(looper), MessageDispatcher {

    val runnables: MutableMap<Int, Runnable> = mutableMapOf()

    override fun handleMessage(msg: Message) {
        // A registered code is consumed here, and an unregistered one falls back to Handler's
        // default handling.
        if (runnables.containsKey(msg.what)) {
            runnables[msg.what]?.run()
            return
        }
        super.handleMessage(msg)
    }
}
