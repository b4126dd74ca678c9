/*
 * Drops the key from the store's entries, then clears the loading-root flag for that same key.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

internal class RemoveEntryLambda(
  val store: ElkDataStore,
  val key: kotlin.String,
) {
  val block: suspend CoroutineScope.() -> kotlin.Unit = {
          store.entries.remove(key)
          store.uiStorage.setLoadingELKRoot(key, false)
      }
  }
