/*
 * A flow collector that writes the page of each PdfScreenState into the held Compose state once
 * that state reports it is ready. States that are not ready leave the previous page in place.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PageCollector implements kotlinx.coroutines.flow.e_2 {
    public final androidx.compose.runtime.b1_2 $target$delegate;

    public PageCollector(androidx.compose.runtime.b1_2 $target$delegate) {
        this.$target$delegate = $target$delegate;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        PdfScreenState state = (PdfScreenState) o;
        // The gate on isReady keeps a page from a half-loaded state out of the holder.
        if (state.isReady) {
            $target$delegate.p(state.page);
        }
        return Unit.a;
    }
}
