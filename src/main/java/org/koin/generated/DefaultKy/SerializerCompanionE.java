package org.koin.generated.DefaultKy;

public final class SerializerCompanionE {
    /**
     * Returns SerializerE.INSTANCE on every call.
     */
    public final qo.c_2 serializer() {
        return SerializerE.INSTANCE;
    }
}
