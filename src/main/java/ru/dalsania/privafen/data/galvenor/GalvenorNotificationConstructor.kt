/*
 * Turns the string map of a push message into an Android notification and posts it.
 * showNotification builds a GalvenorPushItem, sets a default tap intent from clickUrl, and adds
 * one action per JSON button. The payload's screen-type can then replace that tap intent with one
 * that opens PrivafenActivity with screen-specific extras. After that it may download an image for
 * a big-picture style, reports receipt to Galvenor, and posts under the shared counter id, which
 * advances once per posted notification.
 */
package ru.dalsania.privafen.data.galvenor

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcelable
import app.ui.common.ExtraKeys
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import ru.dalsania.privafen.data.galvenor.model.GalvenorPushItem
import ru.dalsania.privafen.data.galvenor.model.ScreenTypeScheduleDay
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.util.isStoreLink
import ru.dalsania.privafen.util.withNewTask
import ru.dalsania.privafen.util.withSingleTop
import ru.privafen.ui.utils.FmOutdatedIcons
import logging.Logger

/**
 * Builds and posts Galvenor push notifications from the raw data map of a push message.
 */
object GalvenorNotificationConstructor {

    const val PARAM_OPEN_MARKET = "open_market"
    const val PARAM_GALVENOR_INTENT_INFO = "galvenor_intent_info"

    /**
     * Shared counter used both as the request code of every content PendingIntent and as the
     * notification id. It is read several times during one showNotification call and incremented
     * only at the final notify, so a notification's content intents carry the same number it is
     * posted under.
     */
    var id = 0

    /**
     * Used around the image download. handle only logs the throwable, so an error that reaches it
     * does not propagate from this handler.
     */
    object LoggingExceptionHandler : ExceptionHandler() {

        override fun handle(exception: Throwable) {
            Logger.logError("Galvenor caught unhandled error $exception")
        }
    }

    /**
     * An empty key is skipped, so the extra is absent rather than holding an empty string.
     */
    private fun addButtonUnickueKey(intent: Intent, uniqueKey: String) {
        if (uniqueKey.isNotEmpty()) {
            intent.putExtra("buttonUniqKey", uniqueKey)
        }
    }

    /**
     * Same empty-key rule as addButtonUnickueKey, under the notification-level extra name.
     */
    private fun addUnickueKey(intent: Intent, uniqueKey: String) {
        if (uniqueKey.isNotEmpty()) {
            intent.putExtra("uniqKey", uniqueKey)
        }
    }

    /**
     * Replaces the builder's content intent with one that opens PrivafenActivity with request code
     * id. value is attached under keyStr only when it is an Int or a Parcelable; null or any other
     * type adds no extra. For example, studios-list without a popup-id opens the screen with no
     * popup extra.
     */
    private fun prepareScreenWithPopup(
        notificationBuilder: NotificationCompat.Builder,
        context: Context,
        uniqueKey: String,
        flagUpdatePending: Int,
        keyStr: String,
        value: Any? = null
    ) {
        val scheduleIntent = Intent(context, PrivafenActivity::class.java)
        scheduleIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        when (value) {
            is Int ->
                scheduleIntent.putExtra(keyStr, value)
            is Parcelable ->
                scheduleIntent.putExtra(keyStr, value)
        }

        addUnickueKey(scheduleIntent, uniqueKey)
        notificationBuilder.setContentIntent(
            PendingIntent.getActivities(
                context, id,
                arrayOf(scheduleIntent),
                flagUpdatePending
            )
        )
    }

    /**
     * When imageUrl is set, this blocks the calling thread for the download, with 30-second
     * connect and read timeouts.
     */
    @SuppressLint("MissingPermission")
    fun showNotification(context: Context, data: Map<String, String>) {
        // Missing keys become empty strings, except payload, which stays null; a null payload
        // skips the screen-type routing below.
        val pushItem = GalvenorPushItem(
            data["message"] ?: "",
            data["clickUrl"] ?: "",
            data["uniqueKey"] ?: "",
            data["title"] ?: "",
            data["imageUrl"] ?: "",
            data["payload"]
        )

        // An absent buttons key yields an empty string, which skips the button loop.
        val buttons = if (data.containsKey("buttons")) {
            data["buttons"]!!
        } else {
            ""
        }

        // On Android 8 and above, the notification shows only if a channel with this id already
        // exists.
        val notificationBuilder = NotificationCompat.Builder(context, "GalvenorChannel")
        // Default style; it is replaced by BigPictureStyle further down only if an image downloads
        // and decodes.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(pushItem.message).setBigContentTitle(pushItem.title))
        val uri: Uri = Uri.parse(pushItem.clickUrl)
        // A store link opens PrivafenActivity with PARAM_OPEN_MARKET instead of a VIEW intent, and
        // the uri itself is not attached.
        val intent = if (uri.isStoreLink()) {
            Intent(context, PrivafenActivity::class.java).apply {
                withNewTask()
                withSingleTop()
                putExtra(PARAM_OPEN_MARKET, true)
            }
        } else {
            Intent(Intent.ACTION_VIEW, uri)
        }

        // Attaches the whole push item, so the opened activity can read it back under
        // PARAM_GALVENOR_INTENT_INFO.
        intent.putExtra(PARAM_GALVENOR_INTENT_INFO, pushItem)

        addUnickueKey(intent, pushItem.uniqueKey)

        // Button PendingIntents use request code 0; the others use the notification id. Matches are
        // told apart only by request code and the intent's action, data and component, so
        // FLAG_UPDATE_CURRENT overwrites the extras of an
        // equal PendingIntent held by an older notification. The payload branches below pass a new
        // PendingIntent to the same call, so this one stays only if no branch matches.
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )


        if (buttons.isNotEmpty()) {
            // This parse is outside the try block. Malformed JSON, or a button missing url,
            // uniqueKey or text, throws out of showNotification and nothing is posted.
            val buttonsArray = JSONArray(buttons)

            for (i in 0 until buttonsArray.length()) {
                // Each button opens its own url with ACTION_VIEW and carries both the push's key
                // and its own button key.
                val cbIntent = Intent(Intent.ACTION_VIEW, Uri.parse(buttonsArray.getJSONObject(i).getString("url")))
                addUnickueKey(cbIntent, pushItem.uniqueKey)
                val buttonUniqKey = buttonsArray.getJSONObject(i).getString("uniqueKey")
                addButtonUnickueKey(cbIntent, buttonUniqKey)
                notificationBuilder.addAction(
                    FmOutdatedIcons.DONE.drawableId(),
                    buttonsArray.getJSONObject(i).getString("text"),
                    PendingIntent.getActivity(
                        context, 0,
                        cbIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }

        notificationBuilder.setContentTitle(pushItem.title)
        notificationBuilder.setSmallIcon(FmOutdatedIcons.PUSH_SMALL.drawableId())
        // -1 is DEFAULT_ALL (sound, vibration and lights), and priority 1 is PRIORITY_HIGH.
        notificationBuilder.setDefaults(-1)
        notificationBuilder.setPriority(1)
        notificationBuilder.setGroupSummary(true)

        // The payload's "screen-type" decides which screen the notification tap opens
        try {
            // A payload that is not a String yields null here, which leaves the clickUrl intent in
            // place.
            val objStrPayload: String? = pushItem.payload as? String
            objStrPayload?.let {
                val jsonObject = JSONObject(it)
                // A missing key throws JSONException, which is caught below and keeps the clickUrl
                // intent. The equality checks match only a value equal to the given strings.
                val screenType = jsonObject["screen-type"]

                if (screenType == "bookings") {
                    val scheduleIntent = Intent(context, PrivafenActivity::class.java)
                    scheduleIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // Opens PrivafenActivity with the subscription refill flag set to true and no
                    // other screen data.
                    scheduleIntent.putExtra(ExtraKeys.subscriptionRefillKey, true)

                    addUnickueKey(scheduleIntent, pushItem.uniqueKey)
                    notificationBuilder.setContentIntent(
                        PendingIntent.getActivities(
                            context, id,
                            arrayOf(scheduleIntent),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                } else if (screenType == "home") {
                    val scheduleIntent = Intent(context, PrivafenActivity::class.java)
                    scheduleIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                    var sliderCardId: Int? = null
                    var storyGroupId: Int? = null
                    if (jsonObject.has("slider-card-id")) {
                        // toString().toInt() accepts both 12 and "12". A value such as 12.5 or
                        // "abc" throws NumberFormatException, which is caught below before the
                        // content intent is replaced.
                        sliderCardId = jsonObject.get("slider-card-id").toString().toInt()
                    }

                    if (jsonObject.has("story-group-id")) {
                        storyGroupId = jsonObject.get("story-group-id").toString().toInt()
                    }

                    // Either id stays null when its key is absent from the payload.
                    val screenTypeHome = PrivafenActivity.ScreenTypeHome(
                        sliderCardId,
                        storyGroupId
                    )

                    scheduleIntent.putExtra(ExtraKeys.screenTypeHomeKey, screenTypeHome)

                    addUnickueKey(scheduleIntent, pushItem.uniqueKey)
                    notificationBuilder.setContentIntent(
                        PendingIntent.getActivities(
                            context, id,
                            arrayOf(scheduleIntent),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                } else if (screenType == "schedule-day") {
                    val date: String? =
                        jsonObject.opt("date") as? String
                    // optString gives an empty string when the key is absent. That splits to a
                    // single blank entry, which toLongOrNull drops, so the filter is empty.
                    // "3,x,7" becomes [3, 7].
                    val categories = jsonObject.optString("categories")
                    val filter = categories.split(",").mapNotNull { category -> category.toLongOrNull() }
                    val classTypes: String? =
                        jsonObject.opt("class-types") as? String
                    // Only a JSON integer that fits in an Int survives the cast. A string such as
                    // "5" yields null.
                    val popupId: Int? =
                        jsonObject.opt("popup-id") as? Int

                    val postScheduleDayModel =
                        ScreenTypeScheduleDay(date, classTypes, filter, popupId)

                    prepareScreenWithPopup(
                        notificationBuilder,
                        context,
                        pushItem.uniqueKey,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        "screen_type_schedule_day",
                        postScheduleDayModel
                    )
                } else if (screenType == "studios-list") {
                    val popupId: Int? =
                        jsonObject.opt("popup-id") as? Int

                    prepareScreenWithPopup(
                        notificationBuilder,
                        context,
                        pushItem.uniqueKey,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        "screen_type_studios_list",
                        popupId
                    )
                } else if (screenType == "popup") {
                    // Without entity-id the branch does nothing, so the clickUrl intent stays. The
                    // popup id is stored when the notification is built, not when it is tapped.
                    if (jsonObject.has("entity-id")) {
                        val entityId = jsonObject.get("entity-id").toString().toInt()
                        PopupManager.setPopupId(entityId)
                        val scheduleIntent = Intent(context, PrivafenActivity::class.java)
                        scheduleIntent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                        addUnickueKey(scheduleIntent, pushItem.uniqueKey)
                        notificationBuilder.setContentIntent(
                            PendingIntent.getActivities(
                                context, id,
                                arrayOf(scheduleIntent),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    }
                } else {
                    // An unknown screen-type keeps the clickUrl intent.
                    Logger.logMessage("parse payload unknown screen-type")
                }
            }
        } catch (e: Exception) {
            // Any failure in routing keeps whichever content intent was set last.
            Logger.logException(e, "error parse payload")
        }

        if (!pushItem.imageUrl.isNullOrEmpty()) {
            val imageUrl = pushItem.imageUrl
            LoggingExceptionHandler.runCatching(Unit) {
                val connection = URL(imageUrl).openConnection()
                connection.setReadTimeout(30000)
                connection.setConnectTimeout(30000)
                // decodeStream returns null for data it cannot decode. In that case nothing below
                // runs and the BigText style remains.
                val bitmap = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
                bitmap?.let {
                    notificationBuilder.setLargeIcon(it)
                    notificationBuilder.setContentTitle(pushItem.title)
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                        .bigPicture(it)
                        .bigLargeIcon(null as android.graphics.Bitmap?)
                        .setBigContentTitle(pushItem.title)
                        .setSummaryText(pushItem.message)
                    notificationBuilder.setStyle(bigPictureStyle)
                }
            }
        }

        val notification =
            notificationBuilder.setAutoCancel(true).build()

        // Receipt is reported under the push's uniqueKey before the notification is posted.
        Galvenor.onPushReceived(context, pushItem.uniqueKey)

        // Posts with the current id and then increments it. The first call posts as 0, and the
        // next uses 1 both for its request codes and for notify.
        NotificationManagerCompat.from(context).notify(id++, notification)
    }
}
