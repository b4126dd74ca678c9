/*
 * Decides whether to announce the current user as a studio's mayor, using the extended features in
 * the user session and a saved list of studios already announced.
 * checkIsNeedToShowStudioMayorPopup loads that list and drops entries not from the current month.
 * For a new studio, or a changed receiving date, it publishes a studio and mayor pair on
 * newMayorFlow and saves the list again.
 */
package ru.dalsania.privafen.network.services.account

import app.profile.UserSession
import app.ui.common.DateUtils
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import ru.privafen.mobile.network.api.models.entities.StudioMayorShowedPopupEntity
import ru.privafen.mobile.network.api.models.features.StudioMayor
import ru.privafen.mobile.network.api.models.studio.MayorModel
import ru.privafen.mobile.network.api.models.studios.Studio

object StudioMayorManager {
    /**
     * Holds the latest pair to show, or null; as a StateFlow it keeps only the newest value.
     */
    val newMayorFlow = MutableStateFlow<Pair<Studio, MayorModel>?>(null)

    private val userProfileStorage = UserSession()

    // Обрезаем список, если новый месяц.
    private fun checkMonthMayorStudios(listShowedPopupMayorStudios: ArrayList<StudioMayorShowedPopupEntity>?) {
        // Date.month is zero-based, so adding 1 gives 1 to 12 for the comparison.
        val currMonth = (Date().month + 1)
        if (listShowedPopupMayorStudios?.removeAll {
                if (it.date != null) {
                    DateUtils.parseMonth(it.date!!) != currMonth
                } else {
                    true
                }
            } == true) {
            // The list is written back only when removeAll actually removed something.
            userProfileStorage.studioMayorList = listShowedPopupMayorStudios
        }
    }

    // Когда пришел новый пользователь.
    private fun handleNewStudioMayorPopup(
        listShowedPopupMayorStudios: ArrayList<StudioMayorShowedPopupEntity>?,
        studioMayor: StudioMayor,
    ) {
        val userInfo = userProfileStorage.getUserInfo()
        // A missing title or id falls back to an empty title and id 0.
        val studio = Studio(title = studioMayor.title ?: "", id = studioMayor.id ?: 0)
        val mayor =
            MayorModel(userInfo.name, userInfo.photoUrl, true)
        newMayorFlow.value = studio to mayor
        listShowedPopupMayorStudios?.add(
            StudioMayorShowedPopupEntity(
                studioMayor.id,
                studioMayor.receivingDate
            )
        )
        userProfileStorage.studioMayorList = listShowedPopupMayorStudios
    }

    fun checkIsNeedToShowStudioMayorPopup() {
        val featuresExtended = userProfileStorage.getFeaturesExtended()
        val studioMayor = featuresExtended?.studioMayor
        val listShowedPopupMayorStudios =
            userProfileStorage.studioMayorList as? ArrayList<StudioMayorShowedPopupEntity> ?: arrayListOf()
        checkMonthMayorStudios(listShowedPopupMayorStudios)
        if (studioMayor != null) {
            when {
                listShowedPopupMayorStudios.isEmpty() -> {
                    handleNewStudioMayorPopup(listShowedPopupMayorStudios, studioMayor)
                }

                else -> {
                    // Старый кандидат в мэры на который надо обновить дату.
                    val foundExist = listShowedPopupMayorStudios.find {
                        // An entry with the same id but a different date is the same studio with a
                        // new receiving date, so it is replaced and announced again. For example,
                        // stored (id 5, old date) with incoming (id 5, new date).
                        it.id == studioMayor.id && it.date != studioMayor.receivingDate
                    }
                    // Проверка на абсолютно нового студийного мэра.
                    val newMayor = listShowedPopupMayorStudios.none {
                        it.id == studioMayor.id
                    }
                    // An entry whose id and date both match fits neither case, so nothing is
                    // shown.
                    if (foundExist != null) {
                        listShowedPopupMayorStudios.remove(foundExist)
                        handleNewStudioMayorPopup(listShowedPopupMayorStudios, studioMayor)
                    } else if (newMayor) {
                        handleNewStudioMayorPopup(listShowedPopupMayorStudios, studioMayor)
                    }
                }
            }
        }
    }
}
