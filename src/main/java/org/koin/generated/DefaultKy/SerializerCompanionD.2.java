package org.koin.generated.DefaultKy;

public final class SerializerCompanionD {
    /**
     * Always returns the same shared serializer instance.
     */
    public final qo.c_2 serializer() {
        return GeneratedSerializerD.INSTANCE;
    }
}
