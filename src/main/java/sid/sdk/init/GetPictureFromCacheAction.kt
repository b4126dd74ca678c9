/*
 * Launches a background load of the bitmap at url on the image loader's IO scope, then passes the
 * bitmap, which may be null, to result.
 */
package sid.sdk.init

import android.graphics.Bitmap
import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.CachedImageLoader
import org.koin.generated.DefaultKy.LoadPictureLambda

internal class GetPictureFromCacheAction(
    private val url: String,
    private val result: (bitmap: Bitmap?) -> Unit
) : () -> Unit {
    /**
     * invoke returns without waiting for the launched load.
     */
    override fun invoke() {
        CachedImageLoader.coroutineScopes.value
            .ioScope()
            .launch(block = LoadPictureLambda(result, url, null))
    }
}
