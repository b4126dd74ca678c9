/*
 * A coroutine exception handler that logs the throwable's localized message through SidLogger
 * under an empty tag, then prints its stack trace. It does not rethrow.
 */
package org.koin.generated.DefaultKy;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends kotlin.coroutines.a_2 implements kotlinx.coroutines.k0_2 {

    /**
     * The key identifies this handler as an element of a coroutine context.
     */
    public CoroutineErrorHandler(kotlinx.coroutines.k0_2.a_2 key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        SidLogger.logError("", "Caused an exception - \n" + throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }
}
