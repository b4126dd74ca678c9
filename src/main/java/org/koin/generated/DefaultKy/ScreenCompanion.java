/*
 * Companion-style accessor whose serializer() returns the shared ScreenSerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ScreenCompanion {
    public final qo.c_2 serializer() {
        return ScreenSerializer.INSTANCE;
    }
}
