package ru.dalsania.privafen.util

import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * A class that was booked and has already ended can be booked again at its studio.
 */
fun canRepeatBooking(classModel: ClassModel): Boolean =
    classModel.booking != null && classModel.isEnded()
