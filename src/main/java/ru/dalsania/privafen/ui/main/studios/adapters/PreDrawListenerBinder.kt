package ru.dalsania.privafen.ui.main.studios.adapters

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs a block before the next draw of a view, when its layout is known. The block returns whether
 * it has done its work: until then it runs again before each draw. The draw goes on either way (a
 * view that is never laid out would otherwise hold every frame of its window). A holder keeps one
 * binder, so attaching again or removeListener drops the listener of the previous bind.
 */
class PreDrawListenerBinder {
    private var view: View? = null
    private var listener: ViewTreeObserver.OnPreDrawListener? = null

    fun attach(view: View, onPreDraw: () -> Boolean) {
        removeListener()
        val preDrawListener = ViewTreeObserver.OnPreDrawListener {
            if (onPreDraw()) removeListener()
            true
        }
        this.view = view
        listener = preDrawListener
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    fun removeListener() {
        listener?.let { view?.viewTreeObserver?.removeOnPreDrawListener(it) }
        listener = null
        view = null
    }
}
