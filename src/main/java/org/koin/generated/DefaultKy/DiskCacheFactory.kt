/*
 * Builds a Coil disk cache in sid_image_cache under the Context's cache directory, capped at 10L *
 * 1024 * 1024 = 10,485,760 bytes.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import coil.disk.DiskCache

object DiskCacheFactory : () -> DiskCache {

    override fun invoke(): DiskCache {
        val cacheDir = (CachedImageLoader.contextHolder.value as Context).cacheDir
        return DiskCache.Builder()
            .directory(cacheDir.resolve("sid_image_cache"))
            .maxSizeBytes(10L * 1024 * 1024)
            .build()
    }
}
