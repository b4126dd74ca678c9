/*
 * Carries one push message: its text, click URL, unique key, optional title, image URL and an
 * untyped payload; only title can be reassigned.
 */
package ru.dalsania.privafen.data.galvenor.model

import java.io.Serializable

data class GalvenorPushItem(val message: String,
                           val clickUrl: String,
                           val uniqueKey: String,
                           var title: String?,
                           val imageUrl: String?,
                           val payload: Any?) : Serializable
