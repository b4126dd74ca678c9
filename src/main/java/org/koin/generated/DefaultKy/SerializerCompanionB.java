package org.koin.generated.DefaultKy;

public final class SerializerCompanionB {
    /**
     * Returns SerializerB.INSTANCE on every call.
     */
    public final qo.c_2 serializer() {
        return SerializerB.INSTANCE;
    }
}
