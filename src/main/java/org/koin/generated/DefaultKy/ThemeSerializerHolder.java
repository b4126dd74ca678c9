/*
 * Each serializer() call returns the shared ThemeSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ThemeSerializerHolder {
    public final qo.c_2 serializer() {
        return ThemeSerializer.INSTANCE;
    }
}
