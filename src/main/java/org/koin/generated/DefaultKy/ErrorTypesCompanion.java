/*
 * Returns the serializer held in SIDErrorTypes' cached serializer delegate, cast to qo.c_2.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.global.models.SIDErrorTypes;

public final class ErrorTypesCompanion {
    public final qo.c_2 serializer() {
        return (qo.c_2) SIDErrorTypes.$cachedSerializer$delegate.getValue();
    }
}
