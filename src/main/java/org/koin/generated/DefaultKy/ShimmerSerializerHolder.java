/*
 * Each serializer() call returns the shared ShimmerSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ShimmerSerializerHolder {
	public final qo.c_2 serializer() {
		return ShimmerSerializer.INSTANCE;
	}
}
