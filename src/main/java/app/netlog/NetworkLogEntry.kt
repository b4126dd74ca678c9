/*
 * Holds one recorded HTTP exchange; if no id is given, it takes the next id from NetworkLogCache.
 */
package app.netlog

import ru.privafen.mobile.network.api.models.Diffable

data class NetworkLogEntry(
  val id: Long = NetworkLogCache.nextId(),
  val respCode: Int,
  val reqTime: String,
  val reqMethod: String,
  val reqUrl: String,
  val request: String,
  val response: String?
) : Diffable<String> {
  override fun toString(): String {
    return "NetworkLogDataWrapper(id=$id, respCode=$respCode, reqTime=$reqTime, reqMethod=$reqMethod, reqUrl=$reqUrl, request=$request, response=$response)"
  }

  /**
   * copy() keeps the id, so a copy diffs as the same item.
   */
  override val diffId: String
    get() = id.toString()
}
