/*
 * Sets the id's root loading flag to true, then its ELK loading flag to false.
 */
package org.koin.generated.DefaultKy

suspend fun ElkEventProcessor.runElkLoading(id: String) {
    // mark loading
    (uiRamStorage as UiRamStorageImpl).setLoadingELKRoot(id, true)

    (uiRamStorage as UiRamStorageImpl).setELKLoading(id, false)
}
