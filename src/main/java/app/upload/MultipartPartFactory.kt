/*
 * Contract for building one multipart part from a named value with optional progress reporting.
 */
package app.upload

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.MultipartBody

interface MultipartPartFactory {

  fun createPart(pair: Pair<String, Any?>, progress: MutableStateFlow<Pair<Long, Long>>?): MultipartBody.Part?

  class ByteArrayUpload(
    val byteArray: ByteArray,
    val originalFile: String
  )
}
