/*
 * Companion-style accessor whose serializer() returns the shared ButtonSerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ButtonCompanion {
    public final qo.c_2 serializer() {
        return ButtonSerializer.INSTANCE;
    }
}
