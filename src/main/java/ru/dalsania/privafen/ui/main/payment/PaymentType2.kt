package ru.dalsania.privafen.ui.main.payment

/**
 * Payment mode the adapter branches on, such as TypeSingle or TypeManage.
 */
sealed class PaymentType2
