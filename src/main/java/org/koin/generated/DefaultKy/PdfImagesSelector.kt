/*
 * Returns the current screen state's images, read afresh on each call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class PdfImagesSelector(
    private val state: MutableState<PDFScreenState>,
) : Function0<List<Any>> {
    override fun invoke(): List<Any> = state.value.images
}
