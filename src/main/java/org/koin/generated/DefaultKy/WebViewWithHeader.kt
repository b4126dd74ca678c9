/*
 * Shows a toolbar above a WebView in a Column, sharing remembered error, visibility and title
 * states between them. buildWebViewContent creates the view once with those states, and
 * buildClient runs on every update with the current url. Toolbar close and system back both call
 * onBack and clear the error.
 */
package org.koin.generated.DefaultKy

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewWithHeader(
    url: String,
    loading: Boolean = false,
    onError: (Throwable) -> Unit = {},
    onBack: () -> Unit = {}
) {
    val error = remember { mutableStateOf<Throwable?>(null) }
    // Starts false and drives the toolbar's showForward flag. It is also passed to buildClient on
    // each update.
    val isVisible = remember { mutableStateOf(false) }
    // This placeholder title is handed to buildWebViewContent as titleState and shown by the
    // toolbar through a lambda.
    val title = remember { mutableStateOf("Загрузка...") }

    Column {
        WebViewToolBar(
            onClose = { onBack(); error.value = null },
            onBack = onBack,
            title = { title.value },
            showForward = isVisible.value
        )
        // Wraps the AndroidView call, so an exception thrown while setting it up is captured in
        // the result instead of propagating.
        runCatching {
            AndroidView(
                factory = {
                    buildWebViewContent(
                        context = it,
                        scope = this@Column,
                        loading = loading,
                        onError = onError,
                        url = url,
                        error = error,
                        titleState = title,
                        isVisible = isVisible,
                        onBack = onBack
                    ) },
                update = {
                   buildClient(
                       isVisible = isVisible,
                       url = url,
                       view = it
                   )
                }
            )
        }
    }

    // Does the same as the toolbar's close action: it calls onBack and then resets error to null.
    BackHandler(
        onBack = {
            onBack()
            error.value = null
        },
    )

    // The effect starts once because of the Unit key, and it clears the error only when this
    // composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            error.value = null
        }
    }
}
