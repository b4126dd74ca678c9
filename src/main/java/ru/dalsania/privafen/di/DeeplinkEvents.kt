package ru.dalsania.privafen.di

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object DeeplinkEvents {
    // Replay of 1 so the tab opened by the deeplink still gets it once it starts collecting.
    val studiosDeeplink = MutableSharedFlow<StudiosDeepLinkData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val classesDeeplink = MutableSharedFlow<ClassedDeeepLinkData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
