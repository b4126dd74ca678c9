/*
 * Declares the eight values chat code can ask for: the app Context, configuration, socket
 * provider, API and configuration repositories, database, multipart content source and Gson.
 */
package chat.di;

import android.content.Context;

import com.google.gson.Gson;

import app.network.ApiServiceProvider;
import app.upload.MultipartPartFactory;

import ru.eltebex.chat_sdk.data.repository._extra.ChatDatabase;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

public interface ChatDependencies {
    public Context getAppContext();

    public EltebexChatConfiguration getConfiguration();

    public ApiServiceProvider getSocketProvider();

    public ru.eltebex.chat_sdk.data.repository.api.a_2 getApiRepository();

    public ChatDatabase getDatabase();

    public ru.eltebex.chat_sdk.data.repository.configuration.a_2 getConfigurationRepository();

    /**
     * Typed as MultipartPartFactory, so an implementation may return any factory of that type.
     */
    public MultipartPartFactory getContentSource();

    public Gson getGson();
}
