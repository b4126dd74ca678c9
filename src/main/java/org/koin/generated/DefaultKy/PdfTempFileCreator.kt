/*
 * A singleton factory; each call creates a new empty temporary file with a ".pdf" suffix.
 */
package org.koin.generated.DefaultKy

import java.io.File

object PdfTempFileCreator : () -> File {
    override fun invoke(): File {
        return File.createTempFile("sid_pdf_temp_file", ".pdf")
    }
}
