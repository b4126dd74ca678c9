package org.koin.generated.DefaultKy;

public final class SerializerCompanionA {
    /**
     * Returns SerializerA.INSTANCE on every call.
     */
    public final qo.c_2 serializer() {
        return SerializerA.INSTANCE;
    }
}
