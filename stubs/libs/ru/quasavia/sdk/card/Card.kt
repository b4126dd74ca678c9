// Stand-in for the Quasavia acquiring SDK's card helper (not in the tree): the number check and the
// card checks are real; the cryptogram carries no encrypted part, as the processor's public key is
// not here (the payment stand-in declines every charge anyway).
package ru.quasavia.sdk.card

object Card {
    /** Luhn check of a 13-19 digit card number. */
    @JvmStatic
    fun isValidNumber(number: CharSequence?): Boolean {
        val digits = number?.toString() ?: return false
        if (digits.length !in 13..19 || !digits.all { it.isDigit() }) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** [expiry] is MMYY. */
    @JvmStatic
    fun isValidExpiry(expiry: String): Boolean =
        expiry.length == 4 && expiry.all { it.isDigit() } && expiry.substring(0, 2).toInt() in 1..12

    /**
     * Card data for the processor: "01", the first six and last four digits, the expiry as YYMM.
     * Throws IllegalArgumentException for a wrong number, expiry or CVV.
     */
    @JvmStatic
    fun cardCryptogram(number: String, expiry: String, cvv: String, merchantPublicId: String): String {
        require(isValidNumber(number)) { "Card number is not valid" }
        require(isValidExpiry(expiry)) { "Expiry date is not valid" }
        require(cvv.length in 3..4 && cvv.all { it.isDigit() }) { "CVV is not valid" }
        return "01" + number.take(6) + number.takeLast(4) + expiry.substring(2, 4) + expiry.substring(0, 2)
    }
}
