package org.koin.generated.DefaultKy

import android.content.Context

import coil.memory.MemoryCache

/**
 * Builds the Coil memory cache with a 10 MiB size limit.
 * */
object ImageMemoryCacheProvider : () -> MemoryCache {
    /**
     * 10485760 bytes is 10 × 1024 × 1024, i.e. 10 MiB. The cache is built from the context held in
     * contextHolder when invoked.
     */
    override fun invoke(): MemoryCache =
        MemoryCache.Builder(contextHolder.value).maxSizeBytes(10485760).c(true).build()
}
