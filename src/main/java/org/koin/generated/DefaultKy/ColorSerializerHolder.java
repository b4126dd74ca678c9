/*
 * Each serializer() call returns the shared ButtonBlockedSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ColorSerializerHolder {
	public final qo.c_2 serializer() {
		return ButtonBlockedSerializer.INSTANCE;
	}
}
