package ru.dalsania.privafen.ui.main.payment

/**
 * Payment mode the adapter branches on, such as TypeSingle or TypeManage.
 */
sealed class PaymentMode

/**
 * A one-off purchase of a service.
 */
object TypeSingle : PaymentMode()

/**
 * Managing a recurrent subscription; code is the id of the current service, -1 when none is marked.
 */
class TypeManage(val code: Int) : PaymentMode()
