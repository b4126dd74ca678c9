/*
 * Emits the link into the store's web link flow, then writes a log entry.
 */
package org.koin.generated.DefaultKy

suspend fun WebLinkEmitLambda(store: WebLinkStore, item: LinkModel) {
    store.webLinkFlow.emit(item)
    DiLogger.log("ATRamStorage", "setWebLink emit")
}
