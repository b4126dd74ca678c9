/*
 * Gets booking credit options for a class and an account from the service inside
 * tryCatchViewStateFlow, and keeps only the response's data.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import app.profile.UserSession
import ru.dalsania.privafen.ui.main.class_item.ClassItemBaseViewModel
import ru.privafen.mobile.network.api.models.classes.ClassModel

class ConfirmAccountAndBookingViewModel : ClassItemBaseViewModel() {

  val userSession = UserSession()

  fun loadBookingCreditOptions(classModel: ClassModel, accountId: String) =
    tryCatchViewStateFlow {
      privafenService.getBookingCreditOptions(classModel.id, accountId).data
    }
}
