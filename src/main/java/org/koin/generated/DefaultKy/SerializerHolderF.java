/*
 * Returns SerializerF.INSTANCE, identical across calls, since no new object is made.
 */
package org.koin.generated.DefaultKy;

public final class SerializerHolderF {
    public final qo.c_2 serializer() {
        return SerializerF.INSTANCE;
    }
}
