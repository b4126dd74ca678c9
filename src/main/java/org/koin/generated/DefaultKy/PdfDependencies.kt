package org.koin.generated.DefaultKy

/**
 * @property pdfRepository репозиторий PDF
 * @property pdfRamStorage RAM-хранилище загрузки
 * @property coroutineScopes провайдер CoroutineScope
 */
internal class PdfDependencies(
    val pdfRepository: PdfRepository,
    val pdfRamStorage: LoadingState2,
    val coroutineScopes: CoroutineScopes,
)
