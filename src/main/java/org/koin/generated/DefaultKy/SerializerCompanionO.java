/*
 * A companion that returns the shared GeneratedSerializerO singleton as its serializer.
 */
package org.koin.generated.DefaultKy;

public final class SerializerCompanionO {
    public final qo.c_2 serializer() {
        return GeneratedSerializerO.INSTANCE;
    }
}
