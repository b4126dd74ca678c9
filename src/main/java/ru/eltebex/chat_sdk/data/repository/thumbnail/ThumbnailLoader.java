/*
 * Starts thumbnail loading for a file message and exposes an h1_2 loading flow.
 */
package ru.eltebex.chat_sdk.data.repository.thumbnail;

import kotlinx.coroutines.flow.h1_2;

import ru.eltebex.chat_sdk.entity.EltebexMessage;

public interface ThumbnailLoader {
    void load(EltebexMessage.File file);

    h1_2 getLoadingFlow();
}
