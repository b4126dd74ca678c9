/*
 * Companion-style accessor whose serializer() returns the shared WidgetRequestSerializer.INSTANCE
 * as a qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class LayoutCompanion {
    public final qo.c_2 serializer() {
        return WidgetRequestSerializer.INSTANCE;
    }
}
