package ru.dalsania.privafen.ui.main.studios.adapters

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs a block before the next draw of a view, when its layout is known. The block returns whether
 * it has done its work: until then it runs again before each draw. The draw goes on either way (a
 * view that is never laid out would otherwise hold every frame of its window). A holder keeps one
 * binder, so attaching again or removeListener drops the listener of the previous bind.
 *
 * The listener sits on the observer of the window the view is in, only while it is in one: a row
 * that a list has let go gets no layout, and a listener left on the window would run for it forever.
 */
class PreDrawListenerBinder {
    private var current: Registration? = null

    fun attach(view: View, onPreDraw: () -> Boolean) {
        removeListener()
        current = Registration(view, onPreDraw)
    }

    fun removeListener() {
        current?.remove()
        current = null
    }

    private inner class Registration(
        private val view: View,
        private val onPreDraw: () -> Boolean,
    ) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        // The window's observer the listener was added to (a detached view hands out a stand-in).
        private var observer: ViewTreeObserver? = null

        init {
            view.addOnAttachStateChangeListener(this)
            if (view.isAttachedToWindow) onViewAttachedToWindow(view)
        }

        override fun onPreDraw(): Boolean {
            if (onPreDraw.invoke()) {
                remove()
                if (current === this) current = null
            }
            return true
        }

        override fun onViewAttachedToWindow(v: View) {
            observer = v.viewTreeObserver.also { it.addOnPreDrawListener(this) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            observer?.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
            observer = null
        }

        fun remove() {
            view.removeOnAttachStateChangeListener(this)
            onViewDetachedFromWindow(view)
        }
    }
}
