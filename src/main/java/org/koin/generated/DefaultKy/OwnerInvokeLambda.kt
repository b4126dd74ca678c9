/*
 * Adapts a ComponentHolder into a no-argument function returning resolveOwner()'s result.
 */
package org.koin.generated.DefaultKy

class OwnerInvokeLambda(
    private val owner: ComponentHolder,
) : Function0<Any?> {
    override fun invoke() = owner.resolveOwner()
}
