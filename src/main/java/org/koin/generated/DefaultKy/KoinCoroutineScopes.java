/*
 * Holds lazily created coroutine scopes. The constructor registers five lazy initializers, and
 * each builds its value only on first access. Only the IO and main scopes are reachable through
 * getters, and the exception handler lazy is kept in a field.
 */
package org.koin.generated.DefaultKy;

import kotlin.Lazy;

public final class KoinCoroutineScopes implements CoroutineScopes {
    public final Lazy ioScope$delegate;
    public final Lazy mainScope$delegate;
    public final Lazy errorHandler;

    public KoinCoroutineScopes() {
        kotlin.i_2.b(new DefaultScopeInitializer(this));
        ioScope$delegate = kotlin.i_2.b(new IoScopeInitializer(this));
        mainScope$delegate = kotlin.i_2.b(new MainScopeInitializer(this));
        kotlin.i_2.b(new SupervisorScopeInitializer(this));
        errorHandler = kotlin.i_2.b(ExceptionHandlerInitializer.INSTANCE);
    }

    public final kotlinx.coroutines.n0_2 getMainScope() {
        // The first call runs MainScopeInitializer. Later calls return the cached scope.
        return (kotlinx.coroutines.n0_2) mainScope$delegate.getValue();
    }

    public final kotlinx.coroutines.n0_2 getIoScope() {
        // The first call runs IoScopeInitializer. Later calls return the same scope.
        return (kotlinx.coroutines.n0_2) ioScope$delegate.getValue();
    }
}
