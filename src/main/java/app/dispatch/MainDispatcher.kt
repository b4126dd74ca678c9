/*
 * Redeclares J0 as abstract, so every subclass must return a MainDispatcher.
 */
package app.dispatch

import kotlinx.coroutines.c2_2
import kotlinx.coroutines.u0_2

abstract class MainDispatcher : c2_2(), u0_2 {
    abstract override fun J0(): MainDispatcher
}
