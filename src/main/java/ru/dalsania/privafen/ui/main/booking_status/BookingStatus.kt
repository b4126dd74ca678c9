package ru.dalsania.privafen.ui.main.booking_status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG

/** Состояние процесса записи. */
sealed class BookingStatus : Parcelable {
    /** Запись обрабатывается. */
    @Parcelize
    data object LOADING : BookingStatus()

    /** Запись прошла успешно. */
    @Parcelize
    data object SUCCESS : BookingStatus()

    /**
     * Случилась ошибка.
     *
     * @property title отображаемый заголовок.
     * @property detail дополнительная информация.
     */
    @Parcelize
    data class ERROR(
        val title: String? = PrivafenApp.context.getString(R.string.error_title),
        val detail: String = UNKNOWN_ERROR_MSG
    ) : BookingStatus()
}
