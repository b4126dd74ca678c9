package org.koin.generated.DefaultKy;

public final class SerializerCompanionA {
    /**
     * Always returns the same shared serializer instance.
     */
    public final qo.c_2 serializer() {
        return GeneratedSerializerA.INSTANCE;
    }
}
