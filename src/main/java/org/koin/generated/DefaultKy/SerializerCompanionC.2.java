package org.koin.generated.DefaultKy;

public final class SerializerCompanionC {
    /**
     * Always returns the same shared serializer instance.
     */
    public final qo.c_2 serializer() {
        return GeneratedSerializerC.INSTANCE;
    }
}
