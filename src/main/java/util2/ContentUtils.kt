/*
 * Reads the display name, size and MIME type of a content or file Uri through a ContentResolver,
 * and each has a Context overload that only fetches the resolver. Every method prints and swallows
 * exceptions and returns a fallback instead: the last path segment or an empty string for names,
 * -1 for sizes, and an empty string for MIME types. Cursors and descriptors are closed on every
 * path.
 */
package util2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.util.Locale

object ContentUtils {
    fun getDisplayName(resolver: ContentResolver, uri: Uri): String {
        var result: String? = null
        // Only content Uris are queried; a null scheme compares false here.
        if (uri.scheme.equals("content")) {
            try {
                val cursor = resolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        }
                    } finally {
                        cursor.close()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The fallback keeps the text after the last slash of the path, so /docs/a.pdf gives
        // a.pdf, and a path with no slash is kept whole.
        if (result == null) {
            try {
                result = uri.getPath()
                if (result != null) {
                    val cut: Int = result.lastIndexOf('/')
                    if (cut >= 0) {
                        result = result.substring(cut + 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result ?: ""
    }

    fun getDisplayNameFromContext(context: Context, uri: Uri): String = getDisplayName(context.getContentResolver(), uri);

    fun getFileSize(resolver: ContentResolver, uri: Uri): Long {
        // A Uri with no scheme has no size, so the method returns -1.
        val scheme: String = uri.scheme ?: return -1
        if (scheme.equals("content")) {
            return try {
                val cursor = resolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // getColumnIndexOrThrow throws if SIZE is absent, and the catch turns
                            // that into -1.
                            cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
                        } else -1L
                    } finally {
                        cursor.close()
                    }
                } else -1L
            } catch (e: Exception) {
                e.printStackTrace()
                -1L
            }
        } else if (scheme.equals("file")) {
            try {
                // File Uris are sized by opening a read-only asset descriptor. The length is
                // returned from inside use, which still closes the descriptor.
                val file = resolver.openAssetFileDescriptor(uri, "r")
                if (file != null) {
                    file.use { fd -> return fd.getLength() }
                }
                return -1
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            }
        }
        // Any other scheme, such as http, gets -1.
        return -1
    }

    fun getFileSizeFromContext(context: Context, uri: Uri): Long = getFileSize(context.contentResolver, uri)

    // Returns the MIME type of the uri, or an empty string if it is unknown
    fun getMimeType(resolver: ContentResolver, uri: Uri): String {
        var mimeType: String?
        try {
            // Content Uris ask the provider. Every other Uri is mapped from the extension in its
            // string, which is lowercased so that PDF and pdf give the same lookup.
            mimeType = if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                resolver.getType(uri)
            } else {
                val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mimeType = null
        }
        return mimeType ?: ""
    }

    fun getMimeTypeFromContext(context: Context, uri: Uri): String = getMimeType(context.contentResolver, uri);
}
