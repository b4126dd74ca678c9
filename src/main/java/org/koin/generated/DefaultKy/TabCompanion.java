/*
 * Companion-style accessor whose serializer() returns the shared TabSerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class TabCompanion {
    public final qo.c_2 serializer() {
        return TabSerializer.INSTANCE;
    }
}
