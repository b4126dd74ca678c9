/*
 * Returns the shared SerializerD.INSTANCE; every call yields that one object.
 */
package org.koin.generated.DefaultKy;

public final class SerializerHolderB {
    public final qo.c_2 serializer() {
        return SerializerD.INSTANCE;
    }
}
