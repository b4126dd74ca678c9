/*
 * Builds styled and clickable text with Android spans, formats trainer types, grades, durations,
 * names and months into display strings, and checks URLs and email addresses. Most helpers read
 * strings and colors from the application singleton through PrivafenApp.instance or getApp, so
 * they assume the app object already exists. buildConsentText passes ConcatSpannableParams into
 * buildSpannedText and gets its link from createLinkSpan, while the sign-in and clickable-text
 * builders put a ClickableSpan on the tail of the text they have just appended. hostMatches is the
 * shared check behind the store and Telegram link tests.
 */
package ru.dalsania.privafen.util

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.annotation.ColorInt
import app.ui.common.DateUtils
import app.ui.common.PluralResources
import androidx.core.content.ContextCompat
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.studios.TrainerType
import app.theme.ThemeAttrs
import java.util.regex.Pattern

/**
 * Suffix check against the release host or the debug host resource; a null string gives false
 * because the null-safe result is compared with true.
 */
val String?.isAppUrl: Boolean
    get() = this?.endsWith(PrivafenApp.instance.getString(R.string.base_host)) == true || this?.endsWith(PrivafenApp.instance.getString(R.string.base_debug_host)) == true

/**
 * Each item appends prefix, text and postfix in that order, and spans cover only the text part,
 * from the length before it to the length after it. For example, prefix " " and text "abc" on an
 * empty builder give from = 1 and spans over 1..4, so the prefix and postfix stay unstyled.
 * textColor is a color resource id resolved through context, and exclusive flags stop text added
 * at the span edges from taking on the style.
 */
fun buildSpannedText(items: Array<ConcatSpannableParams>, context: Context): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()

    items.toList().forEach {
        spannable.apply {
            append(it.prefix)
            val from = length
            append(it.text)

            it.textColor?.let { setSpan(ForegroundColorSpan(ContextCompat.getColor(context, it)), from, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            if (it.strikethrough) setSpan(StrikethroughSpan(), from, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.othersSpanStyle?.forEach { setSpan(it, from, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

            append(it.postfix)
        }
    }
    return spannable
}

/**
 * Joins three resource strings with single-space prefixes, and only the middle string is a link,
 * which opens an external document through ScreenRouter in the default theme link color.
 */
fun buildConsentText(context: Context): SpannableStringBuilder {
    val first = ConcatSpannableParams(
        text = context.getString(R.string.activity_sign_in_info_check_box_give_consent)
    )

    val second = ConcatSpannableParams(
        text = context.getString(R.string.activity_sign_in_info_check_box_accept_promo),
        prefix = " ",
        othersSpanStyle = listOf(
            createLinkSpan { ScreenRouter.openExternalUrl(context, "https://service.example/documents/consent_to_receive_advertising_information.pdf") }
        )
    )

    val third = ConcatSpannableParams(
        text = context.getString(R.string.activity_sign_in_info_check_box_promo_and_new_places),
        prefix = " "
    )

    return buildSpannedText(arrayOf(first, second, third), context)
}

fun buildSignInInfo(): Spannable {

    // The trailing space keeps the first link separate from the leading sentence.
    val spannable = SpannableStringBuilder("${getApp().getString(R.string.activity_sign_in_info)}\u0020")

    val offerText = getApp().getString(R.string.activity_sign_in_info_offer)
    spannable.append(offerText)

    // The range is computed after appending, as length minus the appended text length, so the span
    // covers exactly offerText.
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            ScreenRouter.openExternalUrl(getApp(), "https://www.service.example/offer?fromMobileApp=true")
        }
    }, spannable.length - offerText.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // The spaces on both sides separate the two links from the middle sentence.
    spannable.append("\u0020${getApp().getString(R.string.activity_sign_in_info_second)}\u0020")

    val recommendationsText = getApp().getString(R.string.activity_sign_in_info_recommendation)
    spannable.append(recommendationsText)

    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            ScreenRouter.openExternalUrl(getApp(), "https://www.service.example/urt?fromMobileApp=true")
        }
    }, spannable.length - recommendationsText.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannable
}

/**
 * Produces "prefix suffix" with a space between, and only the suffix is clickable. linkColor is
 * set to grey before the base updateDrawState, so the base call, which paints with linkColor and
 * underlines, draws the suffix grey.
 */
fun buildClickableText(prefix: String, suffix: String, actionClick: () -> Unit): Spannable {

    val spannable = SpannableStringBuilder("$prefix\u0020")

    spannable.append(suffix)

    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            actionClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = ContextCompat.getColor(PrivafenApp.instance, R.color.greyColor)

            super.updateDrawState(ds)
        }
    }, spannable.length - suffix.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannable
}

/**
 * The default color is read from the theme on every call that omits it. linkColor is set before
 * the base call so the text takes that color, and the underline is set again afterwards.
 */
fun createLinkSpan(@ColorInt color: Int = ThemeAttrs.getThemeAttr(PrivafenApp.context), actionClick: () -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(view: View) {
            actionClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = color

            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }
}

internal fun getApp(): PrivafenApp {
    return PrivafenApp.instance
}

/**
 * Keeps the part before the first "?deeplink" and returns its last slash-separated segment. For
 * example, "a/b/c?deeplink=1" gives "c". Without the marker, the last segment of the whole string
 * is returned, and a trailing slash gives an empty string.
 */
fun extractDeeplinkPath(url: String): String? {
    val linkPath = url.split("?deeplink").firstOrNull()

    return linkPath?.split("/")?.last()
}

/**
 * Starts from the trainer description and switches to the master description only when the set
 * contains MASTER; null or empty sets keep the trainer text.
 */
fun Set<TrainerType>?.getTrainerDescription(): String {
    val context = PrivafenApp.instance
    var title = context.getString(R.string.instructors_block_description_trainer)

    this?.let {
        if (it.contains(TrainerType.MASTER)) {
            title = context.getString(R.string.instructors_block_description_master)
        }
    }

    return title
}

fun List<TrainerType>?.getTypeString(
    default: String = getApp().getString(R.string.studios_classes_filter_type_instructor_2),
    masterDef: String = getApp().getString(R.string.studios_classes_filter_type_instructor_only_master),
    coachDef: String = getApp().getString(R.string.studios_classes_filter_type_instructor_only_trainer)
): String {
    var title = default

    // An empty list is turned into null, so it keeps the default just as a null list does. For
    // example, [COACH] gives coachDef.
    this?.ifEmpty { null }?.let { types ->
        val hasCoach = types.contains(TrainerType.COACH)
        val hasMaster = types.contains(TrainerType.MASTER)

        // Both types present falls back to the default title
        title = when {
            hasCoach && hasMaster -> default
            hasMaster -> masterDef
            hasCoach -> coachDef
            else -> default
        }
    }

    return title
}

/**
 * month is a zero-based index into twelve names, so 0 selects the first name, and any value
 * outside 0..11 throws an index exception.
 */
fun getMonthName(month: Int): String {
    val monthsNames = arrayOf(
        "Январе",
        "Феврале",
        "Марте",
        "Апреле",
        "Мае",
        "Июне",
        "Июле",
        "Августе",
        "Сентябре",
        "Октябре",
        "Ноябре",
        "Декабре"
    )

    return monthsNames[month]
}

fun getGradeWord(score: Int, isMasculine: Boolean): String {
    val context = PrivafenApp.instance
    // The ending is chosen before the score text: not masculine uses one ending, masculine with
    // score 4 uses another, and every other masculine score uses a third.
    val gradeLink: String = if (!isMasculine) {
        context.getString(R.string.grade_ending_aya)
    } else if (score == 4) {
        context.getString(
            R.string.grade_ending_neuter_ee
        )
    } else {
        context.getString(
            R.string.grade_ending_neuter_oe
        )
    }

    // Only scores 1 to 5 have text. For example, score 4 with isMasculine true formats grade_good
    // with the score-4 ending, and any other score returns an empty string.
    return when (score) {
        1 -> context.getString(R.string.grade_terrible, gradeLink)
        2 -> context.getString(R.string.grade_bad, gradeLink)
        3 -> context.getString(R.string.grade_not_bad, gradeLink)
        4 -> context.getString(R.string.grade_good, gradeLink)
        5 -> context.getString(R.string.grade_great, gradeLink)
        else -> ""
    }
}

fun formatCashbackDuration(duration: Int): String {
    // A duration of exactly 12 uses its own string, and every other value goes through the months
    // plural with the count.
    return if (duration == 12) PrivafenApp.instance.getString(R.string.cashback_duration_12) else PluralResources.formatWithCount(R.plurals.months, duration)
}

/**
 * Returns an empty string when either time is missing. Otherwise it subtracts start millis from
 * end millis as parsed by DateUtils and converts the difference to minutes for the label.
 */
fun formatDuration(classStart: String?, classEnd: String?): String {
    if (classEnd == null || classStart == null) {
        return ""
    }
    return getApp().getString(
        R.string.view_class_item_minutes,
        with(DateUtils) {
            millisToMinutes(toMillis(classEnd) - toMillis(classStart))
        }
    )
}

/**
 * Splits on single spaces. With two or more parts it returns the first word plus the first
 * character of the second and a period, so "Alpha Beta" gives "Alpha B.", and a one-word or null
 * name is returned as is or as an empty string.
 */
fun shortenName(name: String?): String {
    val arr = name?.split(" ")
    return if ((arr?.size ?: 0) > 1) try {
        "${arr?.get(0)} ${arr?.get(1)?.firstOrNull()}."
    } catch (ignored: Exception) {
        name ?: ""
    } else name ?: ""
}

// Matches the host itself or any of its subdomains
fun Uri.hostMatches(vararg needles: String): Boolean {
    // A missing host gives false. Needles are compared as passed against the lowercased host, and
    // the dot before the needle keeps a host such as "xt.me" from matching "t.me".
    val lowerHost = host?.lowercase() ?: return false
    return needles.any { needle ->
        lowerHost == needle || lowerHost.endsWith(".$needle")
    }
}

fun List<ClassModel>?.getInstructorsSummary(context: Context) : String {
    // Counts distinct non-null instructor names, so two classes with the same instructor count
    // once.
    val freeInstructor = this?.mapNotNull { it.instructorName }?.toSet()

    val instructorsCount = freeInstructor?.size ?: 0
    val isTrainerClass = this?.any { it.instructorType == context.getString(R.string.studios_classes_filter_type_instructor_only_trainer) }

    // With more than one instructor it shows a plural count of coaches when any class's type
    // equals the trainer-only filter string, and of masters otherwise. With zero or one name it
    // shows the shortened name or an empty string.
    return when {
        instructorsCount > 1 -> {
            val typeString = if (isTrainerClass == true) R.plurals.coach else R.plurals.master

            PluralResources.formatWithCount(typeString, instructorsCount)
        }
        else -> freeInstructor?.let { shortenName(it.firstOrNull()) } ?: ""
    }
}

/**
 * The lookahead limits the part before @ to 1..64 characters of letters in any script, digits,
 * underscore, hyphen and inner dots. The domain may not start with a hyphen and must end in a
 * label of two or more letters, and the pattern is compiled again on every call.
 */
fun String.isValidEmail() = Pattern.compile(
    "^(?=.{1,64}@)[\\p{L}0-9_-]+(\\.[\\p{L}0-9_-]+)*@[^-][\\p{L}0-9-]+(\\.[\\p{L}0-9-]+)*(\\.[\\p{L}]{2,})$",
    Pattern.CASE_INSENSITIVE
)
    .matcher(this)
    .matches()

/**
 * Matches the listed app store hosts and their subdomains through hostMatches.
 */
fun Uri.isStoreLink() = hostMatches(
    "play.google.com",
    "market.android.com",
    "appgallery.huawei.com",
    "appgallery.cloud.huawei.com"
)

fun Uri.isTelegramLink() = hostMatches("t.me", "telegram.me")
