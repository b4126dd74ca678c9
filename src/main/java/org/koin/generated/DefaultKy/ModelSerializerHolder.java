/*
 * Each serializer() call returns the shared ModelSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ModelSerializerHolder {
	public final qo.c_2 serializer() {
		return ModelSerializer.INSTANCE;
	}
}
