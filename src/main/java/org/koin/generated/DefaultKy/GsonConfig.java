/*
 * Creates one Gson and one vo.a_2 from JsonSettings.INSTANCE when the class loads, and the static
 * getters return these same shared instances.
 */
package org.koin.generated.DefaultKy;

import com.google.gson.Gson;

public abstract class GsonConfig {
    public static final Gson gson = new com.google.gson.e_2().b();
    public static final vo.a_2 json = vo.s_2.b(null, JsonSettings.INSTANCE, 1, null);

    public static final Gson getGson() {
        return gson;
    }

    public static final vo.a_2 getJson() {
        return json;
    }
}
