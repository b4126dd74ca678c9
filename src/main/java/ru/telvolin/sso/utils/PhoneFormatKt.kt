package ru.telvolin.sso.utils

private val countryCodeMasks: Map<String, String> = mapOf(
    "" to "+7 ___ ___-__-__", // Russia
    "7" to "+_ ___ ___-__-__", // Russia
    "994" to "+___ __ ___-__-__", // Azerbaijan
    "374" to "+___ __ __-__-__", // Armenia
    "375" to "+___ __ ___-__-__", // Belarus
    "995" to "+___ __ ___-__-__", // Georgia
    "996" to "+___ __ ___-__-__", // Kyrgyzstan
    "992" to "+___ __ ___-__-__", // Tajikistan
    "380" to "+___ __ ___-__-__", // Ukraine
    "998" to "+___ __ ___-__-__", // Uzbekistan
    "373" to "+___ __ __-__-__", // Moldova
    "993" to "+___ ___ ___-__" // Turkmenistan
)

/**
 * Fills each '_' with the next digit and stops after the last digit, so "7912" with "+_ ___
 * ___-__-__" gives "+7 912". Extra digits are dropped, and an empty string throws.
 */
private fun applyMask(digits: String, mask: String): String {
    var pos = 0

    return buildString {
        for (char in mask) {
            if (char == '_') {
                append(digits[pos])
                if (++pos >= digits.length) break
            } else {
                append(char)
            }
        }
    }
}

/**
 * Форматирует номер телефона по маске, подобранной по коду страны.
 */
internal fun formatPhone(phone: String): String {
    // Ten digits are taken as a Russian number given without its country code.
    if (phone.length == 10) return applyMask(phone, countryCodeMasks[""]!!)

    // лениво объединяя цифры вычищаем частные случаи, стараясь попасть на существующий ключ
    // key -> mask
    var mask: String? = null
    // Grows the prefix one digit at a time and takes the first key it matches, e.g. "374…" stops
    // at "374". If nothing matches, the phone is returned unchanged.
    buildString {
        for (digit in phone) {
            append(digit)
            if (countryCodeMasks.containsKey(toString())) {
                mask = countryCodeMasks[toString()]!!
                break
            }
        }
    }
    return mask?.let { applyMask(phone, it) } ?: phone
}
