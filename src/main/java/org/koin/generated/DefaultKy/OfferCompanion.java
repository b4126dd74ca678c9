/*
 * Companion-style accessor whose serializer() returns the shared SidDimensionsSerializer.INSTANCE
 * as a qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class OfferCompanion {
    public final qo.c_2 serializer() {
        return SidDimensionsSerializer.INSTANCE;
    }
}
