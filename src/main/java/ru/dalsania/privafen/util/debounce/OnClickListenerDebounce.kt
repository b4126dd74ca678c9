/*
 * Wraps click handlers in DebouncedClickListener; the View extension drops the View argument
 * first.
 */
package ru.dalsania.privafen.util.debounce

import android.view.View

fun debounceClickListener(click: (View) -> Unit): View.OnClickListener =
    DebouncedClickListener(click)

fun View.setOnClickListenerWithDebounce(click: () -> Unit) {
    setOnClickListener(debounceClickListener { click() })
}
