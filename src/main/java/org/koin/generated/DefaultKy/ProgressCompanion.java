/*
 * Companion-style accessor whose serializer() returns the shared ItemPropertySerializer.INSTANCE
 * as a qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ProgressCompanion {
    public final qo.c_2 serializer() {
        return ItemPropertySerializer.INSTANCE;
    }
}
