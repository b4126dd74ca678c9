/*
 * Turns one name-value pair into a multipart form part. Strings and longs become plain form
 * fields. Content Uris and byte-array uploads become file parts, named by the resolver's display
 * name and typed by its MIME type. Any other value, including null, yields null so the caller can
 * skip it.
 */
package app.upload

import android.content.ContentResolver
import android.net.Uri

import files.UriFiles

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import util2.ContentUtils

internal class ContentResolverPartFactory(private val contentResolver: ContentResolver): MultipartPartFactory {
  override fun createPart(pair: Pair<String, Any?>, progress: MutableStateFlow<Pair<Long, Long>>?): MultipartBody.Part? {
    return when(pair.second) {
      is String -> MultipartBody.Part.createFormData(pair.first, pair.second as String)
      is Long -> MultipartBody.Part.createFormData(pair.first, (pair.second as Long).toString())
      is Uri -> {
        val mimeType = ContentUtils.getMimeType(contentResolver, pair.second as Uri)
        // An unparseable MIME string gives a null media type, and the part is then sent without a
        // content type.
        val mediaType = mimeType.toMediaTypeOrNull()
        MultipartBody.Part.createFormData(
          pair.first,
          ContentUtils.getDisplayName(contentResolver, (pair.second as Uri)),
          ProgressRequestBody(UriFiles.toFile(pair.second as Uri), mediaType, progress)
        )
      }
      is MultipartPartFactory.ByteArrayUpload -> {
        val orgFileName = (pair.second as MultipartPartFactory.ByteArrayUpload).originalFile
        // originalFile is parsed as a Uri only to look up name and type; the bytes themselves come
        // from byteArray.
        val uri = Uri.parse(orgFileName)
        val mimeType = ContentUtils.getMimeType(contentResolver, uri)
        val mediaType = mimeType.toMediaTypeOrNull()
        val rb = RequestBody.create(mediaType, (pair.second as MultipartPartFactory.ByteArrayUpload).byteArray)
        MultipartBody.Part.createFormData(
          pair.first,
          ContentUtils.getDisplayName(contentResolver, uri),
          rb
        )
      }
      else -> null
    }
  }
}
