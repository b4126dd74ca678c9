package org.koin.generated.DefaultKy;

public final class PartnerPropertyCompanion {
    /**
     * Each call returns PartnerPropertySerializer.INSTANCE rather than building a new serializer.
     */
    public final qo.c_2 serializer() {
        return PartnerPropertySerializer.INSTANCE;
    }
}
