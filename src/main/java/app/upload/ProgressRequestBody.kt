/*
 * Sends a file as an OkHttp request body in 2048-byte chunks. After each chunk it publishes (bytes
 * sent, total bytes) to an optional state flow so a screen can show progress.
 */
package app.upload

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(
  private val file: File,
  private val contentType: MediaType?,
  private val progress: MutableStateFlow<Pair<Long, Long>>?
) : RequestBody() {

  override fun contentType(): MediaType? = contentType

  /**
   * Gives OkHttp a fixed length for the body.
   */
  override fun contentLength(): Long = file.length()

  override fun writeTo(sink: BufferedSink) {
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    val fileLength = file.length()
    var uploaded: Long = 0
    // Each call reopens the file and restarts the count at zero.
    file.inputStream().use {
      var read: Int
      // Reporting initial (0%) progress as uploaded bytes to total bytes
      progress?.value = 0L to fileLength
      while (it.read(buffer).also { read = it } != -1) {
        uploaded += read
        sink.write(buffer, 0, read)
        // For a 5000-byte file, this reports 2048, 4096, then 5000 out of 5000.
        progress?.value = uploaded to fileLength
      }
    }
  }

  companion object {
    const val DEFAULT_BUFFER_SIZE = 2048
  }
}
