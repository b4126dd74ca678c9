/*
 * On each call, reads the value of StandName's cached-serializer delegate and casts it to qo.c_2.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.global.models.StandName;

public final class StandNameSerializerHolder {
    public final qo.c_2 serializer() {
        return (qo.c_2) StandName.$cachedSerializer$delegate.getValue();
    }
}
