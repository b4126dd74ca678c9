package ru.dalsania.privafen.ui.main.cancel_subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.plus.PrivafenPlusUserData

/**
 * Параметры для процесса отмены подписки.
 *
 * @property privafenPlus информация об оформленном фитнес-плюсе.
 */
@Parcelize
data class CancelSubscriptionScreenParam(
    val privafenPlus: PrivafenPlusUserData?
) : Parcelable
