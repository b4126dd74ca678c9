/*
 * Each serializer() call returns the shared SidSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class SidSerializerHolder {
	public final qo.c_2 serializer() {
		return SidSerializer.INSTANCE;
	}
}
