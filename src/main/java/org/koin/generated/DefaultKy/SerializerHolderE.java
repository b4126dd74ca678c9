/*
 * Hands out SerializerE.INSTANCE; each call returns the same shared object.
 */
package org.koin.generated.DefaultKy;

public final class SerializerHolderE {
    public final qo.c_2 serializer() {
        return SerializerE.INSTANCE;
    }
}
