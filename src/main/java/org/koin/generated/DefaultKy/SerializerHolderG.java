/*
 * Returns the single shared SerializerG.INSTANCE whenever serializer() is called.
 */
package org.koin.generated.DefaultKy;

public final class SerializerHolderG {
    public final qo.c_2 serializer() {
        return SerializerG.INSTANCE;
    }
}
