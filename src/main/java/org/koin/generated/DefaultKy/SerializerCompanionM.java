/*
 * A companion that returns the shared GeneratedSerializerM singleton as its serializer.
 */
package org.koin.generated.DefaultKy;

public final class SerializerCompanionM {
    public final qo.c_2 serializer() {
        return GeneratedSerializerM.INSTANCE;
    }
}
