/*
 * Exposes the single ELKColorResponseSerializer.INSTANCE through a serializer() accessor.
 */
package org.koin.generated.DefaultKy;

public final class ELKColorResponseCompanion {
    public final qo.c_2 serializer() {
        return ELKColorResponseSerializer.INSTANCE;
    }
}
