/*
 * A companion that returns the shared GeneratedSerializerH singleton as its serializer.
 */
package org.koin.generated.DefaultKy;

public final class SerializerCompanionH {
    public final qo.c_2 serializer() {
        return GeneratedSerializerH.INSTANCE;
    }
}
