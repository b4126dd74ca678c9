/*
 * Supplies a ChatDatabase on demand: get reads the Context from contextProvider and asks the
 * DatabaseModule for a database, passing the result through dagger.internal.d_2.e before the cast.
 */
package chat.di;

import android.content.Context;

import ru.eltebex.chat_sdk.data.repository._extra.ChatDatabase;

public final class ChatDatabaseFactory implements dagger.internal.b_2 {
    public final DatabaseModule module;
    public final dagger.internal.e_2 contextProvider;

    public ChatDatabaseFactory(DatabaseModule module, dagger.internal.e_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ChatDatabase get() {
        // Each get call asks the module again, so whether the same database comes back depends on
        // DatabaseModule.
        return provideChatDatabase(module, (Context) contextProvider.get());
    }

    public static ChatDatabaseFactory create(DatabaseModule module, dagger.internal.e_2 contextProvider) {
        return new ChatDatabaseFactory(module, contextProvider);
    }

    /**
     * Static so callers can obtain a database from a module and Context without creating a
     * factory.
     */
    public static ChatDatabase provideChatDatabase(DatabaseModule instance, Context context) {
        return (ChatDatabase) dagger.internal.d_2.e(instance.provideChatDatabase(context));
    }
}
