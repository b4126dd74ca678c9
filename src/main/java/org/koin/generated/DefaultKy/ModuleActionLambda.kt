/*
 * Invoking it sends the init intent to the ElkViewModel.
 */
package org.koin.generated.DefaultKy

class ModuleActionLambda(private val module: ElkViewModel) : Function0<Unit> {
    override fun invoke() {
        module.handleIntent(ElkViewModel.ElkIntent.InitIntent)
    }
}
