/*
 * Dagger factory that yields a ContentResolver by passing a Context to
 * ProvidersModule.provideContentResolver. get() asks the Context provider on every call and hands
 * the result to the static provideContentResolver, which callers holding a Context can also use
 * directly. The module's result passes through Preconditions.e before it is returned.
 */
package app.provider;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContentResolverFactory implements Factory<ContentResolver> {
    public final ProvidersModule module;
    public final Provider<Context> contextProvider;

    public ContentResolverFactory(ProvidersModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContentResolver provideContentResolver(ProvidersModule module, Context context) {
        return Preconditions.e(module.provideContentResolver(context));
    }

    public static ContentResolverFactory create(ProvidersModule module, Provider<Context> contextProvider) {
        return new ContentResolverFactory(module, contextProvider);
    }

    @Override
    public ContentResolver get() {
        return provideContentResolver(this.module, this.contextProvider.get());
    }
}
