/*
 * One events row as mapped by selectAll; only json is nullable.
 */
package selvitra

data class Events(
  val id: Long,
  val time_ms: String,
  val name: String,
  val json: String?
)
