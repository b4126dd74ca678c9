/*
 * Accepts a Click and returns without doing anything.
 */
package org.koin.generated.DefaultKy

object UnitLambda : Function1<Click, Unit> {
    override fun invoke(click: Click) {
    }
}
