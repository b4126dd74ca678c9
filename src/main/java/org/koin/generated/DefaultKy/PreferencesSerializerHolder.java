/*
 * Each serializer() call returns the shared SIDFontsSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class PreferencesSerializerHolder {
	public final qo.c_2 serializer() {
		return SIDFontsSerializer.INSTANCE;
	}
}
