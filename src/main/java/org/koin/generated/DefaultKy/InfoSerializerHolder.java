/*
 * Each serializer() call returns the shared SIDNetworkSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class InfoSerializerHolder {
	public final qo.c_2 serializer() {
		return SIDNetworkSerializer.INSTANCE;
	}
}
