/*
 * Wraps a downstream collector and changes only SuccessFileResponse events, which keep their code.
 * Rendering uses defaultSource() when cacheFile is null. Any throwable turns the event into
 * ErrorFileResponse, and all other events pass through unchanged.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector

class CachedFileFlow(
    val upstream: FlowCollector<ImageEvent>,
    val cacheProvider: PdfBitmapLoader,
) : FlowCollector<ImageEvent> {
    // Successful file responses are rendered from the cached file, which is removed afterwards.
    override suspend fun emit(value: ImageEvent) {
        upstream.emit(
            when (value) {
                is SuccessFileResponse -> try {
                    SuccessFileResponse(
                        value.code, cacheProvider.pdfBitmapExtractor.renderPages(
                            cacheProvider.cacheFile
                                ?: cacheProvider.defaultSource()
                        )
                    ).also {
                        // Deletion runs only after rendering returns, so a failed render leaves
                        // the cache file in place.
                        cacheProvider.cacheFile?.delete()
                    }
                } catch (e: Throwable) {
                    // A null message becomes an empty string.
                    ErrorFileResponse(e.message.orEmpty(), value.code)
                }

                else -> value
            }
        )
    }
}
