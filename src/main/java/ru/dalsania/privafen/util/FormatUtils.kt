/*
 * Formats and parses user-facing strings: coordinates, URL-encoded text, phone numbers, prices and
 * two-digit numbers. Phone formatting chains three helpers: findCountryByPhone matches the
 * number's prefix against the countries stored in AppSharedPrefsStore, toPhoneMask turns that
 * country's mask into an input-mask pattern, and the Mask library fills the remaining digits into
 * it. Parsing and formatting failures fall back to the input, or to zero coordinates, instead of
 * throwing.
 */
package ru.dalsania.privafen.util

import app.profile.AppSharedPrefsStore
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import pricing.PriceFormatter
import java.net.URLDecoder
import logging.Logger
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.countries.CountryItem
import ru.privafen.mobile.network.api.models.signup.Error

object FormatUtils {
    fun parseLatLng(latLng: String?): LatLng {
        try {
            if (!latLng.isNullOrEmpty()) {
                // "55.7,37.6" gives LatLng(55.7, 37.6); a lone value or non-numeric text throws
                // inside the try and yields (0.0, 0.0), the same result as null or empty input.
                val latLngList = latLng.split(Regex(",")).dropLastWhile { it.isEmpty() }
                val positionp = latLngList.toTypedArray()
                return LatLng(positionp[0].toDouble(), positionp[1].toDouble())
            }
            return LatLng(0.0, 0.0)
        } catch (e: Exception) {
            return LatLng(0.0, 0.0)
        }
    }

    fun String.decodeUrlIfEncoded(): String {
        // Decoding only when a %XX escape is present keeps a plain "a+b" intact, since URLDecoder
        // would turn its plus into a space; a malformed escape returns the string unchanged.
        val encodedPattern = Regex("%[0-9A-Fa-f]{2}")
        val isEncoded = encodedPattern.containsMatchIn(this)

        return if (isEncoded) {
            try {
                URLDecoder.decode(this, "UTF-8")
            } catch (e: Throwable) {
                this
            }
        } else {
            this
        }
    }

    // Separators in the formatted number become non-breaking spaces
    fun formatPhone(phone: String?): String? = phone?.let {
        try {
            var phoneWithoutPlus = phone.replace("+", "")
            // The first stored country whose code prefixes the number wins, so list order decides
            // between overlapping codes.
            val country = findCountryByPhone(phoneWithoutPlus)

            if (country != null) {
                if (phoneWithoutPlus.startsWith(country.phoneCode)) {
                    phoneWithoutPlus = phoneWithoutPlus.replaceFirst(country.phoneCode, "")
                }

                Mask.getOrCreate(country.phoneMask.toPhoneMask(), listOf())
                    .apply(CaretString(phoneWithoutPlus, phoneWithoutPlus.length), false)
                    .formattedText
                    .string
                    .let { "+${country.phoneCode}$it" }
                    .replace("(", "\u00a0")
                    .replace(")", "\u00a0")
                    .replace("-", "\u00a0")
                    .replace(" ", "\u00a0")
            } else phone
        } catch (e: Exception) {
            // Any failure returns the number as given, plus sign included.
            Logger.d(e)
            phone
        }
    }

    fun formatPrice(price: Number, withZeroFractionDigits: Boolean = false): String =
        PriceFormatter.format(price, withZeroFractionDigits) + "\u202f" + PrivafenApp.instance.getString(R.string.rouble)

    /**
     * Returns null when no country list has been stored.
     */
    fun findCountryByPhone(phone: String): CountryItem? =
        AppSharedPrefsStore.getCountries()?.data?.firstOrNull { phone.startsWith(it.phoneCode) }

    fun String.cleanPhone() = this
        .replace("(", " ")
        .replace(")", " ")
        .replace("-", " ")
        .trim()

    // Turns a phone mask into the input-mask format, wrapping each run of digits in brackets
    fun String.toPhoneMask(): String {
        // Example: "(***) ***-**-**" becomes " 000  000 00 00" and then " [000]  [000] [00] [00]";
        // the final append closes a digit run that ends the mask.
        val buffer = StringBuilder()
        val sequence = this
            .replace("*", "0")
            .replace(")", " ")
            .replace("(", " ")
            .replace("-", " ")
        var lastAddedIsDigit = false

        for (i in sequence.indices) {
            val ch = sequence[i]

            when {
                ch.isDigit() && !lastAddedIsDigit -> buffer.append("[")
                !ch.isDigit() && lastAddedIsDigit -> buffer.append("]")
            }

            buffer.append(ch)

            lastAddedIsDigit = ch.isDigit()
        }

        return buffer.append("]").toString()
    }

    /**
     * Each Error is appended through its toString with no separator; a null list gives an empty
     * string.
     */
    fun errorsToString(errors: MutableList<Error>?) = StringBuilder().apply {
        errors?.forEach { append(it) }
    }.toString()

    fun formatTwoDigits(value: Int) = String.format("%02d", value)
}
