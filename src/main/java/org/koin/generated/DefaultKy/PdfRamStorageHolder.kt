/*
 * Wraps one PdfRamStorage, exposed read-only through pdfRamStorage.
 */
package org.koin.generated.DefaultKy

internal class PdfRamStorageHolder(
    val pdfRamStorage: PdfRamStorage,
)
