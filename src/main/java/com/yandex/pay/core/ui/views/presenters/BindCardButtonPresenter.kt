/*
 * Maps a button state value onto an IBindCardButtonView. present picks a render method by the
 * subtype of the sealed state, and each render method writes the title, disabled flag, click
 * handler and visual state onto the view before calling applyUpdate. Only NormalState supplies its
 * own enabled flag and click handler. Progress, done and error always disable the button and
 * install an empty handler. The presenter keeps no fields, so one instance can drive any number of
 * views.
 */
package com.yandex.pay.core.ui.views.presenters

import com.yandex.pay.core.ui.views.interfaces.IBindCardButtonView

internal class BindCardButtonPresenter {

    /**
     * Every state carries the title shown on the button, and subclasses add only what that state
     * needs.
     */
    sealed class ButtonState(val title: String) {
        /**
         * This is the only state whose enabled flag and handler reach the view; for example,
         * enabled = false gives disabled = true while the handler is still assigned.
         */
        class NormalState(title: String, val enabled: Boolean, val onClick: () -> Unit) :
            ButtonState(title)
        class ErrorState(title: String) : ButtonState(title)
        class ProgressState(title: String) : ButtonState(title)
        class DoneState(title: String) : ButtonState(title)
    }

    /**
     * The when is exhaustive over the sealed hierarchy, so a new ButtonState subclass needs a new
     * branch and render method here.
     */
    fun present(data: ButtonState, view: IBindCardButtonView) {
        when (data) {
            is ButtonState.NormalState -> renderNormal(data, view)
            is ButtonState.ErrorState -> renderError(data, view)
            is ButtonState.ProgressState -> renderProgress(data, view)
            is ButtonState.DoneState -> renderDone(data, view)
        }
    }

    private fun renderNormal(state: ButtonState.NormalState, view: IBindCardButtonView) {
        // Guard of the UpdatingView contract; changes are applied in one batch at the end
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.title = state.title
        // The view stores the inverse of the state's flag.
        view.disabled = !state.enabled
        view.onClick = state.onClick
        view.state = IBindCardButtonView.State.NORMAL
        view.applyUpdate()
    }

    private fun renderProgress(state: ButtonState.ProgressState, view: IBindCardButtonView) {
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.title = state.title
        view.disabled = true
        // A no-op replaces the view's handler, so a handler left by an earlier NormalState is not
        // kept while progress is shown.
        view.onClick = {}
        view.state = IBindCardButtonView.State.PROGRESS
        view.applyUpdate()
    }

    private fun renderDone(state: ButtonState.DoneState, view: IBindCardButtonView) {
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.title = state.title
        view.disabled = true
        view.onClick = {}
        view.state = IBindCardButtonView.State.DONE
        view.applyUpdate()
    }

    /**
     * Error is rendered like progress and done, disabled and with no action, and differs only in
     * the view state it sets.
     */
    private fun renderError(state: ButtonState.ErrorState, view: IBindCardButtonView) {
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.title = state.title
        view.disabled = true
        view.onClick = {}
        view.state = IBindCardButtonView.State.ERROR
        view.applyUpdate()
    }
}
