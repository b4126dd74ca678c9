/*
 * Holds a connector holder and a page renderer for a PdfBitmapProvider, plus a temp-file creator
 * and a cache file that starts as null.
 */
package org.koin.generated.DefaultKy

import java.io.File

public class PdfBitmapLoader(
    public val commonConnector: OkConnectorHolder,
    public val pdfBitmapExtractor: PdfPageRenderer
) : PdfBitmapProvider {
    public val defaultSource: PdfTempFileCreator = PdfTempFileCreator.INSTANCE
    public var cacheFile: File? = null
}
