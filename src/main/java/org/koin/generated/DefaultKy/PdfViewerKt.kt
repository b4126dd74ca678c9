/*
 * Shows a PDF from a URL as a vertical list of page bitmaps with pinch zoom. PDFViewer asks
 * PdfViewModel to start loading whenever url changes and reads its UI state. From that state it
 * picks one screen: a toast followed by closing on error, a progress ring fed by progress events
 * while loading, or the page list once images exist. ShowPDF turns the images into list items with
 * their own gesture handling. ZoomableLazyColumn scales and shifts the whole list through a
 * graphics layer.
 */
package org.koin.generated.DefaultKy

import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.cancel

@Composable
fun PDFViewer(
        url: String,
        modifier: Modifier = Modifier,
        verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Dimens.pageSpacing),
        onError: () -> Unit,
        onClose: () -> Unit
) {
    val viewModel = koinViewModel<PdfViewModel>()

    // Keyed by url, so Start is sent again only when the url changes, not on every recomposition.
    LaunchedEffect(url) {
        viewModel.dispatch(PdfSideEffect.Start(url))
    }

    val pdfState by viewModel.uiStateFlow.collectAsStateKeyed(url)

    BackHandlerView { onClose() }
    val color = if (ThemeColorMode.isDarkTheme()) Color(0xFF121212) else Color(0xFFF5F5F5)
    Box(modifier = modifier.background(color).fillMaxSize()) {
        // The branches are checked in order: an error wins over loading, and pages show only when
        // neither is set; with no images nothing is drawn.
        when {
            pdfState.isError -> {
                val context = LocalContext.current
                // Runs once each time the error branch is entered: the toast is shown, then
                // onError, then onClose.
                LaunchedEffect(Unit) {
                    Toast.makeText(
                                    context,
                                    "Не удалось загрузить документ, попробуйте ещё раз.",
                                    Toast.LENGTH_SHORT,
                            )
                            .show()
                    onError.invoke()
                    onClose.invoke()
                }
            }
            pdfState.isLoading -> {
                // Remembered inside the loading branch, so progress restarts from 0 each time
                // loading is entered again.
                val percent = remember { mutableFloatStateOf(0f) }
                LaunchedEffect(Unit) {
                    // collect suspends until this effect is cancelled, which happens when the
                    // loading branch leaves composition or on the check below.
                    viewModel.uiEventFlow.collect {
                        if (it is PdfUi.Progress) {
                            percent.floatValue = it.data
                            // Only an exact value of 100 stops collection early; 99.5 keeps it
                            // running.
                            if (it.data == 100f) this.cancel()
                        }
                    }
                }

                CircularProgressIndicator(
                        progress = percent.floatValue,
                        modifier = Modifier.align(Alignment.Center).size(Dimens.progressSize),
                        color = pdfState.property.getPrimaryColorOrDefault(),
                        strokeCap = StrokeCap.Butt
                )
            }
            pdfState.images.isNotEmpty() -> {
                ShowPDF(
                    modifier = Modifier,
                    content = { pdfState.images },
                    url = url ,
                    verticalArrangement = verticalArrangement
                )
            }
            else -> {}
        }
    }

    // Keyed by Unit, so clearViewModel runs once when PDFViewer leaves composition, not when url
    // changes.
    DisposableEffect(Unit) { onDispose { viewModel.clearViewModel() } }
}

@Composable
fun ShowPDF(modifier: Modifier = Modifier, content: () -> List<*>, url: String, verticalArrangement: Arrangement.Vertical) {
    val scale = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }
    val context = LocalContext.current

    // Holds the list from content(), recomputed only when a different content lambda is passed.
    val mList = remember(content) { mutableStateOf(content()) }
    BoxWithConstraints(
        modifier =
            modifier.pointerInput(Unit) {
                detectTransformGestures { centroid, pan, zoom, _ ->
                    when {
                        // Parsed as (zoom == 1 and pan.x > 5) or pan.y > 5, so any event moving
                        // down more than 5 px is ignored, whatever its zoom.
                        zoom == 1f && pan.x > 5f || pan.y > 5f -> {}
                        zoom > 1f -> {
                            val oldScale = scale.value
                            // Example: scale 1, zoom 1.5, centroid (200, 300), offsets 0: newScale
                            // 1.5, factor 1.5, offsetX = 200 * -0.5 = -100; on a 1000 px wide area
                            // the clamp is ±500, so -100 stays.
                            val newScale = (scale.value) * zoom
                            // The stored scale is clamped to 1..3, but factor below uses the
                            // unclamped newScale.
                            scale.value = newScale.coerceIn(1f, 3f)
                            val focus = centroid - Offset(offsetX.value, offsetY.value)
                            val factor = newScale / oldScale
                            offsetX.value =
                                (offsetX.value + focus.x * (1 - factor))
                                    .coerceIn(-size.width * (factor - 1), size.width * (factor - 1))
                            offsetY.value =
                                (offsetY.value + focus.y * (1 - factor))
                                    .coerceIn(-size.height * (factor - 1), size.height * (factor - 1))
                        }
                        else -> {
                            // Reached for zoom below 1 and for pans not filtered above; the
                            // horizontal pan is multiplied by the current scale.
                            offsetX.value += pan.x * scale.value
                        }
                    }
                }
            },
    ) {
        // Each page is keyed by url plus its index, e.g. "a.pdf" page 2 gives "a.pdf2"; every list
        // element must be a Bitmap or the cast throws.
        ZoomableLazyColumn(
            modifier =
                Modifier.fillMaxSize()
                    .clip(RectangleShape),
            contentPadding = PaddingValues(),
            verticalArrangement = verticalArrangement,
            content = {items(
                        count = mList.value.size,
                        key = { "$url$it" },
                        contentType = { "pdf" }
                ) { pos -> Image((mList.value[pos] as Bitmap).asImageBitmap(), contentDescription = "") }
            }
        )
    }
}

@Composable
fun ZoomableLazyColumn(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(Dimens.contentPadding),
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        content: LazyListScope.() -> Unit,
) {
    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val lazyListState = rememberLazyListState()
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        LazyColumn(
                modifier =
                        Modifier.pointerInput(Unit) {
                                    // Scale is multiplied by each gesture's zoom factor and kept
                                    // within 1..3.
                                    detectTransformGestures { _, pan, zoom, _ ->
                                        scale.value = (scale.value * zoom).coerceIn(1f, 3f)
                                        // horizontal shift stays within the part of the list pushed out by zooming
                                        val maxX = size.width * (scale.value - 1f) / 2f
                                        // Example: width 1000 and scale 2 give maxX 500; the
                                        // vertical offset is always set to 0.
                                        offset.value = Offset((offset.value.x + pan.x).coerceIn(-maxX, maxX), 0f)
                                    }
                                }
                                .graphicsLayer {
                                    // graphicsLayer scales around the layer's center by default,
                                    // which is why each side overhangs by half of the extra width.
                                    scaleX = scale.value
                                    scaleY = scale.value
                                    translationX = offset.value.x
                                    translationY = offset.value.y
                                },
                state = lazyListState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                content = content
        )
    }
}
