/*
 * Each serializer() call returns the shared OfferDataSerializer instance, typed as qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class FontSerializerHolder {
	public final qo.c_2 serializer() {
		return OfferDataSerializer.INSTANCE;
	}
}
