/*
 * Image cache that stores nothing: put drops the bitmap, get returns null and contains returns
 * false.
 */
package ru.telvolin.sso.usecases.stubs

import android.graphics.Bitmap
import ru.telvolin.sso.usecases.ImageCache

object NoOpAvatarCache: ImageCache {
    override fun put(url: String, avatar: Bitmap) {} // no-op
    override fun get(url: String): Bitmap? {
        return null
    }
    override fun contains(url: String): Boolean {
        return false
    }
}
