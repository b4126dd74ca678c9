/*
 * When invoked, walks every stored account, asks the repository for that account's avatar URL, and
 * fills the image cache with any avatar not yet cached. Each account's work runs inside
 * SsoUtils.runSafely, so accounts are handled one after another in the calling thread. The nested
 * UrlImageDownloader fetches a URL and decodes the stream into a Bitmap.
 */
package ru.telvolin.sso.usecases

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import ru.telvolin.sso.account.storage.AccountStorage
import ru.telvolin.sso.data.repository.AccountRepository
import ru.telvolin.sso.utils.SsoUtils

class AvatarSyncUseCase(
    private val avatarRepository: AccountRepository,
    private val accountStorage: AccountStorage,
    private val avatarUseCase: ImageCache,
    private val avatarDownloader: ImageDownloader
) : DismissAction {

    override operator fun invoke() {
        accountStorage
            .getAll()
            .forEach { account ->
                avatarRepository.getToken(account)?.let { canonicalUrl ->
                    SsoUtils.runSafely {
                        // Cached URLs are skipped, so repeated invocations only download avatars
                        // that are new or that failed before.
                        if (!avatarUseCase.contains(canonicalUrl)) {
                            val bitmap = avatarDownloader.downloadBitmap(canonicalUrl)
                            // A null bitmap, such as from undecodable data, is not cached, so the
                            // next invocation tries that URL again.
                            bitmap?.let {
                                avatarUseCase.put(canonicalUrl, it)
                            }
                        }
                    }
                }
            }
    }

    interface ImageDownloader {

        fun downloadBitmap(url: String): Bitmap?
    }

    class UrlImageDownloader : ImageDownloader {

        override fun downloadBitmap(url: String): Bitmap? {
            val connection = URL(url).openConnection()
            // The connection is wrapped by Firebase Performance so the download is measured; the
            // result is cast back to URLConnection to read its stream.
            val stream = (FirebasePerfUrlConnection.instrument(connection) as URLConnection).inputStream
            // use closes the stream after decoding, even when decodeStream returns null or throws.
            return stream.use { BitmapFactory.decodeStream(it) }
        }
    }
}
