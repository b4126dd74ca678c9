/*
 * Each serializer() call returns the shared WidgetSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class WidgetSerializerHolder {
	public WidgetSerializerHolder() {
	}

	public final qo.c_2 serializer() {
		return WidgetSerializer.INSTANCE;
	}
}
