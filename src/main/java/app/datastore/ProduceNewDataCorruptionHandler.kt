/*
 * Recovers from DataStore corruption by returning whatever the supplied function builds from the
 * exception, which becomes the replacement data.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

internal class ProduceNewDataCorruptionHandler(private val produceNewData: (CorruptionException) -> Any?) : CorruptionHandler<Any?> {
  override suspend fun handleCorruption(ex: CorruptionException): Any? {
    return produceNewData.invoke(ex)
  }
}
