/*
 * On each emission, logs "LOADING_SSO_VM"/"collect" through DiLogger, then passes a non-null
 * LinkModel to handler.handle. A null value is logged but dropped, and any non-LinkModel value
 * fails the cast.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingStateCollector implements FlowCollector {
    public final FlowHolder handler;

    public LoadingStateCollector(FlowHolder flowHolder) {
        this.handler = flowHolder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        LinkModel linkModel = (LinkModel) value;
        DiLogger.log("LOADING_SSO_VM", "collect", false, 12);
        if (linkModel == null) {
            return Unit.a;
        }
        this.handler.handle(linkModel);
        return Unit.a;
    }
}
