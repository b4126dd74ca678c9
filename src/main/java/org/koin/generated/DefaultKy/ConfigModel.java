/*
 * Interface with getters for key, type and an extras map, plus a Companion constant set to
 * ConfigModelCompanion.INSTANCE.
 */
package org.koin.generated.DefaultKy;

import java.util.Map;

@qo.n_2
public interface ConfigModel {
	ConfigModelCompanion Companion = ConfigModelCompanion.INSTANCE;

	Map getExtras();

	String getKey();

	String getType();
}
