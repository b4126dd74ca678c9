/*
 * A companion that returns the shared GeneratedSerializerG singleton as its serializer.
 */
package org.koin.generated.DefaultKy;

public final class SerializerCompanionG {
    public final qo.c_2 serializer() {
        return GeneratedSerializerG.INSTANCE;
    }
}
