/*
 * Caches avatar bitmaps in one private SharedPreferences file, holding every entry in a single
 * JSON string under the key "avatar". Each call re-reads and parses that whole string. put
 * rewrites the string with its entry added or replaced. contains and get treat a missing key or an
 * empty value as absent.
 */
package ru.telvolin.sso.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream

import org.json.JSONObject

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

// Avatars are kept as Base64-encoded PNGs in a JSON object keyed by URL.
internal class AvatarStorage(private val context: Context): ImageCache {


    /**
     * Unlike get, this does not catch a JSON parse error, so a malformed stored string throws to
     * the caller.
     */
    override operator fun contains(url: String): Boolean {
        val sp = context.getSharedPreferences("sso_sp_avatar", Context.MODE_PRIVATE)
        val avatarSp = sp.getString("avatar", null)
        return if (avatarSp != null) {
            val j = JSONObject(avatarSp)
            val avatar = if (j.has(url)) {
                j.get(url).toString().ifEmpty { null }
            } else {
                null
            }
            avatar != null
        } else
            false
    }

    /**
     * Any exception while parsing JSON or decoding Base64 is logged and null is returned;
     * decodeByteArray also yields null for bytes it cannot decode.
     */
    override operator fun get(url: String): Bitmap? {
        var avatar: Bitmap? = null
        try {
            val sp = context.getSharedPreferences("sso_sp_avatar", Context.MODE_PRIVATE)
            val avatarSp = sp.getString("avatar", null)
            if (avatarSp != null) {
                val j = JSONObject(avatarSp)
                val avaUrl = if (j.has(url)) {
                    j.get(url).toString().ifEmpty { null }
                } else {
                    null
                }
                if (avaUrl != null) {
                    // Flag 0 equals Base64.DEFAULT, matching the encoding used in put.
                    val imageBytes = Base64.decode(avaUrl, 0)
                    avatar = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                }
            }
        } catch (err: java.lang.Exception) {
            AccountModule.logger()
                ?.log(
                    SSOLog.Error(
                        msg = "getAvatarByUrl error",
                        category = SSOLogCategory.HTTP_CLIENT,
                        throwable = err
                    )
                )
        }

        return avatar
    }

    override fun put(url: String, avatar: Bitmap) {
        val sp = context.getSharedPreferences("sso_sp_avatar", Context.MODE_PRIVATE)
        // With nothing stored yet, the file starts from an empty JSON object; an existing entry
        // for the same url is overwritten.
        val avatarSp = sp.getString("avatar", null) ?: "{}"
        val spObj = JSONObject(avatarSp)
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 80 has no effect.
        avatar.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
        val bytes: ByteArray = outputStream.toByteArray()
        val str = Base64.encodeToString(bytes, Base64.DEFAULT)
        spObj.put(url, str)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get sees the new entry.
        context.getSharedPreferences("sso_sp_avatar", Context.MODE_PRIVATE).edit()
            .putString("avatar", spObj.toString())
            .apply()
    }
}
