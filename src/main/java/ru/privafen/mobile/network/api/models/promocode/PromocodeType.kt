/*
 * Enumerates promo code kinds and maps the hyphenated type strings found in JSON onto them.
 */
package ru.privafen.mobile.network.api.models.promocode

enum class PromocodeType {
    DAYS,
    PERCENT,
    AMOUNT,
    CREDITS,
    DUMMY,
    ACCRUAL,
    COURSES_PERCENT,
    COURSES,
    COURSES_AMOUNT,
    SUBSCRIPTION_PERCENT,
    SUBSCRIPTION_AMOUNT,

    CASHBACK_PERCENT,
    BALANCE_ACCRUAL_DISCOUNT,
    BOOKING_DISCOUNT,

    /**
     * Catch-all that fromJson returns for strings it does not recognise.
     */
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive. Any other string, such as "Percent" or
         * "booking_discount", becomes UNKNOWN rather than throwing as valueOf would.
         */
        fun fromJson(value: String) = when (value) {
            "credits" -> CREDITS
            "days" -> DAYS
            "percent" -> PERCENT
            "amount" -> AMOUNT
            "dummy" -> DUMMY
            "accrual" -> ACCRUAL
            "courses" -> COURSES
            "courses-percent" -> COURSES_PERCENT
            "courses-amount" -> COURSES_AMOUNT
            "subscription-percent" -> SUBSCRIPTION_PERCENT
            "subscription-amount" -> SUBSCRIPTION_AMOUNT
            "cashback-percent" -> CASHBACK_PERCENT
            "balance-accrual-discount" -> BALANCE_ACCRUAL_DISCOUNT
            "booking-discount" -> BOOKING_DISCOUNT
            else -> UNKNOWN
        }
    }
}
