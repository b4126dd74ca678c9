/*
 * Companion-style accessor whose serializer() returns the shared ScopeItemSerializer.INSTANCE as a
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class PaymentInfoCompanion {
    public final qo.c_2 serializer() {
        return ScopeItemSerializer.INSTANCE;
    }
}
