package org.koin.generated.DefaultKy;

public final class SerializerCompanionC {
    /**
     * Returns SerializerC.INSTANCE on every call.
     */
    public final qo.c_2 serializer() {
        return SerializerC.INSTANCE;
    }
}
