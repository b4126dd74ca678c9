/*
 * A companion that returns the shared GeneratedSerializerP singleton as its serializer.
 */
package org.koin.generated.DefaultKy;

public final class SerializerCompanionP {
    public final qo.c_2 serializer() {
        return GeneratedSerializerP.INSTANCE;
    }
}
