/*
 * Hosts a bundled HTML metro map in a WebView, drives it with JavaScript calls and gets messages
 * back through a JavaScript bridge. Every command goes through runScript(): before the page has
 * finished loading, scripts are queued, and the first queued call starts loading the asset page.
 * onPageFinished runs the queue in order and then applies the theme. setMap() sends the map
 * content once per instance and the selected stations on every call. release() clears the
 * callbacks and the queue, then removes and destroys the view.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONArray
import org.json.JSONObject
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.MetroFilterContent
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.toMetroLinesJson
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro.toStationsJson
import ru.dalsania.privafen.util.isDarkTheme
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

class MetroMapView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var onSelectionChanged: ((List<String>) -> Unit)? = null
    private var onMapError: (() -> Unit)? = null
    /**
     * False until onPageFinished runs; release() sets it back to false.
     */
    private var pageLoaded = false
    /**
     * Scripts in the order they were issued; they are flushed once in onPageFinished and then
     * cleared.
     */
    private val pendingScripts = mutableListOf<String>()
    /**
     * Makes sure the SVG, stations and lines are sent only on the first setMap() call.
     */
    private var contentSent = false
    /**
     * The last insets sent; they are cached to skip repeated calls and sent again when the page
     * reports "ready".
     */
    private var topInset = 0
    private var bottomInset = 0

    init {
        init()
    }

    private fun init() {
        setBackgroundColor(Color.TRANSPARENT)
        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        @Suppress("DEPRECATION")
        settings.allowFileAccess = true
        // The page posts its messages through this JavaScript name; release() removes the
        // interface under the same name.
        addJavascriptInterface(JsBridge(), "MetroMapNative")
        // While a finger is down or moving, the parent is asked not to intercept, so map pans are
        // not taken by a scrolling parent; up or cancel gives control back. Returning false lets
        // the WebView still handle the event.
        setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                pageLoaded = true
                // Runs the queued scripts in their original order. applyTheme() then goes straight
                // to the page because pageLoaded is already true.
                pendingScripts.forEach { evaluateJavascript(it, null) }
                pendingScripts.clear()
                applyTheme()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only a failure of the main page is reported; errors for sub-resources are
                // ignored. The callback is posted to the view's thread.
                if (request?.isForMainFrame == true) {
                    post { onMapError?.invoke() }
                }
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Any request whose last path segment is this font name is answered from the app's
                // raw font resource instead of the network or file system.
                if (request.url.lastPathSegment == "rftone_regular.ttf") {
                    return WebResourceResponse(
                        "font/ttf",
                        null,
                        resources.openRawResource(R.font.rftone_regular)
                    )
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    private fun applyTheme() {
        val theme = if (resources.isDarkTheme) "dark" else "light"
        runScript("window.MetroMap.setTheme('$theme')")
    }

    fun clearSelection() {
        runScript("window.MetroMap.clearSelection()")
    }

    fun release() {
        onSelectionChanged = null
        onMapError = null
        pendingScripts.clear()
        pageLoaded = false
        removeJavascriptInterface("MetroMapNative")
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    /**
     * The first call before loading starts loadUrl; after that url is no longer blank, so later
     * calls only queue.
     */
    private fun runScript(script: String) {
        if (pageLoaded) {
            evaluateJavascript(script, null)
        } else {
            pendingScripts.add(script)
            if (url.isNullOrBlank()) {
                loadUrl("file:///android_asset/metro-map/metro-map.html")
            }
        }
    }

    fun setContentInsets(topPx: Int, bottomPx: Int) {
        // If neither inset changed, no script is sent.
        if (topPx == topInset && bottomPx == bottomInset) return
        topInset = topPx
        bottomInset = bottomPx
        runScript("window.MetroMap.setContentInsets($topPx, $bottomPx)")
    }

    fun setMap(
        content: MetroFilterContent,
        selectedMetroDataList: ArrayList<GeoPoint>,
        onSelectionChanged: (List<String>) -> Unit,
        onMapError: () -> Unit,
    ) {
        this.onSelectionChanged = onSelectionChanged
        this.onMapError = onMapError

        if (!contentSent) {
            contentSent = true

            // JSONObject.quote turns the SVG into a quoted, escaped JavaScript string literal; a
            // null SVG becomes an empty string.
            runScript("window.MetroMap.setMap(" + JSONObject.quote(content.mapSvg.orEmpty()) + ")")
            runScript("window.MetroMap.setStations(${content.stations.toStationsJson()})")
            runScript("window.MetroMap.setMetroLines(${content.metroLines.toMetroLinesJson()})")
        }

        // Sent on every call, even when the map content was already sent earlier.
        setSelectedStations(selectedMetroDataList.map { it.id.toString() })
    }

    fun setSelectedStations(ids: List<String>) {
        runScript("window.MetroMap.setSelectedStations(${JSONArray(ids)})")
    }

    private inner class JsBridge {

        @JavascriptInterface
        fun postMessage(message: String) {
            // Messages that are not valid JSON are dropped silently.
            val msg = runCatching { JSONObject(message) }.getOrNull() ?: return
            when (msg.optString("type")) {
                "ready" -> post { applyInsets() }
                "stationSelectionChange" -> {
                    // A missing array counts as empty, and empty entries are filtered out, e.g.
                    // ["12", "", 3] gives ["12", "3"].
                    val ids = msg.optJSONArray("selectedIds")
                    val list = buildList {
                        val arr = ids ?: JSONArray()
                        for (i in 0 until arr.length()) {
                            add(arr.optString(i))
                        }
                    }.filter { it.isNotEmpty() }
                    // Methods marked @JavascriptInterface are called on a WebView thread, not the
                    // UI thread, so callbacks are posted back to the view.
                    post { onSelectionChanged?.invoke(list) }
                }
                "error" -> post { onMapError?.invoke() }
            }
        }

        private fun applyInsets() {
            // Sends the cached insets if either one is positive; otherwise asks the page to reset
            // its view.
            if (bottomInset > 0 || topInset > 0) {
                runScript("window.MetroMap.setContentInsets($topInset, $bottomInset)")
            } else {
                runScript("window.MetroMap.resetView()")
            }
        }
    }

    companion object
}
