/*
 * Companion-style accessor whose serializer() returns the shared BannerSerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class BannerCompanion {
    public final qo.c_2 serializer() {
        return BannerSerializer.INSTANCE;
    }
}
