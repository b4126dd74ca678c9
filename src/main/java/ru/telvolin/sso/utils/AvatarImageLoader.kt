/*
 * Shows a cached bitmap at once when one exists. Otherwise it starts a new thread for each call,
 * which downloads, caches and displays the image, and runSafely swallows exceptions on both
 * threads.
 */
package ru.telvolin.sso.utils

import android.widget.ImageView
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.usecases.ImageCache

fun ImageView.loadImage(url: String, forceReload: Boolean = false) =
    runSafely {
        val avatarUseCase = AccountModule.imageCache

        // forceReload bypasses the cache lookup, so any cached entry is replaced after the
        // download.
        if (!forceReload) {
            avatarUseCase.get(url)?.let { bitmap ->
                setImageBitmap(bitmap)
                return@runSafely
            }
        }

        Thread({ downloadInBackground(url, avatarUseCase, this@loadImage) }).start()
    }

private fun downloadInBackground(url: String, avatarUseCase: ImageCache, view: ImageView) {
    runSafely(AvatarDownloader(url, avatarUseCase, view))
}
