// Stand-in for the Quasavia acquiring SDK's card type (not in the tree): the payment system told by
// the number's first digits.
package ru.quasavia.sdk.card

enum class CardType {
    UNKNOWN, VISA, MASTERCARD, MAESTRO, MIR;

    companion object {
        @JvmStatic
        fun getType(number: String?): CardType {
            val digits = number.orEmpty().filter { it.isDigit() }
            val two = digits.take(2).toIntOrNull() ?: return UNKNOWN
            val four = digits.take(4).toIntOrNull()
            return when {
                digits.startsWith("4") -> VISA
                four != null && four in 2200..2204 -> MIR
                two in 51..55 || (four != null && four in 2221..2720) -> MASTERCARD
                two == 50 || two in 56..69 -> MAESTRO
                else -> UNKNOWN
            }
        }
    }
}
