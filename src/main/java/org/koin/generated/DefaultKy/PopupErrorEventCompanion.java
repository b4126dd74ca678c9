package org.koin.generated.DefaultKy;

public final class PopupErrorEventCompanion {
    /**
     * Each call returns PopupErrorEventSerializer.INSTANCE rather than building a new serializer.
     */
    public final qo.c_2 serializer() {
        return PopupErrorEventSerializer.INSTANCE;
    }
}
