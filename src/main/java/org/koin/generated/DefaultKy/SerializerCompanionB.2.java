package org.koin.generated.DefaultKy;

public final class SerializerCompanionB {
    /**
     * Always returns the same shared serializer instance.
     */
    public final qo.c_2 serializer() {
        return GeneratedSerializerB.INSTANCE;
    }
}
