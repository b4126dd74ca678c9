/*
 * Keeps a persistent set in insertion order by storing each element as a key in a persistent hash
 * map, whose value is a node linking to the previous and next elements, with head and tail marking
 * the ends. Adding appends at the tail and relinks the old tail's node. Removing relinks both
 * neighbours and moves head or tail when an end element goes. Each change builds a new set from
 * the updated map.
 */
package app.collections

import app.persistent.PersistentSet
import app.persistent.internal.EmptyValue
import app.persistent.map.PersistentHashMap
import kotlin.collections.AbstractSet

class PersistentOrderedSet(
  private val head: Any?,
  private val tail: Any?,
  private val map: PersistentHashMap,
) : AbstractSet<Any?>(), PersistentSet {

  override fun add(element: Any?): PersistentSet = when {
    // A duplicate returns this same instance, so re-adding never moves an element to the end.
    map.containsKey(element) -> this
    isEmpty() -> PersistentOrderedSet(
      head = element,
      tail = element,
      map = map.put(element, OrderedNode())
    )
    else -> {
      // The cast relies on a non-empty set always having its tail stored as a key.
      val tailNode = map[tail] as OrderedNode
      PersistentOrderedSet(
        head = head,
        tail = element,
        map = map
          .put(tail, tailNode.withNext(element))
          .put(element, OrderedNode(previous = tail))
      )
    }
  }

  override val size: Int
    get() = map.size

  override fun contains(element: Any?): Boolean {
    return map.containsKey(element)
  }

  override fun iterator(): Iterator<Any?> {
    return PersistentOrderedSetIterator(head, map)
  }

  override fun remove(element: Any?): PersistentSet {
    val node = map[element] as OrderedNode? ?: return this
    var newMap = map.remove(element)
    if (node.hasPrevious()) {
      val previousNode = newMap[node.previous] as OrderedNode
      newMap = newMap.put(node.previous, previousNode.withNext(node.next))
    }
    if (node.hasNext()) {
      val nextNode = newMap[node.next] as OrderedNode
      newMap = newMap.put(node.next, nextNode.withPrevious(node.previous))
    }
    // Example: removing head a from [a, b, c] leaves a with no previous, so b becomes the head
    // while the tail stays c.
    return PersistentOrderedSet(
      head = if (node.hasPrevious()) head else node.next,
      tail = if (node.hasNext()) tail else node.previous,
      map = newMap
    )
  }

  companion object {
    /**
     * EmptyValue fills head and tail while there are no elements; add replaces both on the first
     * insert.
     */
    private val EMPTY = PersistentOrderedSet(
      head = EmptyValue,
      tail = EmptyValue,
      map = PersistentHashMap.empty()
    )

    fun getEmpty(): PersistentSet = EMPTY
  }

}
