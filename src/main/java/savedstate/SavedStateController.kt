package savedstate

import android.os.Bundle
import androidx.savedstate.Recreator

/** Controller for a saved state registry. */
class SavedStateController
/**
 * Private, so instances come only from create, which always supplies the wrapper.
 */
private constructor(
    private val owner: n5.b_2,
) {
    val savedStateRegistry: androidx.savedstate.a_2
        get() = r

    // The registry is built from the same wrapper the perform methods forward to.
    private val r = androidx.savedstate.a_2(owner)

    // Each perform method only forwards to the wrapper, so call order is up to the caller.
    fun performAttach() {
        owner.f()
    }

    fun performRestore(savedState: Bundle?) {
        owner.h(savedState)
    }

    fun performSave(outBundle: Bundle) {
        owner.i(outBundle)
    }

    companion object {
        /** Instantiates a new [SavedStateController] instance for the given [owner]. */
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            // when invoked, registers a Recreator on the owner's lifecycle
            val impl = n5.b_2(owner) { owner.lifecycle.a(Recreator(owner)) }
            // Only the wrapper is kept. The owner is reached through it and through the
            // registering callback.
            return SavedStateController(impl)
        }
    }
}
