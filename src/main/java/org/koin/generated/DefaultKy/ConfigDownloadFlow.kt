/*
 * Runs an OkHttp request through Firebase Performance tracing and reports the download as a flow
 * of FileResponse events. A non-success HTTP status emits one error and stops. Otherwise the body
 * is read in chunks, and each chunk emits a progress fraction. Only after the whole body is
 * buffered in memory is it written to the optional file, followed by a success event. An
 * IOException becomes an error event carrying the last known status.
 */
package org.koin.generated.DefaultKy

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import okio.Buffer

internal suspend fun FlowCollector<FileResponse>.collectConfigDownload(
    kyInstance: ResolvedPair,
    request: Request,
    fileOutputStream: FileOutputStream? = null
): Unit = with(fileOutputStream) {
    val safeFileOutputStream = this@with
    // Stays -1 when the call fails before any response arrives, so such errors report -1.
    var safeStatus = -1

    try {
        val call = kyInstance.okHttp.client.newCall(request)
        FirebasePerfOkHttpClient.execute(call).use { response ->
            safeStatus = response.code
            if (!response.isSuccessful) {
                emit(
                    ErrorFileResponse(
                        response.message.ifEmpty { "Error message was empty" },
                        safeStatus
                    )
                )
                return
            }

            // A null body ends the flow with neither a success nor an error event.
            val body = response.body ?: return
            val total = body.contentLength()
            body.source().use { source ->
                val sink = Buffer()
                val bufferStream = ByteArrayOutputStream()
                var read = 0L
                while (true) {
                    val bytesRead = source.read(sink, DEFAULT_BUFFER_SIZE.toLong())
                    if (bytesRead == -1L) break
                    read += bytesRead
                    bufferStream.write(sink.readByteArray())
                    val percentage =
                        if (total > 0) ((read * 100F) / total).toInt() else 0
                    emit(ImageProgressEvent(percentage.div(100F)))
                }
                safeFileOutputStream?.write(bufferStream.toByteArray())
                emit(SuccessFileResponse(safeStatus, null))
            }
        }
    } catch (e: IOException) {
        emit(
            ErrorFileResponse(
                e.message?.takeUnless { it.isEmpty() } ?: "Error message was empty",
                safeStatus
            )
        )
    }
}
