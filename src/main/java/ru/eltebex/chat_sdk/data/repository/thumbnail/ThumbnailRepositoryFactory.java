/*
 * Dagger factory that builds a ThumbnailRepository straight from a Context, with no module
 * involved. get() asks the Context provider each time and passes the result to the static
 * provideThumbnailRepository. That method calls the constructor, so every get() returns a new
 * repository.
 */
package ru.eltebex.chat_sdk.data.repository.thumbnail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThumbnailRepositoryFactory implements Factory<ThumbnailRepository> {
    public final Provider<Context> contextProvider;

    public ThumbnailRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ThumbnailRepositoryFactory create(Provider<Context> contextProvider) {
        return new ThumbnailRepositoryFactory(contextProvider);
    }

    public static ThumbnailRepository provideThumbnailRepository(Context context) {
        return new ThumbnailRepository(context);
    }

    @Override
    public ThumbnailRepository get() {
        return provideThumbnailRepository(this.contextProvider.get());
    }
}
