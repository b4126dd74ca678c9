/*
 * Renders the pages of a PDF file into bitmaps of one size, holding a shared mutex while each page
 * is drawn. Failures are swallowed, and the method returns whatever pages it finished.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.coroutineContext
import kotlin.math.sqrt
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PdfPageRenderer {

    val renderMutex = Mutex()

    suspend fun renderPages(
        file: File,
    ): List<Bitmap> {
        val pages = mutableListOf<Bitmap>()
        // A new Lazy is built on every call, so the context is fetched each time rather than
        // cached.
        val context = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContextProvider2).value as Context
        val width = context.resources.displayMetrics.widthPixels * 2
        // Page bitmaps use the ISO paper aspect ratio
        val height = (width * sqrt(2f)).toInt()
        // Any failure in opening the file or the renderer ends the method here and returns the
        // pages rendered so far, possibly none.
        runCatching {
            val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            fileDescriptor.use {
            val pdfRenderer = PdfRenderer(fileDescriptor)
            try {
            for (index in 0 until pdfRenderer.pageCount) {
                val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                renderMutex.withLock {
                    // After cancellation the remaining pages are not rendered, so the returned
                    // list is partial.
                    if (coroutineContext.isActive) {
                        // A page that fails is dropped, and the loop moves on to the next index.
                        runCatching {
                            val rendererPage = pdfRenderer.openPage(index)
                            try {
                            // New bitmaps start transparent, so each page is drawn over a white
                            // fill.
                            Canvas(newBitmap).drawColor(Color.White.toArgb())
                            rendererPage.render(
                                newBitmap,
                                null,
                                null,
                                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                            )
                            pages.add(newBitmap)
                            } finally {
                                rendererPage.close()
                            }
                        }
                    }
                }
            }
            } finally {
                pdfRenderer.close()
            }
            }
        }
        return pages
    }
}
