/*
 * Companion-style accessor whose serializer() returns the shared IdentitySerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class IdentityCompanion {
    public final qo.c_2 serializer() {
        return IdentitySerializer.INSTANCE;
    }
}
