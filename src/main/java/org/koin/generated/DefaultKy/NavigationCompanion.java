/*
 * Companion-style accessor whose serializer() returns the shared
 * AppTokenResponseSerializer.INSTANCE as a qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class NavigationCompanion {
    public final qo.c_2 serializer() {
        return AppTokenResponseSerializer.INSTANCE;
    }
}
