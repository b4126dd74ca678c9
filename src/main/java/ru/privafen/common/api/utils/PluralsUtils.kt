/*
 * Formats quantities with Android plural resources in the locale returned by DateUtils.getLocale,
 * not the device's current locale. Every helper goes through one lazily built configuration
 * context and then formatQuantity, which passes the quantity both as the plural selector and as
 * the format argument.
 */
package ru.privafen.common.api.utils

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.PluralsRes
import ru.dalsania.privafen.R
import app.ui.common.DateUtils
import ru.dalsania.privafen.di.PrivafenApp

// Application context whose configuration uses the app's selected locale
private val context by lazy {
    // Built on first use only, so a locale change after the first formatting call is not seen by
    // any of these helpers.
    PrivafenApp.instance.createConfigurationContext(
        Configuration(PrivafenApp.instance.resources.configuration).also {
            // The configuration is copied before setLocale, so the application's own resources
            // configuration stays unchanged.
            it.setLocale(DateUtils.getLocale())
        }
    )
}

fun Int.pluralOne() = context.formatQuantity(R.plurals.plural_one, this)

fun Int.pluralTwo() = context.formatQuantity(R.plurals.plural_two, this)

fun Int.pluralThree() = context.formatQuantity(R.plurals.plural_three, this)

fun Int.pluralFour() = context.formatQuantity(R.plurals.plural_four, this)

fun Int.pluralFive() = context.formatQuantity(R.plurals.plural_five, this)

fun Int.pluralSix() = context.formatQuantity(R.plurals.plural_six, this)

fun Int.pluralSeven() = context.formatQuantity(R.plurals.plural_seven, this)

fun Int.pluralEight() = context.formatQuantity(R.plurals.plural_eight, this)

fun Int.pluralNine() = context.formatQuantity(R.plurals.plural_nine, this)

fun Int.pluralFiveWithNumber() = formatWithNumber(R.plurals.plural_five, this)

fun Int.pluralOneWithNumber() = formatWithNumber(R.plurals.plural_one, this)

/**
 * Prepends the bare number and a space. For example, quantity 5 yields "5 " followed by the plural
 * string that the resource picks for 5.
 */
fun formatWithNumber(@PluralsRes pluralRes: Int, quantity: Int) =
    "$quantity ${context.formatQuantity(pluralRes, quantity)}"

/**
 * The plural word (or the whole plural string) chosen for the quantity in the app's locale.
 */
fun formatPlural(@PluralsRes pluralRes: Int, quantity: Int) = context.formatQuantity(pluralRes, quantity)

/**
 * The quantity is passed twice. The first picks the plural form and the second is the format
 * argument, so a %d in the resource shows the same number.
 */
fun Context.formatQuantity(@PluralsRes pluralRes: Int, quantity: Int): String =
    resources.getQuantityString(pluralRes, quantity, quantity)
