/*
 * Turns image-loading events into emitter blocks launched on the main scope of the PDF RAM
 * storage. A progress event pushes its progress value. A success whose bitmap list is non-empty
 * pushes that list. A success with a null or empty body, and any error response, launches
 * AuthStateFlowEmitter with true. Each launch only starts the job, so invoke returns without
 * waiting for the emit.
 */
package org.koin.generated.DefaultKy

import android.graphics.Bitmap
import kotlinx.coroutines.launch

class ImageEventHandler(
    val owner: PdfDependencies
) : suspend (ImageEvent) -> Unit {
    override suspend fun invoke(event: ImageEvent) {
        // An event of any other type matches no branch and does nothing.
        when (event) {
            is ImageProgressEvent -> {
                val progress = event.progress
                // These casts throw ClassCastException if the storage or its scopes are of another
                // type.
                val storage = owner.pdfRamStorage as PdfRamStorage
                val scope = (storage.coroutineScopes as AppScopes).main
                val block = FlowFloatEmitter(
                    storageScopes = storage,
                    value = progress
                )
                scope.launch(block = block)
            }

            is SuccessFileResponse -> {
                val storage = owner.pdfRamStorage as PdfRamStorage
                // A null body passes this cast. A body that isn't a List throws. The element type
                // is not checked here.
                val list = event.body as List<Bitmap>?
                if (list != null && list.isNotEmpty()) {
                    val scope = (storage.coroutineScopes as AppScopes).main
                    val block = ListEmitter(
                        storageScopes = storage,
                        setPdf = list
                    )
                    scope.launch(block = block)
                } else {
                    // A null or empty body is treated the same as an ErrorFileResponse.
                    val scope = (storage.coroutineScopes as AppScopes).main
                    val block = AuthStateFlowEmitter(
                        storageScopes = storage,
                        value = true
                    )
                    scope.launch(block = block)
                }
            }

            is ErrorFileResponse -> {
                val storage = owner.pdfRamStorage as PdfRamStorage
                val scope = (storage.coroutineScopes as AppScopes).main
                val block = AuthStateFlowEmitter(
                    storageScopes = storage,
                    value = true
                )
                scope.launch(block = block)
            }
        }
    }
}
