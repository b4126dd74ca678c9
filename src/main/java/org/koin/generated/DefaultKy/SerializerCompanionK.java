/*
 * A companion that returns the shared GeneratedSerializerK singleton as its serializer.
 */
package org.koin.generated.DefaultKy;

public final class SerializerCompanionK {
    public final qo.c_2 serializer() {
        return GeneratedSerializerK.INSTANCE;
    }
}
