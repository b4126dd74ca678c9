package savedstate

import android.view.View

/** Returns the owner tagged on this view or on its nearest ancestor that has one, else `null`. */
fun View.findViewTreeOwner(): SavedStateOwner? {
    // The search starts at this view, so its own tag wins over any ancestor's.
    var current: View? = this
    while (current != null) {
        current.getTag(R.id.view_tree_saved_state_registry_owner)?.let {
            // A tag of another type is skipped and the walk continues upward instead of failing.
            if (it is SavedStateOwner) {
                return it
            }
        }
        val parent = y1.b_2.a(current)
        // A parent that is not a View ends the loop, and null is returned.
        current = parent as? View
    }
    return null
}

/** Tags this view with the given [owner]. */
fun View.setViewTreeOwner(owner: SavedStateOwner?) {
    // Passing null clears the tag, so lookups from this view continue on to its ancestors.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
