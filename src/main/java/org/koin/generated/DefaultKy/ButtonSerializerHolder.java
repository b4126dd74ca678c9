/*
 * Each serializer() call returns the shared WebViewErrorForAuthSerializer instance, typed as
 * qo.c_2.
 */
package org.koin.generated.DefaultKy;

public final class ButtonSerializerHolder {
	public final qo.c_2 serializer() {
		return WebViewErrorForAuthSerializer.INSTANCE;
	}
}
