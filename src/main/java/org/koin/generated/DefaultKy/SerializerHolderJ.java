/*
 * serializer() gives back SerializerJ.INSTANCE, one object shared by all callers.
 */
package org.koin.generated.DefaultKy;

public final class SerializerHolderJ {
    public final qo.c_2 serializer() {
        return SerializerJ.INSTANCE;
    }
}
