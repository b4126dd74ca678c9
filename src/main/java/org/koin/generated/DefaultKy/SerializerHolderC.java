/*
 * Returns SerializerH.INSTANCE, one shared object handed out on each call.
 */
package org.koin.generated.DefaultKy;

public final class SerializerHolderC {
    public final qo.c_2 serializer() {
        return SerializerH.INSTANCE;
    }
}
