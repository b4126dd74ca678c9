/*
 * Dagger factory that supplies Gson from ProvidersModule.provideGson. That method takes no
 * arguments, so get() needs only the module. The static provideGson runs the module's result
 * through Preconditions.e before returning it.
 */
package app.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    public final ProvidersModule providerModule;

    public GsonFactory(ProvidersModule providerModule) {
        this.providerModule = providerModule;
    }

    public static GsonFactory create(ProvidersModule providerModule) {
        return new GsonFactory(providerModule);
    }

    public static Gson provideGson(ProvidersModule providerModule) {
        return Preconditions.e(providerModule.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(this.providerModule);
    }
}
