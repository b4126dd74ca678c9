/*
 * Companion-style accessor whose serializer() returns the shared UserInfoSerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class UserInfoCompanion {
    public final qo.c_2 serializer() {
        return UserInfoSerializer.INSTANCE;
    }
}
