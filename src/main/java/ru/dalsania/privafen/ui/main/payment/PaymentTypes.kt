package ru.dalsania.privafen.ui.main.payment

/**
 * The kinds of SubscriptionData payment (its paymentType): a credit refill, a plain purchase, or a
 * purchase by a user who already has a recurrent subscription. Used on the device only.
 */
object PaymentTypes {
    fun refill(): String = "refill"

    fun regular(): String = "regular"

    fun withRecurrent(): String = "with-recurrent"
}
