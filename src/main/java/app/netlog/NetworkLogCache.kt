/*
 * Keeps a process-wide, in-memory list of network log entries that grows only while the developer
 * flag is on, and issues entry ids.
 */
package app.netlog

import java.util.Collections

import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences

object NetworkLogCache {
  private val entries: MutableList<NetworkLogEntry> = Collections.synchronizedList(ArrayList())

  fun recordIfEnabled(data: NetworkLogEntry) {
    if (DeveloperPreferences.isProdIsDebug) entries.add(data)
  }

  fun snapshot(): List<NetworkLogEntry> = entries.toList()

  /**
   * Locks the list, since iterating a synchronizedList needs manual synchronization.
   */
  fun findById(id: Long): NetworkLogEntry? = synchronized(entries) { entries.firstOrNull { it.id == id } }

  private val idCounter = java.util.concurrent.atomic.AtomicLong()
  fun nextId(): Long = idCounter.incrementAndGet()
}
