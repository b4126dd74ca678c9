/*
 * Each serializer() call returns the shared ScreenSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ScreenSerializerHolder {
	public final qo.c_2 serializer() {
		return ScreenSerializer.INSTANCE;
	}
}
