/*
 * Lays out the PDF page list inside BoxWithConstraints. Each page gets the container's full width
 * in pixels and a height of that width times √2. Those sizes, the pages, a derived page count and
 * the key prefix are handed to PdfPagesContent, which PdfPageList renders.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.sqrt

/**
 * Содержимое BoxWithConstraints: список страниц PDF шириной во весь контейнер,
 * высота страницы — ширина, умноженная на √2.
 */
@Composable
internal fun BoxWithConstraintsScope.PdfListContent(
    keyPrefix: String,
    context: Context,
    pages: MutableState<List<Bitmap>>,
    verticalArrangement: Arrangement.m_2,
) {
  // maxWidth is in dp, and LocalDensity converts it to pixels. For example, 360 dp at density 3
  // gives 1080 px, so the height becomes 1527.
  val width: Int = with(LocalDensity.current) { maxWidth.toPx() }.toInt()
  val height: Int = (width * sqrt(2.0f)).toInt()
  // Keyed on pages.value, so the derived count is rebuilt whenever a new list is assigned.
  val pageCount: State<Int> = remember(pages.value) {
    derivedStateOf(ListSizeProvider(pages))
  }
  PdfPageList(
    contentPadding = PaddingValues(AppDimens.pagePadding),
    verticalArrangement = verticalArrangement,
    content = PdfPagesContent(width, height, context, pages, pageCount, keyPrefix),
  )
}
