/*
 * Shows one page bitmap as a Coil image that fills the available width at the page aspect ratio.
 * Its accessibility label gives the page's one-based number out of pageCount.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import coil.memory.MemoryCache
import coil.request.ImageRequest

/**
 * Внутренний composable-хелпер для рендеринга одного PDF-фрейма.
 */
@Composable
internal fun PdfPageItem(
    x: Int,
    y: Int,
    context: Context,
    pageBitmaps: MutableState<List<Bitmap>>,
    pageCount: State<Int>,
    keyPrefix: String,
    index: Int,
) {
  // The cache key joins the prefix and index with a dash, for example "doc-2". Documents with
  // different prefixes therefore get distinct keys for the same index.
  val key: MemoryCache.Key = MemoryCache.Key("$keyPrefix-$index")
  // The bitmap is taken once on first composition, since remember has no key. A new bitmap placed
  // at this index later is not picked up while the item stays composed. index must lie within
  // pageBitmaps.value.
  val bitmapState: MutableState<Bitmap> = remember {
    mutableStateOf(pageBitmaps.value[index])
  }
  val request: ImageRequest = ImageRequest.Builder(context)
      .size(x, y)
      .g(key)
      .d(bitmapState.value)
      .build()
  // For example, index 0 with 5 pages is labelled as page 1 of 5.
  Image(
    painter = rememberAsyncImagePainter(request),
    contentDescription = "Страница ${index + 1} из ${pageCount.value}",
    modifier = Modifier.background(Color.Companion.j()).aspectRatio(AppDimens.pageAspectRatio())
        .fillMaxWidth(),
    contentScale = ContentScale.Companion.c(),
  )
}
