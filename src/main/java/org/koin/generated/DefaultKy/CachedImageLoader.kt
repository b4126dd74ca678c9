/*
 * Supplies one shared Coil ImageLoader with Koin-provided context and OkHttp settings plus memory
 * and disk caches, and two ways to use it. AsyncImageWithCache draws a URL through that loader in
 * Compose, while loadBitmap fetches a Bitmap from a coroutine, trying the memory cache, then the
 * disk cache, then the network. Both call getImageLoader, which keeps its result in the file-level
 * imageLoader so every later caller reuses the same caches and client.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter.State
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent

/**
 * Null until getImageLoader first runs; it is written only inside that synchronized function.
 */
internal var imageLoader: ImageLoader? = null
/**
 * Resolved from Koin on first use, so Koin must already hold a Context binding before loadBitmap
 * or getImageLoader first runs.
 */
private val contextHolder: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    KoinJavaComponent.get<Context>(Context::class.java)
}
internal val clientHolder: OkHttpClientConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    KoinJavaComponent.get<OkHttpClientConfig>(OkHttpClientConfig::class.java)
}

/**
 * Shows the image at model through the shared loader, wrapping its content until the first success
 * and using the caller's modifier afterwards. The painters and the other callbacks go straight to
 * AsyncImage, and fallback defaults to the error painter.
 */
@Composable
fun AsyncImageWithCache(
    // Основные параметры ImageRequest
    model: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((State.Loading) -> Unit)? = null,
    onSuccess: ((State.Success) -> Unit)? = null,
    onError: ((State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {
    // Состояние для отслеживания загруженности изображения
    var isImageLoaded by remember { mutableStateOf(false) }

    // Контекст приложения
    val context = LocalContext.current.applicationContext

    // Создаем ImageRequest
    val imageRequest = ImageRequest.Builder(context)
        .data(model)
        .crossfade(true)
        .build()

    // Получаем или создаем кастомный ImageLoader
    val customImageLoader = getImageLoader()

    // Вычисляем модификатор с учетом состояния загрузки
    val finalModifier = if (isImageLoaded) {
        // The flag is remembered without a key and is not reset in this code, so after the first
        // success this branch stays in use even if model changes.
        modifier // Полноразмерный модификатор после загрузки
    } else {
        // Appends intrinsic-max width and height after the caller's modifier so the box wraps its
        // content while nothing has loaded yet.
        modifier.width(IntrinsicSize.Max).height(IntrinsicSize.Max) // Wrap Content до загрузки
    }

    // Обработчик успешной загрузки с установкой флага в true
    val handleSuccess: (State.Success) -> Unit = { successState ->
        isImageLoaded = true // Изменяем состояние после успешной загрузки
        onSuccess?.invoke(successState) // Вызываем исходный обработчик, если он есть
    }

    // Делегируем работу AsyncImage
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        imageLoader = customImageLoader,
        modifier = finalModifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        onLoading = onLoading,
        onSuccess = handleSuccess, // Используем наш обработчик
        onError = onError,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality
    )
}

/**
 * Returns the bitmap for model or null, trying the memory cache, then a disk snapshot keyed by the
 * same string, and only then a full request; it must run in a coroutine because execute suspends.
 */
suspend fun loadBitmap(model: String): Bitmap? {
    val imageLoader = getImageLoader()

    imageLoader.memoryCache?.get(MemoryCache.Key(model))?.bitmap?.let { return it }
    // use closes the snapshot even on the early return, and a file that fails to decode falls
    // through to the network request.
    imageLoader.diskCache?.openSnapshot(model)?.use { snapshot ->
        val bitmap = BitmapFactory.decodeFile(snapshot.data.toFile().absolutePath)
        if (bitmap != null) return bitmap
    }

    // Uses the Koin context because this function has no composition to supply one.
    val request = ImageRequest.Builder(contextHolder).data(model).build()
    val result = imageLoader.execute(request)

    // This request sets no error drawable, so a failed load has no drawable and the function
    // returns null.
    return result.drawable?.toBitmap()
}

/**
 * Synchronized so concurrent first callers build only one loader; later calls return the stored
 * instance.
 */
@Synchronized
fun getImageLoader(): ImageLoader {
    // Если кастомный ImageLoader уже создан - возвращаем его
    if (imageLoader != null) {
        return imageLoader!!
    }

    // Both delegates are read once below, so these Koin lookups happen only while a loader is
    // being built.
    val okHttpClientBuilder: OkHttpClient.Builder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<OkHttpClient.Builder>(OkHttpClient.Builder::class.java)
    }
    val clientConfig: OkHttpClientConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<OkHttpClientConfig>(OkHttpClientConfig::class.java)
    }

    // Создаем новый кастомный ImageLoader с указанными настройками
    return ImageLoader.Builder(contextHolder)
        // Настройка сетевого загрузчика
        .okHttpClient(clientConfig.configure(okHttpClientBuilder).build())
        // Настройка кеширования в памяти
        .memoryCachePolicy(CachePolicy.ENABLED)
        .memoryCache { MemoryCache.Builder(contextHolder).build() }
        // Настройка кеширования на диске
        .diskCachePolicy(CachePolicy.ENABLED)
        .diskCache {
            // Disk entries go to an image_cache folder under the app cache directory, the same
            // cache loadBitmap opens snapshots from.
            DiskCache.Builder().directory(contextHolder.cacheDir.resolve("image_cache")).build()
        }
        // Отключаем анимацию плавного появления изображения
        .crossfade(false)
        .build()
        .also { newImageLoader ->
            // Сохраняем созданный ImageLoader в кеше
            imageLoader = newImageLoader
        }
}
