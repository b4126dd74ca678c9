/*
 * Returns the shared AppTokenDataSerializer.INSTANCE, the same object on every call.
 */
package org.koin.generated.DefaultKy;

public final class SerializerHolderA {
    public final qo.c_2 serializer() {
        return AppTokenDataSerializer.INSTANCE;
    }
}
