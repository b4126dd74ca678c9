/*
 * Suspends until the cached image loader returns the bitmap for url, which may be null.
 */
package sid.sdk.init

import android.graphics.Bitmap
import org.koin.generated.DefaultKy.CachedImageLoader

internal class GetPictureFromCacheSuspend(
    private val url: String
) : suspend () -> Bitmap? {
    override suspend fun invoke(): Bitmap? {
        return CachedImageLoader.loadBitmap(url)
    }
}
