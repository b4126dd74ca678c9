package org.koin.generated.DefaultKy;

public final class SerializerCompanionD {
    public final qo.c_2 serializer() {
        // Returns SerializerD.INSTANCE on every call.
        return SerializerD.INSTANCE;
    }
}
