package ru.dalsania.privafen.ui.main.booking_status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * Параметры для создания экрана статуса записи.
 *
 * @property classModel информация о занятии.
 * @property cashback параметр кэшбека.
 * @property paidByCorp признак того, что услуга оплачена юрлицом.
 */
@Parcelize
data class BookingStatusScreenParam(
    val paidByCorp: Boolean,
    var classModel: ClassModel,
    val cashback: Int
) : Parcelable
