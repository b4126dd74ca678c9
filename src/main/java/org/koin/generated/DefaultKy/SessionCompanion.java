/*
 * Companion-style accessor whose serializer() returns the shared SessionSerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class SessionCompanion {
    public final qo.c_2 serializer() {
        return SessionSerializer.INSTANCE;
    }
}
