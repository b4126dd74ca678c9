/*
 * Downloads one image on the calling thread and posts the bitmap to the main thread. There it is
 * cached under its URL and shown in the target view. A failure is logged and leaves both the view
 * and the cache unchanged.
 */
package ru.telvolin.sso.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.usecases.ImageCache
import java.net.URL
import java.net.URLConnection

internal class AvatarDownloader(
    private val url: String,
    private val avatarUseCase: ImageCache,
    private val view: ImageView
) : () -> Unit {

    override fun invoke() {
        // A null result from a failed or undecodable download skips the post, so nothing is
        // cached.
        fetchBitmap()?.let { bitmap ->
            Handler(Looper.getMainLooper()).post {
                applyBitmap(avatarUseCase, url, bitmap, view)
            }
        }
    }

    private fun fetchBitmap(): Bitmap? =
        try {
            // The connection goes through the Firebase Performance wrapper so the request is
            // measured, and use closes the stream even when decoding fails.
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            AccountModule.logger?.log(
                SSOLog.Error("load avatar error, url = $url", SSOLogCategory.HTTP_CLIENT, e)
            )
            null
        }


    companion object {

        private fun applyBitmap(
            avatarUseCase: ImageCache,
            url: String,
            bitmap: Bitmap,
            view: ImageView
        ) {
            avatarUseCase.put(url, bitmap)
            view.setImageBitmap(bitmap)
        }
    }
}
