/*
 * A coroutine body that asks the view model to show the element's popup when force is true and no
 * popup is shown yet. create copies it onto the caller's continuation, invoke runs that copy, and
 * invokeSuspend finishes in one step without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import sid.sdk.ui.models.root.ELKCustomElement

class ShowPopupSuspendLambda(
    val force: Boolean,
    val viewModel: ElkViewModel,
    val element: ELKCustomElement?,
    val elementState: State<ElementState>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ShowPopupSuspendLambda(force, viewModel, element, elementState, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ShowPopupSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // The state is read when the body runs, not when it was built, so a popup shown in between
        // is not requested twice.
        if (force && !(elementState.value.isPopupShown)) {
            viewModel.handleIntent(DataShow(element))
        }
        return Unit
    }
}
