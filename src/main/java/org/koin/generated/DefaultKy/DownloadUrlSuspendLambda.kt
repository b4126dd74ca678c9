/*
 * Handles a request to show a URL on the PDF screen. An http or https address is fetched with a
 * GET request into a new cache file, and the download flow is collected on the main scope. Any
 * other address resets the loading store and the screen state, then switches the screen to preview
 * with the property taken from RAM storage. The function returns once this work is started, not
 * when the download or the store updates finish.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import java.io.FileOutputStream
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Request

suspend fun CommonController.downloadUrl(url: String) {

    val uri = Uri.parse(url)

    if (uri.isHierarchical && (uri.scheme == "http" || uri.scheme == "https")) {

        // Сетевой адрес: скачиваем содержимое в новый файл кэша
        val pdfInteractor = this.pdfInteractor
        val dependesncies = pdfInteractor.dependencies
        val bitmapLoader = dependesncies.pdfRepository as BitmapLoader
        val okHttpClient = bitmapLoader.commonConnector.httpClient

        // The previous cache file is deleted before a new one is obtained, so each download writes
        // to its own file. cacheFile must be set before the stream below is opened, because the
        // stream is opened from that field.
        bitmapLoader.cacheFile?.delete()
        bitmapLoader.getSaveFile().apply {
            bitmapLoader.cacheFile = this
        }
        val fileOutputStream = FileOutputStream(bitmapLoader.cacheFile)

        val method = HttpMethod.GET
        val builder = Request.Builder()
        // GET is given a null body.
        builder.withMethod(method, null)
        builder.addHeaders()
        builder.url(url)
        val request = builder.build()

        // The flow is cold, so no request is sent until launchIn starts collecting. That
        // collection runs in the main scope and continues after this function returns.
        val downloadFlow = flow(DownloadFileFlowBlock(okHttpClient, request, fileOutputStream, null))
        DownloadResultFlow(downloadFlow, bitmapLoader)
            .onEach(DownloadEventAction(dependesncies, null))
            .launchIn((dependesncies.coroutineScopes as AppCoroutineScopes).mainScope)

    } else {

        // Очищаем состояние перед загрузкой
        this.uiState.update { PdfScreenState.EMPTY }
        // The three store updates (flag false, empty bitmaps, progress 0) are launched rather than
        // awaited, so they may apply after the code below has run.
        val loadingOwner = this.pdfInteractor.loadingOwner
        val flagState = loadingOwner.loadingState as LoadingStateStore
        (flagState.coroutineScopes as AppCoroutineScopes).mainScope
            .launch(block = UpdateFlagBlock(flagState, false, null))
        val bitmapState = loadingOwner.loadingState as LoadingStateStore
        (bitmapState.coroutineScopes as AppCoroutineScopes).mainScope
            .launch(block = UpdateBitmapsBlock(bitmapState, emptyList(), null))
        val progressState = loadingOwner.loadingState as LoadingStateStore
        (progressState.coroutineScopes as AppCoroutineScopes).mainScope
            .launch(block = UpdateProgressBlock(progressState, 0.0f, null))

        // These values are read after the EMPTY update, so they are EMPTY's values unless another
        // writer changes uiState in between.
        val isLoading = this.uiState.value.isLoading
        val progress = this.uiState.value.progress
        val images = this.uiState.value.images

        // Копируем текущее состояние, включаем isPreview и подставляем property из хранилища
        this.uiState.update {
            PdfScreenState(
                isLoading = isLoading,
                isPreview = true,
                progress = progress,
                property = (this.uiRamStorage as RamStateStorage).state,
                images = images
            )
        }
    }
}
