/*
 * Finds the first list element that passes a predicate, wraps it in a FindResult and calls the
 * optional callback only when there is a match.
 */
package recycler

object ListFinder {

  fun findFirst(source: List<Any?>, condition: Predicate, callback: FoundCallback?): FindResult {
    var result: FindResult = FindResult(null)
    var found: Boolean = false

    for (value in source) {
      if (condition.test(value)) {
        result = FindResult(value)
        found = true
        break
      }
    }

    // found is tracked separately because a matched null element also yields a null value.
    if (found && callback != null) {
      callback.onFound(result)
    }

    return result
  }

  fun interface Predicate {
    fun test(value: Any?): Boolean
  }

  fun interface FoundCallback {
    fun onFound(result: FindResult)
  }

  class FindResult(val value: Any?)
}
