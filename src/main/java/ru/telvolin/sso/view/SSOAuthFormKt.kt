/*
 * Handles the back button and finds the login WebView for fragments that host the SSO form.
 */
package ru.telvolin.sso.view

import android.view.View
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import ru.telvolin.sso.R

/**
 * Back steps through WebView history only while its current index is above 1. For example, a press
 * at index 2 goes back to 1, and the next press disables the callback and calls onEnd, as happens
 * at once when no WebView exists.
 */
fun Fragment.configureWebViewOnBackPressHandler(onEnd: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(
        enabled = true
    ) {
        override fun handleOnBackPressed() {
            val webView = findLoginWebView()
            val count = webView?.copyBackForwardList()
                ?.currentIndex
                ?: 0
            if (count > 1) {
                webView?.goBack()
            } else {
                this.isEnabled = false
                onEnd()
            }
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    return callback
}

fun View.findLoginWebView(): WebView? =
    findViewById(R.id.sdkSsoWebLoginForm)

fun Fragment.findLoginWebView(): WebView? =
    view?.findLoginWebView()
