/*
 * Companion-style accessor whose serializer() returns the shared UserInfoEventSerializer.instance
 * as a qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class StandNameCompanion {
    public final qo.c_2 serializer() {
        return UserInfoEventSerializer.instance;
    }
}
