/*
 * Singleton no-argument callback that does nothing, for places needing a Unit function.
 */
package org.koin.generated.DefaultKy

object EmptyUnitAction2 : Function0<Unit> {
    override fun invoke(
        
    ) {
        
    }
}
